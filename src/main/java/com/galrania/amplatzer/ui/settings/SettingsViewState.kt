/*
 * Holds the country name shown on settings, empty until loaded.
 */
package com.galrania.amplatzer.ui.settings

import com.airbnb.mvrx.MvRxState

data class SettingsViewState(val country: String = "") : MvRxState
