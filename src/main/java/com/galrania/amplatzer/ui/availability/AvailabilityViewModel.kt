/*
 * Loads countries once when the view model is created and flattens them into one comma-separated
 * string in the view state. The companion factory lets MvRx build the instance through the host
 * activity's injected factory.
 */
package com.galrania.amplatzer.ui.availability

import com.galrania.amplatzer.repository.RegulatoryRepository
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext

class AvailabilityViewModel(
    initialState: AvailabilityViewState,
    regulatoryRepository: RegulatoryRepository
) : MvRxBaseViewModel<AvailabilityViewState>(initialState) {

    init {
        // The search runs once with an empty query, and the subscription is added to disposables
        // so it ends with the view model.
        disposables += regulatoryRepository.searchCountries("")
            .execute {
                // it() returns a value only on success, so loading or failure leaves an empty
                // string; two results "France" and "Spain" become "France, Spain".
                copy(
                    countries = it()?.joinToString(", ") { country ->
                        country.country
                    } ?: ""
                )
            }
    }


    interface Factory {
        fun create(initialState: AvailabilityViewState): AvailabilityViewModel
    }

    companion object : MvRxViewModelFactory<AvailabilityViewModel, AvailabilityViewState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: AvailabilityViewState
        ): AvailabilityViewModel {
            // The cast requires the hosting activity to be MainActivity.
            return (viewModelContext.activity as MainActivity).viewModelProvider
                .availabilityViewModelFactory
                .create(state)
        }
    }
}
