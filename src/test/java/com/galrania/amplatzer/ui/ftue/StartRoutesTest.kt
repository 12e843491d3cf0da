/*
 * Checks which screen a returning Belgian user reaches first, as set by stored settings and by the
 * version file the server returns: an update screen for a newer version, the tour when
 * key_last_feature_no is behind, the full highlight when key_last_full_highlight is 0. Each test
 * changes settings in start before the launch, and serveVersion must run before start so the app's
 * version request is answered by it.
 */
package com.galrania.amplatzer.ui.ftue

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View
import androidx.navigation.Navigation
import com.galrania.amplatzer.AppRun
import com.galrania.amplatzer.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What a returning user is shown first: an update, the what's-new tour or the full highlight. */
@RunWith(RobolectricTestRunner::class)
class StartRoutesTest {

    @get:Rule
    val app = AppRun()

    /** A returning user of Belgium, with the settings that [prefs] changes, starts the app. */
    private fun start(prefs: (SharedPreferences.Editor) -> Unit) {
        // returningUser writes its settings first, so the changes passed in override them.
        app.returningUser("be")
        prefs(app.prefs().edit())
        app.launch()
    }

    private fun serveVersion(json: String) {
        val standIn = app.server.dispatcher
        app.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/version_android.json") MockResponse().setBody(json) else standIn.dispatch(request)
        }
    }

    @Test
    fun aNewerVersionOpensTheUpdateScreenAndIgnoreStoresTheDate() {
        serveVersion("""{"MandatoryUpdate":false,"VersionMajor":2,"VersionMinor":2,"VersionPatch":0}""")
        // key_ignore at 0 means no ignore date is stored.
        start { it.putLong("key_ignore", 0).commit() }
        app.waitFor("the update screen") { app.destination() == R.id.versionUpdateFragment }
        app.click(R.id.b_update)
        // nextStartedActivity takes the intent the update button started.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.activity).nextStartedActivity.action)
        app.click(R.id.b_ignore)
        assertTrue(app.prefs().getLong("key_ignore", 0) > 0)
        assertEquals(R.id.categoriesFragment, app.destination())
    }

    @Test
    fun theInstalledVersionBeingTheLatestGoesOnToTheTour() {
        val application = RuntimeEnvironment.getApplication()
        // With the installed version equal to the served 2.2.0, even a mandatory update is skipped
        // and the tour comes next.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).versionName = "2.2.0"
        serveVersion("""{"MandatoryUpdate":true,"VersionMajor":2,"VersionMinor":2,"VersionPatch":0}""")
        start { it.putLong("key_ignore", 0).putInt("key_last_feature_no", 0).commit() }
        app.waitFor("the tour") { "Device selector" in app.text() && "Skip" in app.text() }
    }

    @Test
    fun aMandatoryUpdateHasNoIgnoreAndNoWayBack() {
        serveVersion("""{"MandatoryUpdate":true,"VersionMajor":3,"VersionMinor":0,"VersionPatch":0}""")
        start { it.putLong("key_ignore", 0).commit() }
        app.waitFor("the update screen") { app.destination() == R.id.versionUpdateFragment }
        assertEquals(View.GONE, app.view<View>(R.id.b_ignore).visibility)
        // No previous back stack entry: the update screen is the only destination, so back cannot
        // leave it.
        assertEquals(null, Navigation.findNavController(app.activity, R.id.nav_host).previousBackStackEntry)
    }

    @Test
    fun newFeaturesOpenTheTourAndDoneStoresTheLastOne() {
        start { it.putInt("key_last_feature_no", 0).commit() }
        app.waitFor("the tour") { "Device selector" in app.text() && "Skip" in app.text() }
        app.click(R.id.b_next)
        app.waitFor("the last feature") { "Notes" in app.text() && app.activity.getString(R.string.done) in app.text() }
        app.click(R.id.b_next)
        app.waitFor("the end of the tour") { app.destination() == R.id.categoriesFragment }
        // The tour has two pages, so Done stores 2 as the last feature number.
        assertEquals(2, app.prefs().getInt("key_last_feature_no", 0))
    }

    @Test
    fun theFullHighlightOpensItsLinkAndIsNotShownAgain() {
        start { it.putLong("key_last_full_highlight", 0).commit() }
        app.waitFor("the full highlight") { "Duct Occluder II" in app.text() }
        // Registers a handler for the link so Robolectric's package manager resolves the view
        // intent.
        shadowOf(app.activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news")), ResolveInfo())
        app.click(R.id.b_goto)
        assertEquals("https://example.com/news", shadowOf(app.activity).nextStartedActivity.dataString)
        // The flag may be written after the click returns, so the test polls the app's database
        // file read-only until row 2 has never_show_again set to 1.
        app.waitFor("never show again stored") {
            SQLiteDatabase.openDatabase(app.activity.getDatabasePath("database.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT never_show_again FROM highlights WHERE id = ?", arrayOf("2")).use { it.moveToFirst() && it.getInt(0) == 1 }
            }
        }
    }
}
