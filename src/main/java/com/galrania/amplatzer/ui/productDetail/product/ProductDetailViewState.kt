/*
 * Immutable MvRx state for a product detail screen: list rows, ISI content, detail info, notes and
 * print flags, each defaulting to empty, null or false.
 */
package com.galrania.amplatzer.ui.productDetail.product

import com.galrania.amplatzer.db.model.Note
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.amplatzer.db.model.ProductDetailInfo
import com.airbnb.mvrx.MvRxState
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

data class ProductDetailViewState(
    val id: Int = 0,
    val content: List<AbstractFlexibleItem<*>> = emptyList(),
    val isi: List<ProductContent> = emptyList(),
    val info: ProductDetailInfo? = null,
    val printJobStarted: Boolean = false,
    val includeNotesInPrint: Boolean = false,
    val notes: List<Note> = emptyList()
) : MvRxState {
    /**
     * Builds the initial state from navigation args, taking only the product id so every other
     * field starts at its default.
     */
    constructor(args: ProductDetailArgs) : this(
        id = args.productId
    )
}
