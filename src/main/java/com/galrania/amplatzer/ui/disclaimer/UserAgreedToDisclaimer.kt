/*
 * Event telling the view that the user agreed to the disclaimer.
 */
package com.galrania.amplatzer.ui.disclaimer

object UserAgreedToDisclaimer : ViewEvent()
