/*
 * Immutable screen state: shown countries, the pending one-shot event and the empty-search flag.
 */
package com.galrania.amplatzer.ui.countries

import com.galrania.amplatzer.db.model.Country
import com.airbnb.mvrx.MvRxState

data class CountriesViewState(
	val countries: List<Country> = emptyList(),
	val viewEvent: ViewEvent? = null,
	val noSearchResults: Boolean = false
) : MvRxState
