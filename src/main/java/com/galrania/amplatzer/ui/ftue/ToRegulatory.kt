package com.galrania.amplatzer.ui.ftue

/**
 * Indicates that user is supposed to go to the regulatory screen
 */
object ToRegulatory : Route()
