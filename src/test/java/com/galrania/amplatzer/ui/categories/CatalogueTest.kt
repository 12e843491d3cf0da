package com.galrania.amplatzer.ui.categories

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.AppRun
import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductCategory
import com.galrania.amplatzer.db.model.ProductCategoryAndProductIds
import com.galrania.amplatzer.ui.categoryDetail.CategoryDetailAdapter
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

    /**
     * The annotation goes on the public getter, since JUnit requires a public rule member and the
     * backing field is private.
     */
    @get:Rule
    val app = AppRun()

    @Test
    fun withoutAnImportRetryImportsTheCategoriesOfTheCountry() {
        app.returningUser("us")
        app.launch()
        // A returning user whose catalogue was never imported first gets the import error; the
        // retry button is what loads the US categories.
        app.waitFor("the import error") { app.activity.getString(R.string.import_failed_msg) in app.text() }
        app.click(R.id.btn_retry)
        app.waitFor("the categories") { "Occluders" in app.text() }
        // The plug is not available in the United States, so its category is not shown.
        assertTrue("Plugs" !in app.text())
    }

    @Test
    fun aCategoryWithOneProductOpensItAndOthersOpenTheirList() {
        app.importedCatalogue()
        // Plugs opens the product screen directly while Occluders opens its list, as the
        // destinations asserted below show.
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

    /** Rows are recycled: one bound to an item without an image, then to one with it, shows it. */
    @Test
    fun aRowBoundAgainShowsTheImageOfItsNewItem() {
        app.importedCatalogue()
        val categories = app.view<RecyclerView>(R.id.rv_product_categories)
        // Takes the first bound holder that is a category row, skipping other row types;
        // firstNotNullOf throws if none is bound.
        val row = (0 until categories.adapter!!.itemCount).firstNotNullOf {
            categories.findViewHolderForAdapterPosition(it) as? CategoryDelegateAdapter.CategoryViewHolder
        }
        val occluders = ProductCategory(1, "Occluders", "Occluders", "#1A4E8A", "#3C7CC4", "category_1", 1)
        // Binding first with an empty imageRef and then with the real one checks that the second
        // bind shows the image again rather than keeping it hidden from the first.
        row.bind(ProductCategoryAndProductIds(occluders.copy(imageRef = "")))
        row.bind(ProductCategoryAndProductIds(occluders))
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.iv_category).visibility)

        app.clickRow("Occluders")
        app.waitFor("the category's products") { "Septal Occluder" in app.text() }
        val products = app.view<RecyclerView>(R.id.rv_category_products)
        val product = products.findViewHolderForAdapterPosition(0) as CategoryDetailAdapter.ProductViewHolder
        val septalOccluder = (products.adapter as CategoryDetailAdapter).currentList[0]
        product.bind(septalOccluder.copy(imageRef = ""))
        product.bind(septalOccluder)
        assertEquals(View.VISIBLE, product.itemView.findViewById<View>(R.id.iv_product).visibility)
    }

    @Test
    fun oldDataAsksForARetry() {
        app.returningUser("be")
        // A last import 40 days back, stored as OffsetDateTime text, makes the stored data old.
        app.prefs().edit().putString("last_import_date", OffsetDateTime.now().minusDays(40).toString()).commit()
        // Offline, the re-import at start fails and the old data stays.
        app.server.shutdown()
        app.launch()
        // getLatestDialog is null until a dialog has been created, hence the null-safe check.
        app.waitFor("the old-data dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun theSmallHighlightShowsCollapsesAndOpensItsProduct() {
        app.importedCatalogue()
        app.waitFor("the small highlight") { "New: device selector" in app.text() }
        // iv_hide toggles: the first tap hides the highlight and stores key_hide_small_highlight,
        // the second shows it again.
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
        // Selecting the bottom navigation item is how the search screen is opened here.
        app.activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView)
            .selectedItemId = R.id.searchFragment
        app.waitFor("all products") { listOf("Septal Occluder", "Duct Occluder II", "Vascular Plug III").all { it in app.text() } }
        app.view<EditText>(R.id.et_search_input).setText("occluder duct")
        // The search needs every word: "occluder duct" leaves only Duct Occluder II, "septal duct"
        // matches nothing, and lower-case words match capitalised names.
        app.waitFor("the one match") { "Duct Occluder II" in app.text() && "Septal Occluder" !in app.text() }
        app.view<EditText>(R.id.et_search_input).setText("septal duct")
        app.waitFor("no results") { app.activity.getString(R.string.no_results_msg) in app.text() }
        app.view<EditText>(R.id.et_search_input).setText("plug")
        app.waitFor("the plug") { "Vascular Plug III" in app.text() }
        app.clickRow("Vascular Plug III")
        assertEquals(R.id.productDetailFragment, app.destination())
    }
}
