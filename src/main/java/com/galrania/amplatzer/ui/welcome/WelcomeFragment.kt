/*
 * Shows the welcome screen with the country preselected in the WelcomeViewModel state, plus a
 * button to change location and a button to continue. Change location navigates to the countries
 * screen, and continue navigates to the disclaimer screen. Rendering happens in invalidate, which
 * MvRx calls with the current state. When no country was found, continue is hidden. Presses of
 * continue and each screen resume are logged through AnalyticsUtil.
 */
package com.galrania.amplatzer.ui.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.extensions.inflate
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class WelcomeFragment : BaseMvRxFragment(), Injectable {

    @Inject lateinit var analyticsUtil: AnalyticsUtil

    /**
     * fragmentViewModel scopes the view model to this fragment.
     */
    private val viewModel: WelcomeViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return container?.inflate(R.layout.fragment_welcome)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.b_change_location).setOnClickListener {
            findNavController().navigate(R.id.action_welcomeFragment_to_countriesFragment)
        }
        requireView().findViewById<MaterialButton>(R.id.b_continue).setOnClickListener {
            findNavController().navigate(R.id.action_welcomeFragment_to_disclaimerFragment)
            // The event is logged after the navigate call has been made.
            analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action), getString(R.string.analytics_action_press), getString(R.string.analytics_label_continue))
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsUtil.trackScreenName(getString(R.string.analytics_region_select))
    }

    /**
     * Both branches set all three views, so no text or visibility from an earlier state survives a
     * re-render; requireView throws if no view exists yet.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.noCountryFound) {
            requireView().findViewById<TextView>(R.id.tv_country_selection_txt).text = getString(R.string.no_country_preselected)
            requireView().findViewById<TextView>(R.id.tv_selected_country).text = getString(R.string.unknown_region)
            // With continue hidden, change location is the only way forward.
            requireView().findViewById<MaterialButton>(R.id.b_continue).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_country_selection_txt).text = getString(R.string.country_preselected)
            requireView().findViewById<TextView>(R.id.tv_selected_country).text = state.selectedCountry
            requireView().findViewById<MaterialButton>(R.id.b_continue).visibility = View.VISIBLE
        }
    }
}
