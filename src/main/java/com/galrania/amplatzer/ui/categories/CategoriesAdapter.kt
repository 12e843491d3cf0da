/*
 * Builds the categories list adapter from two delegates: highlight rows go to
 * HighlightDelegateAdapter with the highlight callbacks and collapse state, and product rows go to
 * CategoryDelegateAdapter with the category and product callbacks.
 */
package com.galrania.amplatzer.ui.categories

import com.galrania.amplatzer.db.model.HighlightAndProduct
import com.galrania.amplatzer.util.adapter.AdapterItem
import com.galrania.amplatzer.util.adapter.DelegateBaseAdapter

class CategoriesAdapter(
    categoryClickCallback: (categoryId: Int) -> Unit,
    productClickCallBack: (prodId: Int) -> Unit,
    highlightClickCallback: (highlight: HighlightAndProduct) -> Unit,
    highlightCollapseCallback: (state: Boolean) -> Unit,
    collapseState: Boolean
) : DelegateBaseAdapter() {

    /**
     * Keyed by the items' view types. collapseState is read only here, when
     * the adapter is built.
     */
    init {
        delegateAdapters.put(
            AdapterItem.HIGHLIGHT_ITEM, HighlightDelegateAdapter(
                highlightClickCallback,
                highlightCollapseCallback, collapseState
            )
        )
        // Items registered under PRODUCT_ITEM must be ProductCategoryAndProductIds, because the
        // category delegate casts each item it binds to that type.
        delegateAdapters.put(
            AdapterItem.PRODUCT_ITEM,
            CategoryDelegateAdapter(categoryClickCallback, productClickCallBack)
        )
    }
}
