/*
 * Emitted for ToVersionUpdate; mandatory is copied from the route.
 */
package com.galrania.amplatzer.ui.main

data class VersionUpdateAvailable(val mandatory: Boolean = false) : ViewEvent()
