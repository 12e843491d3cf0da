/*
 * Robolectric tests of the product screens, driven through the AppRun rule from an imported
 * catalogue. They cover the product page and its sections, the sizing tables, related products,
 * and the image and label dialogs. They also cover the device selector with its text, dropdown and
 * several-input forms, the MR conditional row, and the start of printing. Most tests go through
 * openSeptalOccluder, and the US selector tests go through openSelectorInTheUs. The remaining
 * tests import the catalogue themselves.
 */
package com.galrania.amplatzer.ui.productDetail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.AppRun
import com.galrania.amplatzer.R
import com.galrania.amplatzer.ui.label.LabelImageDialogFragment
import com.galrania.amplatzer.ui.productDetail.product.ProductImageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tall screen, so whole product pages are laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class ProductScreensTest {

    @get:Rule
    val app = AppRun()

    private fun openSeptalOccluder() {
        app.importedCatalogue()
        app.openProduct("Occluders", "Septal Occluder")
        // The model number 9-ASD-004 appearing in the text shows that the page has been filled
        // from the catalogue.
        app.waitFor("the product") { "9-ASD-004" in app.text() }
    }

    @Test
    fun productDetailShowsItsSectionsAndAModelRowOpensTheModel() {
        openSeptalOccluder()
        assertTrue(app.text().containsAll(listOf("Septal Occluder", "Models", "Description", "Important safety information")))
        assertEquals(View.VISIBLE, app.view<View>(R.id.cv_toggle).visibility)
        // The list reads on white; the app bar lets the product's gradient show behind the title.
        assertEquals(Color.WHITE, (app.view<View>(R.id.rv_product_details).background as ColorDrawable).color)
        assertTrue(app.view<View>(R.id.cl_root).background is GradientDrawable)
        assertNull(app.view<View>(R.id.abl_collapsing_parent).background)
        app.clickText("9-ASD-006")
        // The destination changes at once on the tap, while the model's content is only waited for
        // afterwards.
        assertEquals(R.id.productModelDetailFragment, app.destination())
        app.waitFor("the model's order information") { "9-ASD-006" in app.text() }
    }

    @Test
    fun sizingCriteriaShowTheTwoColumnAndTheScrollableTables() {
        openSeptalOccluder()
        // b_collapse puts the sizing tables into the text: the two-column Defect and Device table
        // here, and the related product's scrollable table after the second press.
        app.click(R.id.b_collapse)
        assertTrue(app.text().containsAll(listOf("Defect", "Device", "3 to 6 mm", "8 to 12 mm")))
        // The link text ends with a space, while the toolbar title of the opened product has none.
        app.clickText("Duct Occluder II ")
        app.waitFor("the related product") { "9-PDA2-03-04" in app.text() }
        app.click(R.id.b_collapse)
        assertTrue(app.text().containsAll(listOf("ductus diameter", "2.5 to 3.6 mm", "measured ductus length", "9-PDA2-04-06")))
    }

    @Test
    fun aRelatedProductOpensThatProduct() {
        openSeptalOccluder()
        app.clickText("Duct Occluder II ")
        app.waitFor("the related product") { "9-PDA2-03-04" in app.text() }
        assertEquals("Duct Occluder II", app.view<TextView>(R.id.tv_toolbar_title).text.toString())
    }

    @Test
    fun theProductImageAndThePackageLabelOpenInDialogs() {
        openSeptalOccluder()
        app.click(R.id.iv_product)
        app.activity.supportFragmentManager.fragments.filterIsInstance<ProductImageFragment>().single().dismiss()
        // dismiss() commits its fragment transaction asynchronously, so idle() lets the
        // transaction run before the label is tapped.
        app.idle()
        app.click(R.id.iv_label)
        val label = app.activity.supportFragmentManager.fragments.filterIsInstance<LabelImageDialogFragment>().single()
        // The label dialog receives the image file name under the "imgref" argument. It is the
        // same label_asd.webp that the printed page includes.
        assertEquals("label_asd.webp", label.requireArguments().getString("imgref"))
    }

    @Test
    fun theDeviceSelectorSuggestsModelsForTheMeasuredSize() {
        openSeptalOccluder()
        app.click(R.id.b_device_selector)
        assertEquals(R.id.selectorFragment, app.destination())
        app.waitFor("the selector") { app.activity.findViewById<View>(R.id.ed_input) != null }
        // Selecting with the input empty must suggest nothing. Entering 5 then suggests 9-ASD-006.
        app.click(R.id.b_select)
        assertTrue("9-ASD-006" !in app.text())
        app.view<EditText>(R.id.ed_input).setText("5")
        app.click(R.id.b_select)
        app.waitFor("the suggested model") { "9-ASD-006" in app.text() }
        app.clickText("9-ASD-006")
        assertEquals(R.id.productModelDetailFragment, app.destination())
    }

    private fun openSelectorInTheUs(product: String) {
        app.importedCatalogue("us")
        app.openProduct("Sizing tools", product)
        app.waitFor("the product") { app.activity.findViewById<View>(R.id.b_device_selector) != null }
        app.click(R.id.b_device_selector)
    }

    @Test
    fun inTheUsTheSelectorShowsTheSafetyTextBelowTheSuggestion() {
        openSelectorInTheUs("Device VSD-MUSC")
        app.waitFor("the selector") { app.activity.findViewById<View>(R.id.ed_input) != null }
        // A measure of 7.4 must lead to the model 9-VSDMUSC-08, and in the US catalogue the safety
        // text shows with it.
        app.view<EditText>(R.id.ed_input).setText("7.4")
        app.click(R.id.b_select)
        app.waitFor("the suggested model") { "9-VSDMUSC-08" in app.text() }
        assertTrue(app.text().contains("Important safety information"))
    }

    @Test
    fun theDropdownSelectorSuggestsThePickedModel() {
        openSelectorInTheUs("Device PFO-us")
        app.waitFor("the dropdown") { app.activity.findViewById<View>(R.id.s_selector) != null }
        val dropdown = app.view<Spinner>(R.id.s_selector)
        assertEquals("12.5 to 17.5 mm", dropdown.getItemAtPosition(3))
        // Position 3 is the range 12.5 to 17.5 mm. Picking it must suggest 9-PFO-30 alone, without
        // 9-PFO-25.
        dropdown.setSelection(3)
        app.waitFor("the suggested model") { "9-PFO-30" in app.text() }
        assertTrue("9-PFO-25" !in app.text())
    }

    @Test
    fun inTheUsTheVariantsOfTheMultiMeasurementProductsAskForEachMeasurement() {
        openSelectorInTheUs("Device PDAP-us")
        app.waitFor("three inputs") { app.activity.findViewById<View>(R.id.ed_input2) != null }
        // Three back presses, each followed by idle(), must bring the app back to the category
        // list before the second product is opened.
        repeat(3) { app.activity.onBackPressed(); app.idle() }
        app.waitFor("the categories") { "Occluders" in app.text() }
        app.openProduct("Occluders", "Duct Occluder II")
        app.waitFor("the product") { app.activity.findViewById<View>(R.id.b_device_selector) != null }
        app.click(R.id.b_device_selector)
        // The US Duct Occluder II asks for two measures, where Device PDAP-us asked for three
        // (ed_input2).
        app.waitFor("two inputs") { app.activity.findViewById<View>(R.id.ed_input1) != null }
    }

    @Test
    fun theMrConditionalRowOpensTheMrText() {
        openSeptalOccluder()
        // Bound again, the row's ripple wraps its own background, not the ripple of the last bind.
        app.view<RecyclerView>(R.id.rv_product_details).adapter!!.notifyDataSetChanged()
        app.idle()
        val ripple = app.view<View>(R.id.cl_conditional).background as RippleDrawable
        assertTrue((0 until ripple.numberOfLayers).none { ripple.getDrawable(it) is RippleDrawable })
        app.click(R.id.cl_conditional)
        assertEquals(R.id.mrConditionalFragment, app.destination())
        app.waitFor("the MR text") {
            // lastLoadData is null until the WebView has been given data, and == true turns that
            // case into a false check.
            shadowOf(app.view<WebView>(R.id.wv_content)).lastLoadData?.data?.contains("MR Conditional at 1.5 T") == true
        }
    }

    @Test
    fun printStartsWithTheProductPageAndTheHintIsShownOnce() {
        openSeptalOccluder()
        // The hint flag is already stored as shown once the product page opens, before any print
        // tap.
        assertTrue(app.prefs().getBoolean("key_print_button_shown", false))
        app.click(R.id.iv_toolbar_print)
        app.waitFor("the print job") { !app.view<View>(R.id.iv_toolbar_print).isEnabled }
    }

    @Test
    fun theSelectorAsksForWhatTheProductNumberNeeds() {
        app.importedCatalogue()
        app.openProduct("Sizing tools", "Device PDAP")
        app.waitFor("the product") { "9-PDAP-02" in app.text() }
        app.click(R.id.b_device_selector)
        app.waitFor("three inputs") { app.activity.findViewById<View>(R.id.ed_input2) != null }
        // Outside the US, Device PDAP also asks for three inputs, and the unit label with id
        // tv_millimeter reads the kg string.
        assertEquals(app.activity.getString(R.string.kg), app.view<TextView>(R.id.tv_millimeter).text.toString())
    }
}
