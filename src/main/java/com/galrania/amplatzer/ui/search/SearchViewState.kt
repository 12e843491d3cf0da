/*
 * Screen state: products to list and whether a non-empty query found none.
 */
package com.galrania.amplatzer.ui.search

import com.galrania.amplatzer.db.model.ProductInfo
import com.airbnb.mvrx.MvRxState

data class SearchViewState(val products: List<ProductInfo> = listOf(), val noSearchResults: Boolean = false) : MvRxState
