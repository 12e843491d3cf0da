/*
 * Walks a new user through the first-run screens: welcome, the country list with its filter, the
 * gated country, availability, the disclaimer and physician confirmation. No settings are filled
 * before launch, so each test starts at the welcome screen.
 */
package com.galrania.amplatzer.ui.ftue

import android.preference.PreferenceManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.galrania.amplatzer.AppRun
import com.galrania.amplatzer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    @get:Rule
    val app = AppRun()

    /**
     * Reads the activity, so it can be called only after app.launch(); the activity is lateinit
     * until then.
     */
    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(app.activity)

    /**
     * Shared start of the country tests: welcome, then the change-location button, then a wait
     * until the list has loaded.
     */
    private fun toCountries() {
        app.launch()
        app.waitFor("welcome") { app.destination() == R.id.welcomeFragment }
        app.click(R.id.b_change_location)
        app.waitFor("countries") { "Belgium" in app.text() }
    }

    @Test
    fun welcomePreselectsTheDeviceCountryAndContinuesToTheDisclaimer() {
        app.launch()
        // The welcome screen preselects the country from the device, which under this test setup
        // is the United States.
        app.waitFor("the device's country") { "United States" in app.text() }
        app.click(R.id.b_continue)
        assertEquals(R.id.disclaimerFragment, app.destination())
    }

    @Test
    fun countriesFilterByNameAndPickingOneSavesItAndOpensTheDisclaimer() {
        toCountries()
        app.view<EditText>(R.id.et_search_input).setText("zzz")
        app.waitFor("no results") { app.activity.getString(R.string.no_results_msg) in app.text() }
        app.view<EditText>(R.id.et_search_input).setText("bel")
        app.waitFor("the filtered list") { "Belgium" in app.text() && "France" !in app.text() }
        // After filtering, position 0 is Belgium, so tapping its row selects be.
        app.view<RecyclerView>(R.id.rv_countries).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.waitFor("the disclaimer") { app.destination() == R.id.disclaimerFragment }
        assertEquals("be", prefs().getString("key_country", null))
    }

    @Test
    fun theGatedCountryRefusesAWrongPasswordAndSelectsNothing() {
        toCountries()
        app.view<EditText>(R.id.et_search_input).setText("Internal")
        app.waitFor("the gated country") { "Belgium" !in app.text() && "Internal region" in app.text() }
        app.view<RecyclerView>(R.id.rv_countries).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.waitFor("the password dialog") { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText("letmein")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The dialog's button is clicked directly rather than through app.click, so the looper is
        // idled by hand before the checks.
        app.idle()
        // A wrong password leaves an error on the input field, keeps the dialog open and the
        // country list on screen, and leaves key_country at us.
        assertEquals(app.activity.getString(R.string.dialog_wrong_password), dialog.getInputField().error)
        assertTrue(dialog.isShowing)
        assertEquals(R.id.countriesFragment, app.destination())
        assertEquals("us", prefs().getString("key_country", null))
    }

    @Test
    fun availabilityListsTheCoveredCountriesAndOkGoesBack() {
        toCountries()
        app.click(R.id.iv_toolbar_info)
        // The covered countries are one text joined by commas, so the check matches its start.
        app.waitFor("the country list") { app.text().any { it.startsWith("Belgium, France") } }
        app.click(R.id.b_ok)
        assertEquals(R.id.countriesFragment, app.destination())
    }

    @Test
    fun agreeingImportsTheCatalogueAndAsksForPhysicianConfirmation() {
        app.launch()
        app.waitFor("the device's country") { "United States" in app.text() }
        app.click(R.id.b_continue)
        app.waitFor("the terms for the country") { app.text().any { it.startsWith("Caution: Federal law") } }
        app.click(R.id.b_agree)
        app.waitFor("physician confirmation") { app.destination() == R.id.physicianConfirmationFragment }
        // Agreeing stores key_state and last_import_date before physician confirmation is reached.
        assertTrue(prefs().getBoolean("key_state", false))
        assertTrue(prefs().contains("last_import_date"))

        // b_other only opens a dialog and the screen stays; b_physician then stores
        // key_confirmation_shown and goes on to the categories.
        app.click(R.id.b_other)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.id.physicianConfirmationFragment, app.destination())

        app.click(R.id.b_physician)
        assertTrue(prefs().getBoolean("key_confirmation_shown", false))
        assertEquals(R.id.categoriesFragment, app.destination())
    }
}
