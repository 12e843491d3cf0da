/*
 * List-item contract: viewType selects the delegate, isItemSame tests identity, and content
 * sameness defaults to equals.
 */
package com.galrania.amplatzer.util.adapter

interface AdapterItem {
    val viewType: Int

    fun isContentSame(new: AdapterItem): Boolean = new == this
    fun isItemSame(newItem: AdapterItem): Boolean

    companion object {
        const val HIGHLIGHT_ITEM     = 1
        const val PRODUCT_ITEM       = 2
    }
}
