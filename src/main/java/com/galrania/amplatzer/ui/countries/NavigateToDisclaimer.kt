/*
 * Emitted once a country is stored, telling the view to open the disclaimer.
 */
package com.galrania.amplatzer.ui.countries

data class NavigateToDisclaimer(val timeStamp: Long) : ViewEvent()
