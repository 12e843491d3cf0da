package com.galrania.amplatzer.ui.featureDiscovery

import com.galrania.amplatzer.dataservice.models.Feature
import com.airbnb.mvrx.MvRxState

/**
 * The features not shown yet, the page on screen, and whether the tour may be skipped or is over.
 */
data class FeatureDiscoveryViewState(
    val features: List<Feature> = emptyList(),
    val featureIndex: Int = 0,
    val skipAvailable: Boolean = true,
    val discoveryComplete: Boolean = false
) : MvRxState {
    fun isLast() = featureIndex >= features.size - 1
}
