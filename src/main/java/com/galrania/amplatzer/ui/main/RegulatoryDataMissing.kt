/*
 * Emitted by MainViewModel when the navigation route is ToRegulatory.
 */
package com.galrania.amplatzer.ui.main

object RegulatoryDataMissing : ViewEvent()
