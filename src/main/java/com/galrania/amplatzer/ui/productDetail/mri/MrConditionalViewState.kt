/*
 * Holds the screen's product id, MR-conditional text and loaded info, which start empty and null.
 */
package com.galrania.amplatzer.ui.productDetail.mri

import com.galrania.amplatzer.db.model.ProductDetailInfo
import com.airbnb.mvrx.MvRxState

data class MrConditionalViewState(
    val id: Int,
    val content: String = "",
    val info: ProductDetailInfo? = null
) : MvRxState {
    /**
     * Builds the initial state from navigation args, taking only the product id.
     */
    constructor(args: MrConditionalArgs) : this(id = args.productId)
}
