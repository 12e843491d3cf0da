package com.galrania.amplatzer.ui.ftue

/**
 * Indicates that user is supposed to be shown the version update
 *
 * @property mandatory indicates whether the update is mandatory
 */
data class ToVersionUpdate(val mandatory: Boolean) : Route()
