/*
 * Immutable welcome screen state, replaced through copy by the view model.
 */
package com.galrania.amplatzer.ui.welcome

import com.airbnb.mvrx.MvRxState

data class WelcomeViewState(val selectedCountry: String = "", val noCountryFound: Boolean = false) : MvRxState
