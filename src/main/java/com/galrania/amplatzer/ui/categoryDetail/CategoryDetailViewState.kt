/*
 * Holds one category screen's MvRx state; the args constructor seeds only categoryId, leaving the
 * title and products at their empty defaults.
 */
package com.galrania.amplatzer.ui.categoryDetail

import com.galrania.amplatzer.db.model.ProductInfo
import com.airbnb.mvrx.MvRxState

data class CategoryDetailViewState(
    val categoryId : Int = 0,
    val categoryTitle: String = "",
    val products : List<ProductInfo> = listOf()
):MvRxState {

        constructor(args: CategoryDetailArgs) : this(
            categoryId = args.categoryId
        )
}
