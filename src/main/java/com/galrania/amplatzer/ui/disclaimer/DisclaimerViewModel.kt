/*
 * Drives the disclaimer screen. On creation it loads the disclaimer for the saved country and the
 * device language into state. When the user agrees, it runs the product import, records the
 * agreement and the import time, resets the regulatory route, and then emits a view event that
 * picks the next screen. MvRx builds it through the activity's assisted-injection factory.
 */
package com.galrania.amplatzer.ui.disclaimer

import com.galrania.amplatzer.repository.ProductRepository
import com.galrania.amplatzer.repository.RegulatoryRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.ftue.NavigationManger
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.LocaleHelper
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.AppRxSchedulers
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import org.threeten.bp.OffsetDateTime

class DisclaimerViewModel @AssistedInject constructor(
    @Assisted initialState: DisclaimerViewState,
    private val preferences: PreferencesDataSource,
    private val repository: ProductRepository,
    private val schedulers: AppRxSchedulers,
    private val localeHelper: LocaleHelper,
    regulatoryRepository: RegulatoryRepository,
    private val navigationManger: NavigationManger
) : MvRxBaseViewModel<DisclaimerViewState>(initialState) {

    init {
        logStateChanges()
        val country = preferences.selectedCountry
        val langCode = localeHelper.getDeviceLocale().language

        // it() gives a value only on success, so while loading or after a failure the current
        // disclaimer is kept instead of cleared.
        disposables += regulatoryRepository.getDisclaimerForCountryCode(country, langCode).execute {
            copy(disclaimer = it() ?: disclaimer)
        }
    }

    @AssistedInject.Factory
    interface Factory { fun create(initialState: DisclaimerViewState): DisclaimerViewModel }

    companion object : MvRxViewModelFactory<DisclaimerViewModel, DisclaimerViewState> {

        /**
         * Requires the hosting activity to be MainActivity; any other activity fails the cast with
         * ClassCastException.
         */
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: DisclaimerViewState) =
            (viewModelContext.activity as MainActivity).viewModelProvider.disclaimerViewModelFactory.create(
                state
            )
    }

    fun agreeToDisclaimer() {
        // The import runs on the io scheduler, and preferences are written only after it
        // completes.
        disposables += repository.import(preferences.selectedCountry, localeHelper.getDeviceLocale().language)
            .subscribeOn(schedulers.io)
            .subscribe({
                preferences.userAgreedToDisclaimer = true
                preferences.lastImportDate = OffsetDateTime.now()
                navigationManger.resetRegulatoryRoute()
                setState {
                    // The physician confirmation is shown once; if it was already shown, the view
                    // goes straight to UserAgreedToDisclaimer.
                    if (preferences.confirmationShown) {
                        copy(viewEvent = UserAgreedToDisclaimer)
                    } else {
                        copy(viewEvent = ShowPhysicianConfirmation)
                    }
                }
            }, {
                // On import failure the agreement and the import date are not saved, but the view
                // gets the same event choice as on success.
                setState {
                    if (preferences.confirmationShown) {
                        copy(viewEvent = UserAgreedToDisclaimer)
                    } else {
                        copy(viewEvent = ShowPhysicianConfirmation)
                    }
                }
            })
    }
}
