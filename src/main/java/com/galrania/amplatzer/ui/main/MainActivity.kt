/*
 * Hosts the navigation graph with a bottom navigation bar, and on each destination change sets the
 * status bar style and whether the bar shows. MainViewModel is built from the injected factory;
 * the activity observes its import results and one-shot view events and turns them into toasts,
 * dialogs or navigation. Note files that arrive as ACTION_VIEW intents, at creation or through
 * onNewIntent, go to the view model for import, and a conflict result re-imports the current
 * intent's data against the conflicting note id.
 */
package com.galrania.amplatzer.ui.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.MvRxViewModelProvider
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.amplatzer.util.notes.importer.Conflict
import com.galrania.amplatzer.util.notes.importer.Error
import com.galrania.amplatzer.util.notes.importer.ImportResult
import com.galrania.amplatzer.util.notes.importer.Success
import com.galrania.util.di.viewmodel.ViewmodelFactory
import com.galrania.util.viewmodel.Event
import com.galrania.util.viewmodel.EventObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class MainActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewmodelFactory

    @Inject
    lateinit var viewModelProvider: MvRxViewModelProvider

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    /**
     * Created lazily from viewModelFactory on first access, and the first access is in onCreate,
     * so the factory must already be injected by then.
     */
    val viewModel: MainViewModel by viewModels { viewModelFactory }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only configurations whose is_phone resource is true are locked to portrait; the others
        // rotate freely.
        if (resources.getBoolean(R.bool.is_phone)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Reset only on a fresh start; on recreation the bundle is non-null, so the view model's
        // existing collapse state is kept.
        if (savedInstanceState == null) {
            viewModel.resetHighlightCollapseState()
        }
        setContentView(R.layout.main_activity)

        // Needs the layout set just above; before setContentView there is no nav_host to find.
        val navController = Navigation.findNavController(this, R.id.nav_host)
        val bottomNavView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavView.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                // Four groups of destinations. Main screens get a light status bar with the bottom
                // bar shown. Onboarding, update and notes screens get a light bar with it hidden.
                // The pager and highlights get a transparent bar with it hidden. Product and
                // selector screens get a transparent bar with it shown. Any other id shows the
                // bottom bar and clears the system UI flags but leaves the status bar colour as it
                // was.
                when (destination.id) {
                    R.id.categoriesFragment, R.id.categoryDetailFragment, R.id.settingsFragment,
                    R.id.searchFragment, R.id.mrConditionalFragment, R.id.aboutFragment -> {
                        setLightStatusBar()
                        toggleBottomNavigationViewVisibility(true)
                    }
                    R.id.welcomeFragment, R.id.disclaimerFragment, R.id.countriesFragment,
                    R.id.availabilityFragment, R.id.physicianConfirmationFragment, R.id.versionUpdateFragment, R.id.notesFragment-> {
                        setLightStatusBar()
                        toggleBottomNavigationViewVisibility(false)
                    }
                    R.id.featurePagerFragment, R.id.highlightsFragment -> {
                        setTransparentStatusBar()
                        toggleBottomNavigationViewVisibility(false)
                    }
                    R.id.productDetailFragment, R.id.productModelDetailFragment, R.id.selectorFragment -> {
                        setTransparentStatusBar()
                        toggleBottomNavigationViewVisibility(true)
                    }
                    else -> {
                        toggleBottomNavigationViewVisibility(true)
                        resetStatusBar()
                    }
                }
            }
        })

        // Results come wrapped in Event, so handleImportStatus consumes each one only once even
        // when the observer fires again.
        viewModel.importResult.observe(this, Observer {
            handleImportStatus(it)
        })

        viewModel.viewEvent.observe(this, EventObserver {
            handleViewEvents(it)
        })

        // Handles a note file opened from outside when the activity is created; intents delivered
        // to the running activity come through onNewIntent instead.
        intent?.let {
            if (it.action == Intent.ACTION_VIEW) {
                intent?.data?.let { fileUri ->
                    handleIncomingNoteFile(fileUri)
                }
            }
        }
    }

    private fun handleViewEvents(viewEvent: ViewEvent) {
        when (viewEvent) {
            is RegulatoryDataMissing -> findNavController(R.id.nav_host).navigate(R.id.action_categoriesFragment_to_welcomeFragment)
            is VersionUpdateAvailable -> {
                // The update screen receives the flag under the "mandatory" key.
                val args = bundleOf("mandatory" to viewEvent.mandatory)
                // A mandatory update pops categoriesFragment and everything above it, so Back
                // cannot return to it. An optional update uses the default options and leaves the
                // current screen on the back stack beneath the update screen.
                val navOptions = when {
                    viewEvent.mandatory -> {
                        NavOptions.Builder().setPopUpTo(R.id.categoriesFragment, true).build()
                    }
                    else -> {
                        null
                    }
                }
                findNavController(R.id.nav_host).navigate(R.id.versionUpdateFragment, args, navOptions)

            }
            is NewFeaturesAvailable -> findNavController(R.id.nav_host).navigate(R.id.action_categoriesFragment_to_featuresFragment)
            is FullHighLights -> findNavController(R.id.nav_host).navigate(R.id.action_categoriesFragment_to_highlightsFragment)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The conflict dialog's continue reads getIntent(), so it must be this file's intent.
        setIntent(intent)
        intent?.let {
            if (it.action == Intent.ACTION_VIEW) {
                intent.data?.let { fileUri ->
                    handleIncomingNoteFile(fileUri)
                }
            }
        }
    }

    private fun handleImportStatus(importFileEvent: Event<ImportResult>?) {
        // A null event or one already consumed does nothing.
        importFileEvent?.getContentIfNotHandled()?.let { importStatus ->
            when (importStatus) {
                // Success and Error are compared as singletons; only Conflict carries data, the
                // existing noteId.
                Success -> {
                    analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action),
                        getString(R.string.analytics_action_import), getString(R.string.analytics_label_note))
                    Toast.makeText(this@MainActivity, R.string.status_note_import_success, Toast.LENGTH_LONG).show()
                }
                is Conflict -> {
                    MaterialDialog(this).show {
                        title(R.string.import_title_warning)
                        message(R.string.import_content_warning_overwrite)
                        positiveButton(R.string.dialog_continue) {
                            // Reads getIntent(), the intent of the file being imported: the
                            // launching one, or the latest that onNewIntent set.
                            val data = intent.data!!
                            // Imports the same file again, passing the conflicting note's id so
                            // that the existing note is overwritten, as the dialog warns.
                            viewModel.importNote(data, importStatus.noteId)
                        }
                        negativeButton(R.string.dialog_cancel) { dismiss() }
                    }
                }
                Error -> {
                    MaterialDialog(this).show {
                        title(R.string.import_title_error)
                        message(R.string.import_content_error)
                        positiveButton(R.string.dialog_ok_button) { dismiss() }
                    }
                }
            }

        }
    }

    private fun handleIncomingNoteFile(fileUri: Uri) {
        // Starts the import without a note id; whether it succeeded, conflicted or failed comes
        // back later through importResult.
        viewModel.importNote(fileUri)
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Changes only the colour and leaves the system UI flags as they are, so a light-status-bar
     * flag set earlier stays on.
     */
    fun setTransparentStatusBar() {
        window.statusBarColor = android.graphics.Color.TRANSPARENT
    }

    /**
     * Light status icons need API 23. Older devices get a grey bar instead so the white icons stay
     * readable. Assigning systemUiVisibility replaces every other flag with this one.
     */
    fun setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.white)
        } else {
            window.statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.statusbar_grey)
        }
    }

    fun resetStatusBar() {
        // Clears all system UI flags, the light-status-bar one included, but keeps the current bar
        // colour.
        window.decorView.systemUiVisibility = 0
    }

    fun toggleBottomNavigationViewVisibility(isVisible: Boolean) {
        // Looked up on each call rather than cached; GONE lets the layout take back the bar's
        // space, which INVISIBLE would not.
        val bottomNavView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
