/*
 * Holds the search state: each query goes to the product repository with the selected country
 * upper-cased, and the result replaces the product list. Construction runs an empty query so the
 * list fills before any typing; the companion builds instances through the factory held by
 * MainActivity.
 */
package com.galrania.amplatzer.ui.search

import com.galrania.amplatzer.repository.ProductRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import java.util.Locale

class SearchViewModel @AssistedInject constructor(
    @Assisted initialState: SearchViewState,
    private val repository: ProductRepository,
    private val preferences: PreferencesDataSource
) : MvRxBaseViewModel<SearchViewState>(initialState) {

    init {
        // Log all state changes to logcat
        logStateChanges()

        //Retrieve all products
        search("")
    }

    /**
     * Country codes are upper-cased, whatever the device locale, before querying.
     */
    fun search(query: String) {
        disposables += repository.searchProduct(
            query,
            preferences.selectedCountry.toUpperCase(Locale.ROOT)
        ).execute {
            // While loading or on failure this yields null and the state is returned unchanged, so
            // the previous list stays visible.
            val products = it() ?: return@execute this

            // For example, an empty query with zero products gives false, so no message shows,
            // while "abc" with zero products gives true.
            copy(products = products, noSearchResults = query.isNotEmpty() && products.isEmpty())
        }
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(initialState: SearchViewState): SearchViewModel
    }

    companion object : MvRxViewModelFactory<SearchViewModel, SearchViewState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: SearchViewState
        ): SearchViewModel? {
            val mainActivity: MainActivity = viewModelContext.activity()
            return mainActivity.viewModelProvider.searchViewModelFactory.create(state)
        }
    }
}
