/*
 * Loads a category's title and its products for the selected country into CategoryDetailViewState,
 * which the fragment observes. Both requests start in init from the category id already in the
 * initial state, and each result is merged into state as it arrives. The companion factory creates
 * instances by passing the MvRx initial state to a Dagger assisted factory held by MainActivity.
 */
package com.galrania.amplatzer.ui.categoryDetail

import com.galrania.amplatzer.repository.ProductRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Locale

class CategoryDetailViewModel @AssistedInject constructor(
    @Assisted initialState: CategoryDetailViewState,
    private val repository: ProductRepository,
    private val preferences: PreferencesDataSource
): MvRxBaseViewModel<CategoryDetailViewState>(initialState) {

    init {
        logStateChanges()
        getCategoryInfo()
        getProducts()
    }

    private fun getCategoryInfo() = withState { state ->
        disposables += repository.getCategoryInfo(state.categoryId).execute {
            // it() gives a value only on success, so while loading or after failure the previous
            // title stays.
            copy(categoryTitle = it()?.title ?: categoryTitle)
        }
    }

    private fun getProducts() = withState { state ->
        disposables += repository.getProductsForList(state.categoryId, preferences.selectedCountry.toUpperCase(Locale.ROOT)).execute {
            copy(products = it() ?: products)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(initialState: CategoryDetailViewState): CategoryDetailViewModel
    }

    companion object: MvRxViewModelFactory<CategoryDetailViewModel, CategoryDetailViewState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: CategoryDetailViewState): CategoryDetailViewModel {
            return (viewModelContext.activity as MainActivity)
                .viewModelProvider.categoryDetailViewModelFactory.create(state)
        }
    }
}
