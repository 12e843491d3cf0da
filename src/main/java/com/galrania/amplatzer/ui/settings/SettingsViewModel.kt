/*
 * Loads the name of the country saved in preferences and exposes it as SettingsViewState.country.
 * Instances come from the assisted-inject Factory, which the companion reaches through
 * MainActivity's viewModelProvider, so MvRx supplies the initial state and injection supplies the
 * other dependencies.
 */
package com.galrania.amplatzer.ui.settings

import com.galrania.amplatzer.repository.RegulatoryRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.AppRxSchedulers
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import timber.log.Timber

class SettingsViewModel @AssistedInject constructor(
    @Assisted initialState: SettingsViewState,
    schedulers: AppRxSchedulers,
    preferences: PreferencesDataSource,
    regulatoryRepository: RegulatoryRepository
) : MvRxBaseViewModel<SettingsViewState>(initialState) {

    /**
     * The lookup runs once, on the io scheduler, and its subscription is added to disposables. On
     * error it is only logged, and country keeps its previous value.
     */
    init {
        logStateChanges()

        //Get the selected country name for display
        disposables += regulatoryRepository.getCountry(preferences.selectedCountry)
            .subscribeOn(schedulers.io)
            .subscribe(
                { setState { copy(country = it.country) } },
                { Timber.e(it) }
            )
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(initialState: SettingsViewState): SettingsViewModel
    }

    companion object : MvRxViewModelFactory<SettingsViewModel, SettingsViewState> {

        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: SettingsViewState): SettingsViewModel? {
            // The cast fails if the fragment is hosted by any activity other than MainActivity.
            return (viewModelContext.activity as MainActivity).viewModelProvider.settingsViewModelFactory.create(state)
        }
    }
}
