/*
 * Immutable MvRx screen state whose defaults describe an empty screen: no categories, no
 * highlight, OK status and not loading.
 */
package com.galrania.amplatzer.ui.categories

import com.galrania.amplatzer.db.model.HighlightAndProduct
import com.galrania.amplatzer.db.model.ProductCategoryAndProductIds
import com.airbnb.mvrx.MvRxState

data class MainViewState(
    val categories: List<ProductCategoryAndProductIds> = emptyList(),
    val highlight: HighlightAndProduct? = null,
    val status: Status = Status.OK,
    val isLoading: Boolean = false
) : MvRxState
