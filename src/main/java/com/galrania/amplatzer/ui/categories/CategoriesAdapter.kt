package com.galrania.amplatzer.ui.categories

import com.galrania.amplatzer.db.model.HighlightAndProduct
import com.galrania.amplatzer.util.adapter.DelegateBaseAdapter

class CategoriesAdapter(
    categoryClickCallback: (prodId: Int) -> Unit,
    productClickCallBack: (prodId: Int) -> Unit,
    highlightClickCallback: (highlight: HighlightAndProduct) -> Unit,
    highlightCollapseCallback: (state: Boolean) -> Unit,
    collapseState: Boolean
) : DelegateBaseAdapter() {

    /**
     * Key 1 is the highlight row and key 2 a category row. collapseState is read only here, when
     * the adapter is built.
     */
    init {
        delegateAdapters.put(
            1, HighlightDelegateAdapter(
                highlightClickCallback,
                highlightCollapseCallback, collapseState
            )
        )
        delegateAdapters.put(
            2,
            CategoryDelegateAdapter(categoryClickCallback, productClickCallBack)
        )
    }
}
