/*
 * Robolectric tests of the settings and about tabs, reached by selecting bottom-navigation items
 * after importing a catalogue. They cover the chosen country and the country list, and the about
 * screen's build line, terms, acknowledgements and contact. They also check the link cards that
 * the "fr" catalogue hides.
 */
package com.galrania.amplatzer.ui.settings

import android.view.View
import com.galrania.amplatzer.AppRun
import com.galrania.amplatzer.R
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class SettingsAndAboutTest {

    @get:Rule
    val app = AppRun()

    private fun tab(id: Int) {
        // Setting selectedItemId acts as a tap on that item, so navigation runs, and idle() lets
        // it settle.
        app.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
        app.idle()
    }

    @Test
    fun settingsShowsTheChosenCountryAndOpensTheList() {
        app.importedCatalogue()
        tab(R.id.settingsFragment)
        // importedCatalogue() with no country leads to Belgium being shown.
        app.waitFor("the chosen country") { "Belgium" in app.text() }
        app.click(R.id.cl_country_select)
        assertEquals(R.id.countriesFragment, app.destination())
    }

    @Test
    fun aboutShowsBuildInfoTermsAcknowledgementsAndContact() {
        app.importedCatalogue()
        tab(R.id.aboutFragment)
        assertEquals(true, "MAT-0000000 | App v2.1.0 (794)" in app.text())
        assertEquals(View.VISIBLE, app.view<View>(R.id.mc_crypto).visibility)

        app.click(R.id.b_terms)
        assertEquals(R.id.disclaimerFragment, app.destination())
        // Opened from about, the terms show the OK button label, and b_agree returns to the about
        // screen.
        app.waitFor("the terms, to read only") { app.activity.getString(R.string.dialog_ok_button) in app.text() }
        app.click(R.id.b_agree)
        assertEquals(R.id.aboutFragment, app.destination())

        app.click(R.id.b_acknowledgements)
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(app.activity).nextStartedActivity.component?.className)

        app.click(R.id.b_contact)
        assertEquals(app.activity.getString(R.string.contact_no_email), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun inFranceTheLinkCardsAreHidden() {
        app.importedCatalogue("fr")
        tab(R.id.aboutFragment)
        // The crypto card that is visible in the default catalogue above is gone for "fr",
        // together with mc_my_amplatzer.
        assertEquals(View.GONE, app.view<View>(R.id.mc_crypto).visibility)
        assertEquals(View.GONE, app.view<View>(R.id.mc_my_amplatzer).visibility)
    }
}
