/*
 * Event telling the view to show the physician confirmation next.
 */
package com.galrania.amplatzer.ui.disclaimer

object ShowPhysicianConfirmation : ViewEvent()
