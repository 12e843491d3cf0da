/*
 * Launches the app through the AppRun rule with no catalogue or country set up, then checks that
 * navigation rests on the welcome fragment and that the change-location string is among the
 * screen's text.
 */
package com.galrania.amplatzer.ui.main

import com.galrania.amplatzer.AppRun
import com.galrania.amplatzer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val app = AppRun()

    @Test
    fun withNoCountryChosenTheAppOpensTheWelcomeScreen() {
        val activity = app.launch()
        assertEquals(R.id.welcomeFragment, app.destination())
        assertTrue(activity.getString(R.string.change_location) in app.text())
    }
}
