/*
 * Shows the settings screen: it inflates the layout, titles the toolbar, sends taps on the country
 * row to the countries screen and reports the screen name to analytics on each resume. The country
 * label is filled from SettingsViewModel state whenever MvRx calls invalidate, so it shows the
 * empty default until the view model has loaded the name.
 */
package com.galrania.amplatzer.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.extensions.inflate
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import javax.inject.Inject

/**
 * Screen in which the user can configure the application
 */
class SettingsFragment : BaseMvRxFragment(), Injectable {
    // Injected

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    // View Model

    private val viewModel: SettingsViewModel by fragmentViewModel()

    // Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The safe call yields a null view when no container is passed.
        return container?.inflate(R.layout.fragment_settings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup the toolbar
        requireView().findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.title_settings)

        // Listen to user actions
        requireView().findViewById<ConstraintLayout>(R.id.cl_country_select).setOnClickListener {
            // The action must be declared for this fragment's destination in the navigation graph,
            // or navigate throws.
            findNavController().navigate(R.id.action_settingsFragment_to_countriesFragment)
        }
    }

    override fun onResume() {
        super.onResume()

        // Track fragment.
        analyticsUtil.trackScreenName(getString(R.string.analytics_settings))
    }

    /**
     * Runs on each state update delivered by MvRx and copies the current country name into the
     * value label.
     */
    override fun invalidate() {
        withState(viewModel) { state: SettingsViewState ->
            requireView().findViewById<TextView>(R.id.tv_country_value).text = state.country
        }
    }

}
