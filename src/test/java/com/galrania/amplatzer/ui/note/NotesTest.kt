/*
 * Robolectric tests that drive the notes of the Septal Occluder product through the AppRun rule:
 * editing in the rich editor, saving, printing with notes, leaving with unsaved text, sharing the
 * note as a file, and importing note files sent by VIEW intent, either at launch or to the running
 * activity. The helpers chain together. openNoteOfSeptalOccluder reaches the editor, type feeds it
 * HTML, and saveNote does both and then saves. printPage expects that printDialog's positive
 * button has already started the print.
 */
package com.galrania.amplatzer.ui.note

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.galrania.amplatzer.AppRun
import com.galrania.amplatzer.R
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailFragment
import jp.wasabeef.richeditor.RichEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class NotesTest {

    /**
     * The get: target puts the rule on the public getter, because JUnit needs a public rule and a
     * Kotlin val keeps its field private.
     */
    @get:Rule
    val app = AppRun()

    private fun openNoteOfSeptalOccluder() {
        app.importedCatalogue()
        app.openProduct("Occluders", "Septal Occluder")
        app.waitFor("the note card") { "Create note" in app.text() }
        app.click(R.id.b_create_note)
        assertEquals(R.id.notesFragment, app.destination())
    }

    /** Types as the editor's page reports it: through its callback URL. */
    private fun type(html: String) {
        val editor = app.view<RichEditor>(R.id.editor)
        shadowOf(editor).webViewClient.shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"))
    }

    private fun saveNote(html: String) {
        openNoteOfSeptalOccluder()
        type(html)
        app.click(R.id.iv_toolbar_save)
        // The wait ends on the text "Measured 5 mm", so this helper only suits HTML that shows it,
        // which every caller here passes.
        app.waitFor("the saved note on the product") { "Measured 5 mm" in app.text() }
    }

    @Test
    fun aSavedNoteShowsOnTheProduct() {
        saveNote("<b>Measured 5 mm</b>")
        assertEquals(R.id.productDetailFragment, app.destination())
    }

    /** Taps print until the product's notes are in and it asks whether to include them. */
    private fun printDialog(): MaterialDialog {
        app.waitFor("the notes for print") {
            // The tap sits inside the condition, so it is repeated on every check until a
            // MaterialDialog is showing.
            app.click(R.id.iv_toolbar_print)
            (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true
        }
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    /** The off-screen page of the print job once it has started. */
    private fun printPage(): WebView {
        app.waitFor("the print job") { !app.view<android.view.View>(R.id.iv_toolbar_print).isEnabled }
        val fragment = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<ProductDetailFragment>().single()
        // webViewRef is a private field read by reflection, so renaming it breaks this helper only
        // when the test runs. single() fails unless the nav host holds exactly one
        // ProductDetailFragment.
        return ReflectionHelpers.getField(fragment, "webViewRef")
    }

    @Test
    fun withANoteThePrintAsksWhetherToIncludeIt() {
        saveNote("<b>Measured 5 mm</b>")
        val dialog = printDialog()
        assertEquals(app.activity.getString(R.string.print_with_notes), dialog.getActionButton(WhichButton.POSITIVE).text.toString())
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        val page = printPage()
        val html = shadowOf(page).lastLoadDataWithBaseURL.data
        // The page HTML must hold the note text, both image file names and the safety text.
        for (part in listOf("Measured 5 mm", "product_10.webp", "label_asd.webp", "Do not use in patients with active infection"))
            assertTrue("$part in $html", html.contains(part))
        // Robolectric's WebView renders nothing, so the page-finished callback is called by hand.
        // After it, the print icon is expected to become enabled again.
        shadowOf(page).webViewClient.onPageFinished(page, null)
        app.waitFor("the print icon again") { app.view<android.view.View>(R.id.iv_toolbar_print).isEnabled }
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        openNoteOfSeptalOccluder()
        type("draft")
        app.click(R.id.iv_toolbar_cancel)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.id.notesFragment, app.destination())
    }

    @Test
    fun shareWritesTheNoteFileAndSendsItThroughTheFileProvider() {
        saveNote("<b>Measured 5 mm</b>")
        app.click(R.id.iv_create_note_icon)
        app.waitFor("the share button") { app.view<android.view.View>(R.id.iv_toolbar_share).isShown }
        // This text is typed after the save and never saved, yet the shared file below holds it,
        // so sharing uses the editor's current text.
        type("<b>Measured 6 mm</b>")
        app.click(R.id.iv_toolbar_share)
        lateinit var sent: Intent
        // nextStartedActivity takes the next started intent off Robolectric's queue, so the intent
        // is kept in sent as soon as it appears.
        app.waitFor("the share intent") { shadowOf(app.activity).nextStartedActivity?.also { sent = it } != null }
        // The started intent wraps the SEND intent under EXTRA_INTENT, the way a chooser intent
        // does.
        val send = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.galrania.sh.amplatzer.fileprovider", uri.authority)
        val json = app.activity.contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() }
        // typeId "10" is also the id whose imported files below conflict with the saved Septal
        // Occluder note, while a file with "11" imports without asking.
        assertTrue(json, json.contains("Measured 6 mm") && json.contains("\"typeId\":\"10\""))
    }

    /** A note file opened from another app: a VIEW intent with its content:// address. */
    private fun noteFile(name: String, json: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("content://notes.example/$name"))
        // ShadowContentResolver serves this stream for the URI. A byte stream stays at its end
        // once it has been read.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(intent.data, json.byteInputStream())
        return intent
    }

    @Test
    fun aNoteFileReachingTheRunningAppIsImported() {
        app.importedCatalogue()
        // onNewIntent is protected on Activity, so reflection calls it to hand the file to the
        // already running activity instead of launching with it.
        ReflectionHelpers.callInstanceMethod<Unit>(app.activity, "onNewIntent",
            ReflectionHelpers.ClassParameter.from(Intent::class.java, noteFile("a.amp", """{"typeId":"11","type":1,"content":"Other product"}""")))
        app.waitFor("the success toast") { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.status_note_import_success) }
    }

    @Test
    fun aConflictingNoteFileReachingTheRunningAppIsImportedOnContinue() {
        saveNote("<b>Measured 5 mm</b>")
        val file = """{"typeId":"10","type":1,"content":"Imported text"}"""
        ReflectionHelpers.callInstanceMethod<Unit>(app.activity, "onNewIntent",
            ReflectionHelpers.ClassParameter.from(Intent::class.java, noteFile("d.amp", file)))
        app.waitFor("the conflict dialog") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        // The file is registered again so the continue step reads a fresh stream. The earlier
        // stream was read when the conflicting typeId was found.
        noteFile("d.amp", file)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        app.waitFor("the success toast") { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.status_note_import_success) }
    }

    @Test
    fun printWithNotesTakesAModelNoteWhenTheProductHasNone() {
        app.importedCatalogue()
        app.openProduct("Occluders", "Septal Occluder")
        app.waitFor("the model row") { "9-ASD-006" in app.text() }
        // The note is written on the model 9-ASD-006, not on the product, and printing the product
        // with notes must still include it.
        app.clickText("9-ASD-006")
        app.waitFor("the model's note card") { "Create note" in app.text() }
        app.click(R.id.b_create_note)
        app.waitFor("the model's note") { app.destination() == R.id.notesFragment }
        type("Model 6 mm")
        app.click(R.id.iv_toolbar_save)
        app.waitFor("the model") { app.destination() == R.id.productModelDetailFragment }
        app.activity.onBackPressed()
        printDialog().getActionButton(WhichButton.POSITIVE).performClick()
        val html = shadowOf(printPage()).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("Model 6 mm"))
    }

    @Test
    fun aConflictingNoteFileAsksAndContinueOverwritesTheNote() {
        saveNote("<b>Measured 5 mm</b>")
        app.launch(noteFile("b.amp", """{"typeId":"10","type":1,"content":"Imported text"}"""))
        app.waitFor("the conflict dialog") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        noteFile("b.amp", """{"typeId":"10","type":1,"content":"Imported text"}""")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        app.waitFor("the categories") { "Occluders" in app.text() }
        app.openProduct("Occluders", "Septal Occluder")
        app.waitFor("the overwritten note") { "Imported text" in app.text() }
    }

    @Test
    fun aBrokenNoteFileShowsTheErrorDialog() {
        app.returningUser("be")
        app.launch(noteFile("c.amp", "not a note"))
        app.waitFor("the error dialog") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
    }
}
