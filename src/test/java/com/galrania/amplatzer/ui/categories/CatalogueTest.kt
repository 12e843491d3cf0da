package com.galrania.amplatzer.ui.categories

import android.widget.EditText
import com.galrania.amplatzer.AppRun
import com.galrania.amplatzer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {

    @get:Rule
    val app = AppRun()

    @Test
    fun withoutAnImportRetryImportsTheCategoriesOfTheCountry() {
        app.returningUser("us")
        app.launch()
        app.waitFor("the import error") { app.activity.getString(R.string.import_failed_msg) in app.text() }
        app.click(R.id.btn_retry)
        app.waitFor("the categories") { "Occluders" in app.text() }
        // The plug is not available in the United States, so its category is not shown.
        assertTrue("Plugs" !in app.text())
    }

    @Test
    fun aCategoryWithOneProductOpensItAndOthersOpenTheirList() {
        app.importedCatalogue()
        app.clickRow("Plugs")
        assertEquals(R.id.productDetailFragment, app.destination())
        app.activity.onBackPressed()
        app.waitFor("the categories") { "Occluders" in app.text() }
        app.clickRow("Occluders")
        assertEquals(R.id.categoryDetailFragment, app.destination())
        app.waitFor("the category's products") { "Septal Occluder" in app.text() && "Duct Occluder II" in app.text() }
        app.clickRow("Duct Occluder II")
        assertEquals(R.id.productDetailFragment, app.destination())
    }

    @Test
    fun oldDataAsksForARetry() {
        app.returningUser("be")
        app.prefs().edit().putString("last_import_date", OffsetDateTime.now().minusDays(40).toString()).commit()
        // Offline, the re-import at start fails and the old data stays.
        app.server.shutdown()
        app.launch()
        app.waitFor("the old-data dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun theSmallHighlightShowsCollapsesAndOpensItsProduct() {
        app.importedCatalogue()
        app.waitFor("the small highlight") { "New: device selector" in app.text() }
        app.click(R.id.iv_hide)
        assertTrue("New: device selector" !in app.text())
        assertTrue(app.prefs().getBoolean("key_hide_small_highlight", false))
        app.click(R.id.iv_hide)
        app.waitFor("the highlight again") { "New: device selector" in app.text() }
        app.clickText("New: device selector")
        assertEquals(R.id.productDetailFragment, app.destination())
    }

    @Test
    fun searchNeedsEveryWordAndOpensTheProduct() {
        app.importedCatalogue()
        app.activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView)
            .selectedItemId = R.id.searchFragment
        app.waitFor("all products") { listOf("Septal Occluder", "Duct Occluder II", "Vascular Plug III").all { it in app.text() } }
        app.view<EditText>(R.id.et_search_input).setText("occluder duct")
        app.waitFor("the one match") { "Duct Occluder II" in app.text() && "Septal Occluder" !in app.text() }
        app.view<EditText>(R.id.et_search_input).setText("septal duct")
        app.waitFor("no results") { app.activity.getString(R.string.no_results_msg) in app.text() }
        app.view<EditText>(R.id.et_search_input).setText("plug")
        app.waitFor("the plug") { "Vascular Plug III" in app.text() }
        app.clickRow("Vascular Plug III")
        assertEquals(R.id.productDetailFragment, app.destination())
    }
}
