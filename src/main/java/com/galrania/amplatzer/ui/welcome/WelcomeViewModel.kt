/*
 * Drives the welcome screen: on creation it records the newest feature as seen, imports regulatory
 * data, then resolves a country from the saved preference or the device locale. Results reach
 * WelcomeViewState through setState, and a failed lookup sets noCountryFound. Every subscription
 * goes into disposables.
 */
package com.galrania.amplatzer.ui.welcome

import com.galrania.amplatzer.repository.FeaturesRepository
import com.galrania.amplatzer.repository.RegulatoryRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.LocaleHelper
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.AppRxSchedulers
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import timber.log.Timber

class WelcomeViewModel constructor(
    initialState: WelcomeViewState,
    private val repository: RegulatoryRepository,
    private val featuresRepository: FeaturesRepository,
    private val preferences: PreferencesDataSource,
    private val localeHelper: LocaleHelper,
    private val schedulers: AppRxSchedulers
) :
    MvRxBaseViewModel<WelcomeViewState>(initialState) {

    init {
        logStateChanges()

        // This runs alongside the import, since both subscribe on the io scheduler.
        markAllNewFeaturesAsSeen()

        // The country lookup starts only after the import completes. An import error is only
        // logged, so noCountryFound stays false.
        disposables += repository.import()
            .subscribeOn(schedulers.io)
            .subscribe({ getSelectedCountry() }, Timber::e)
    }

    private fun markAllNewFeaturesAsSeen() {
        disposables += featuresRepository.getFeatures(
            preferences.lastFeatureShown,
            localeHelper.getDeviceLocale().language
        )
            .subscribeOn(schedulers.io)
            .subscribe({ features ->
                if (features.isNotEmpty()) preferences.lastFeatureShown = features.last().id
            }, Timber::e)
    }

    private fun getSelectedCountry() {
        val selectedCountry = preferences.selectedCountry
        // An empty saved country falls back to the device locale's country code.
        val country =
            if (selectedCountry.isEmpty()) localeHelper.getDeviceLocale().country else selectedCountry
        // There is no subscribeOn here, so it subscribes on the thread that delivers the import's
        // completion.
        disposables += repository.getCountry(country)
            .subscribe({
                // Saving countryIso lets later launches skip the locale fallback.
                preferences.selectedCountry = it.countryIso
                setState { copy(selectedCountry = it.country, noCountryFound = false) }
            }) {
                if (Timber.treeCount != 0) it?.let { t -> Timber.e(t, "No country found") }
                    ?: Timber.e("No country found")
                setState { copy(noCountryFound = true) }
            }
    }

    interface Factory {
        fun create(initialState: WelcomeViewState): WelcomeViewModel
    }

    companion object : MvRxViewModelFactory<WelcomeViewModel, WelcomeViewState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: WelcomeViewState
        ): WelcomeViewModel =
            (viewModelContext.activity as MainActivity).viewModelProvider.welcomeViewModelFactory.create(
                state
            )
    }
}
