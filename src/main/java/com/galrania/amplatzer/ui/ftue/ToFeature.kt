package com.galrania.amplatzer.ui.ftue

/**
 * Indicates that user is supposed to go to the new features screen
 */
object ToFeature : Route()
