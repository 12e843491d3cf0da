/*
 * Supplies feature discovery entries newer than a given id, read lazily from the data factory on
 * subscription.
 */
package com.galrania.amplatzer.repository

import com.galrania.amplatzer.dataservice.DataFactory
import com.galrania.amplatzer.dataservice.models.Feature
import com.galrania.amplatzer.testing.OpenForTesting

import io.reactivex.Single

import javax.inject.Inject

@OpenForTesting
class FeaturesRepository @Inject constructor(private val dataFactory: DataFactory) {

    fun getFeatures(lastFeatureId: Int, appLocale: String): Single<List<Feature>>
            = Single.fromCallable {
        // Strict comparison: with lastFeatureId 3, ids 1 to 3 are dropped and 4 onward kept.
        dataFactory.getFeatureDiscoveryData(appLocale).filterTo(arrayListOf()) { it.id > lastFeatureId }
    }
}
