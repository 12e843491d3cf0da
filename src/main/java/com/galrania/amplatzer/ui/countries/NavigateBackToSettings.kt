/*
 * Emitted when the already-selected country is picked again, sending the view back.
 */
package com.galrania.amplatzer.ui.countries

data class NavigateBackToSettings(val timeStamp: Long) : ViewEvent()
