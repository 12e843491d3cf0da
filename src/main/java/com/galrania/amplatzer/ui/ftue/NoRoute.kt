package com.galrania.amplatzer.ui.ftue

// ********  Different type of routes that user can navigate to  ******************
/**
 * Route that user should not be navigated to any specific screen
 */
object NoRoute : Route()
