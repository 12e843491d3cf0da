/*
 * Action to advance past a feature, carrying the currently shown page index.
 */
package com.galrania.amplatzer.ui.featureDiscovery

data class NextFeature(val index: Int) : ViewAction()
