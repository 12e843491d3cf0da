package com.galrania.amplatzer

import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.Navigation
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.apiservice.standin.ApiStandIn
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The app as the README's start runs it: the API stand-in on loopback, then MainActivity. Helpers
 * wait for the app's background work, which runs on Rx's io threads.
 */
class AppRun : ExternalResource() {
    lateinit var server: MockWebServer
    lateinit var activity: MainActivity

    override fun before() {
        server = ApiStandIn.start()
    }

    override fun after() {
        server.shutdown()
    }

    fun launch(intent: Intent? = null): MainActivity = Launcher.launch(intent).also { activity = it }

    fun destination(): Int? = Navigation.findNavController(activity, R.id.nav_host).currentDestination?.id

    fun text(): List<String> = Launcher.visibleText(activity.window.decorView)

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** The app's settings, which a test may fill before launch() as earlier runs would have. */
    fun prefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /**
     * A user who chose [country], agreed, saw the feature tour and today's full highlight; the
     * catalogue was never imported.
     */
    fun returningUser(country: String) {
        prefs().edit().putString("key_country", country).putBoolean("key_state", true)
            .putBoolean("key_confirmation_shown", true).putInt("key_last_feature_no", 2)
            .putLong("key_last_full_highlight", System.currentTimeMillis() / 1000)
            .putInt("key_build_number", 794).putString("pref_language", "en").commit()
    }

    /** Launches as a [returningUser] after an app update, which imports the catalogue again. */
    fun importedCatalogue(country: String = "be") {
        returningUser(country)
        prefs().edit().remove("key_build_number").commit()
        launch()
        waitFor("the categories") { "Occluders" in text() }
    }

    /** Opens [product] from the list of [category] on the categories screen. */
    fun openProduct(category: String, product: String) {
        clickRow(category)
        waitFor("the products of $category") { product in text() }
        clickRow(product)
    }

    /** Taps the view that shows [text], or the nearest parent of it that takes taps. */
    fun clickText(text: String) {
        var view: View = findText(activity.window.decorView, text) ?: throw AssertionError("no \"$text\" in ${text()}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Taps the list row that shows [text]. */
    fun clickRow(text: String) {
        var row: View = findText(activity.window.decorView, text) ?: throw AssertionError("no row \"$text\" in ${text()}")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        idle()
    }

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** Runs the main looper until [condition] holds, for up to ten seconds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen: ${text()}")
            Thread.sleep(20)
        }
    }

    fun idle() = ShadowLooper.idleMainLooper()

    private fun findText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
