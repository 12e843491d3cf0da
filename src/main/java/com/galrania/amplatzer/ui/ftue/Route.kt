package com.galrania.amplatzer.ui.ftue

/**
 * Abstract class that represents that route where user is supposed to go
 */
sealed class Route
