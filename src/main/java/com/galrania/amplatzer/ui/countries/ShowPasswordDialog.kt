/*
 * Emitted when "ab" is picked, asking the view for a password.
 */
package com.galrania.amplatzer.ui.countries

data class ShowPasswordDialog(val timeStamp: Long) : ViewEvent()
