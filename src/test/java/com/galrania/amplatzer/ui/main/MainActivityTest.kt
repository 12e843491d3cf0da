package com.galrania.amplatzer.ui.main

import androidx.navigation.Navigation
import com.galrania.amplatzer.Launcher
import com.galrania.amplatzer.R
import com.galrania.apiservice.standin.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun withNoCountryChosenTheAppOpensTheWelcomeScreen() {
        val server = ApiStandIn.start()
        try {
            val activity = Launcher.launch()
            assertEquals(R.id.welcomeFragment, Navigation.findNavController(activity, R.id.nav_host).currentDestination?.id)
            assertTrue(Launcher.visibleText(activity.window.decorView).contains(activity.getString(R.string.change_location)))
        } finally {
            server.shutdown()
        }
    }
}
