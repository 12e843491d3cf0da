/*
 * Sends screen views, custom events and searches to Firebase Analytics, with one public method for
 * each. Each method first sets the sel_country_code user property from the injected preferences,
 * so every event carries the country selected at the moment it is logged.
 */
package com.galrania.amplatzer.util

import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsUtil @Inject constructor(
    private val preferences: PreferencesDataSource
) {
    private var firebaseAnalytics : FirebaseAnalytics = Firebase.analytics

    private fun setUserProperties(){
        firebaseAnalytics.setUserProperty("sel_country_code", preferences.selectedCountry)
    }

    fun trackScreenName(screenName: String) {
        setUserProperties()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
    }

    fun trackEvent(category: String, action: String, value: String) {
        setUserProperties()
        firebaseAnalytics.logEvent(category) {
            param("action", action)
            // The label keeps only its first 100 characters: a 250-character value is sent as
            // characters 0 to 99, and a shorter one is sent unchanged.
            param("label", value.take(100))
        }
    }

    fun trackSearch(query: String) {
        setUserProperties()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH) {
            param(FirebaseAnalytics.Param.SEARCH_TERM, query)
        }
    }
}
