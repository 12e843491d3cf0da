/*
 * Holds the selector screen's state: only productId is required, and info and content start as
 * null and an empty list.
 */
package com.galrania.amplatzer.ui.productDetail.selector

import com.galrania.amplatzer.db.model.ProductDetailInfo
import com.airbnb.mvrx.MvRxState
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

data class SelectorViewState(
    val productId: Int,
    val categoryColor: String = "",
    val info: ProductDetailInfo? = null,
    val content: List<AbstractFlexibleItem<*>> = emptyList()

) : MvRxState {
    /**
     * MvRx builds the initial state from SelectorArgs with this constructor.
     */
    constructor(args: SelectorArgs) : this(args.productId)
}
