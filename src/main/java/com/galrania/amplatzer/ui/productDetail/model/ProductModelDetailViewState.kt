/*
 * MvRx state for a product model detail screen: the three ids come from navigation args, while
 * reorder number, list items, detail info and category color are filled in later.
 */
package com.galrania.amplatzer.ui.productDetail.model

import com.galrania.amplatzer.db.model.ProductDetailInfo
import com.airbnb.mvrx.MvRxState

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

data class ProductModelDetailViewState(val productId: Int = 0, val contentId: Int = 0, val rowIndex: Int = 0, val modelReorderNumber: String = "", val content: List<AbstractFlexibleItem<*>> = listOf(), val info: ProductDetailInfo? = null, val categoryColor: String ="") : MvRxState {
    /**
     * Every field other than the three ids keeps its default: an empty string, empty list or null.
     */
    constructor(args: ProductModelDetailArgs) : this(args.productId, args.contentId, args.rowIndex)
}
