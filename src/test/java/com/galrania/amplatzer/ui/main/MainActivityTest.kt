package com.galrania.amplatzer.ui.main

import android.widget.TextView
import androidx.navigation.Navigation
import com.galrania.amplatzer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun withNoCountryChosenTheAppOpensTheWelcomeScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val navController = Navigation.findNavController(activity, R.id.nav_host)
        assertEquals(R.id.welcomeFragment, navController.currentDestination?.id)
        assertNotNull(activity.findViewById<TextView>(R.id.tv_country_selection_txt))
    }
}
