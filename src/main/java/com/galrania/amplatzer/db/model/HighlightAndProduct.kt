/*
 * Pairs a highlight with an optional product so they form one adapter list item.
 */
package com.galrania.amplatzer.db.model

import com.galrania.amplatzer.util.adapter.AdapterItem

data class HighlightAndProduct(
    val highlight: Highlight,
    val product: Product?
) : AdapterItem {
    data class Image(
        val small: String,
        val full: String
    )

    /**
     * Data-class equality: items count as the same only when both highlight and product are equal.
     */
    override fun isItemSame(newItem: AdapterItem) = this == newItem

    override val viewType: Int get() = AdapterItem.HIGHLIGHT_ITEM
}
