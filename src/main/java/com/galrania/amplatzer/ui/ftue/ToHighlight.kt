package com.galrania.amplatzer.ui.ftue

/**
 * Indicates that user is supposed to go to the full highlight screen
 */
object ToHighlight : Route()
