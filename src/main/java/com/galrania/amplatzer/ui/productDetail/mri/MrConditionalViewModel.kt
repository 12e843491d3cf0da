/*
 * Loads a product's info and, once that succeeds, its MR-conditional text into
 * MrConditionalViewState through the repository. Construction starts the info request. Each async
 * result is reduced into state, and a non-null info triggers the contents request, whose matching
 * entry fills content.
 */
package com.galrania.amplatzer.ui.productDetail.mri

import com.galrania.amplatzer.repository.ProductRepository
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

class MrConditionalViewModel @AssistedInject constructor(
        @Assisted initialState: MrConditionalViewState,
        private val repository: ProductRepository
) : MvRxBaseViewModel<MrConditionalViewState>(initialState) {

    init {
        getProductInfo()
    }

   fun getProductInfo() {
       withState { state ->
           val reqId = state.id

           disposables += execute(repository.getProductInfo(reqId)) {
               // Contents are only loaded once the product info is available
               if (it() != null) {
                   getProductContents()
               }
               // The reducer runs for every async emission, so info stays null while loading or
               // after a failure.
               copy(info = it())
           }
       }
   }

    internal fun getProductContents() {
        withState { state ->
            val reqId = state.id

            // Keeps the content of the first entry typed mrConditional. With no match, or no
            // contents yet, it falls back to empty.
            disposables += execute (repository.getProductContents(reqId)) { contents ->
                copy(content = contents()?.firstOrNull { it.type == "mrConditional" }?.content ?: "")
            }
        }
    }

    /**
     * With assisted injection, the state is supplied when the factory is called and the repository
     * is supplied by the injector.
     */
    @AssistedInject.Factory
    interface Factory {
        fun create(initialState: MrConditionalViewState): MrConditionalViewModel
    }

    companion object : MvRxViewModelFactory<MrConditionalViewModel, MrConditionalViewState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: MrConditionalViewState): MrConditionalViewModel {
            // Requires the host activity to be MainActivity, whose provider holds the assisted
            // factory.
            return (viewModelContext.activity as MainActivity).viewModelProvider.mrConditionalViewModelFactory.create(state)
        }
    }
}
