/*
 * Holds the country list and one-shot navigation events for a country picker. Construction logs
 * state changes and runs an empty search, and each result replaces the list. Picking a country
 * stores it in preferences and emits a timestamped event, except that "ab" asks for a password
 * first. The companion builds instances through the activity's provider factory.
 */
package com.galrania.amplatzer.ui.countries

import com.galrania.amplatzer.db.model.Country
import com.galrania.amplatzer.repository.RegulatoryRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import org.threeten.bp.Instant

class CountriesViewModel(
	initialState: CountriesViewState,
	private val repository: RegulatoryRepository,
	private val preferences: PreferencesDataSource
) : MvRxBaseViewModel<CountriesViewState>(initialState) {

	interface Factory {
		fun create(initialState: CountriesViewState): CountriesViewModel
	}

	init {
		logStateChanges()
		search("")
	}

	/**
	 * An empty query sets noSearchResults to false, so it is true only when a non-empty query
	 * returns nothing.
	 */
	fun search(query: String) {
		disposables += repository.searchCountries(query).execute {
			// While loading or on failure the result is null, and the state is left unchanged.
			it()?.let { countries ->
				if (query.isNotEmpty() && countries.isEmpty()) {
					copy(countries = countries, noSearchResults = true)
				} else {
					copy(countries = countries, noSearchResults = false)
				}
			} ?: this
		}
	}

	fun onCountrySelected(country: Country) {
		// A fresh timestamp on each event makes a repeated event of the same type usually differ
		// from the last, so the state still changes.
		val timeStamp = Instant.now().toEpochMilli()
		if (preferences.selectedCountry != country.countryIso) {
			// The "ab" country is only selectable after entering a password
			if (country.countryIso == "ab") {
				setState { copy(viewEvent = ShowPasswordDialog(timeStamp)) }
			} else {
				preferences.selectedCountry = country.countryIso
				// A new country resets disclaimer consent, so the disclaimer must be accepted
				// again.
				preferences.userAgreedToDisclaimer = false
				setState { copy(viewEvent = NavigateToDisclaimer(timeStamp)) }
			}
		} else {
			setState { copy(viewEvent = NavigateBackToSettings(timeStamp)) }
		}
	}

	fun onValidPasswordForAbbotCountry() {
		val timeStamp = Instant.now().toEpochMilli()
		preferences.selectedCountry = "ab"
		preferences.userAgreedToDisclaimer = false
		setState { copy(viewEvent = NavigateToDisclaimer(timeStamp)) }
	}

	companion object : MvRxViewModelFactory<CountriesViewModel, CountriesViewState> {
		@JvmStatic
		override fun create(viewModelContext: ViewModelContext, state: CountriesViewState): CountriesViewModel {
			return (viewModelContext.activity as MainActivity).viewModelProvider
				.countryViewModelFactory
				.create(state)
		}
	}
}
