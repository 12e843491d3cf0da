/*
 * Holds the country list as one display-ready string, empty by default.
 */
package com.galrania.amplatzer.ui.availability

import com.airbnb.mvrx.MvRxState

data class AvailabilityViewState(val countries: String = "") : MvRxState
