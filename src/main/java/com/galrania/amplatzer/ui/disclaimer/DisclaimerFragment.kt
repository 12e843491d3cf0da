/*
 * Shows the disclaimer's HTML text with one button whose behaviour depends on state.showOnly.
 * onCreate subscribes to the view model's viewEvent so that emitted events navigate to the
 * categories or physician-confirmation screen. invalidate rebuilds the button and the text from
 * every new state. In show-only mode the button reads OK and only navigates back. Otherwise it
 * records agreement through the view model and logs an analytics event.
 */
package com.galrania.amplatzer.ui.disclaimer

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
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

/**
 * The fragment responsible for the disclaimer screen
 */
class DisclaimerFragment : BaseMvRxFragment(), Injectable {
    
    @Inject
    lateinit var analyticsUtil: AnalyticsUtil
    
    private val viewModel: DisclaimerViewModel by fragmentViewModel()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // uniqueOnly() keeps an event that was already delivered from being handled again, so the
        // same navigation is not repeated.
        viewModel.selectSubscribe(
            DisclaimerViewState::viewEvent,
            uniqueOnly(), ::handleViewEvents
        )
    }
    
    /**
     * With a null container the safe call yields null, so no view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        container?.inflate(R.layout.fragment_disclaimer)
    
    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, including returns from other screens, not only on
        // first creation.
        analyticsUtil.trackScreenName(getString(R.string.analytics_disclaimer))
    }
    
    /**
     * Runs on each state change and replaces the button's click listener each time, so only the
     * listener for the current showOnly value is active.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.showOnly) {
            requireView().findViewById<MaterialButton>(R.id.b_agree).text =
                getString(R.string.dialog_ok_button)
            requireView().findViewById<MaterialButton>(R.id.b_agree).setOnClickListener {
                findNavController().navigateUp()
            }
        } else {
            requireView().findViewById<MaterialButton>(R.id.b_agree).setOnClickListener {
                viewModel.agreeToDisclaimer()
                analyticsUtil.trackEvent(
                    getString(R.string.analytics_cat_ui_action),
                    getString(R.string.analytics_action_press),
                    getString(R.string.analytics_label_accept_disclaimer)
                )
            }
        }
        requireView().findViewById<MaterialButton>(R.id.b_agree).visibility = View.VISIBLE
        
        // The fromHtml overload with a mode flag exists from API 24 (N) on. Older versions use the
        // one-argument form. A null disclaimer gives empty text.
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                state.disclaimer?.toc ?: "",
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(state.disclaimer?.toc ?: "")
        }
        // Without LinkMovementMethod, links in the HTML would show but could not be tapped.
        requireView().findViewById<TextView>(R.id.tv_disclaimer_txt).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tv_disclaimer_txt).text = spanned
    }
    
    private fun handleViewEvents(event: ViewEvent?) {
        // Null and any other event types fall through to the empty else branch and do nothing.
        when (event) {
            is UserAgreedToDisclaimer -> {
                findNavController().navigate(R.id.action_disclaimerFragment_to_categoriesFragment)
            }
            is ShowPhysicianConfirmation -> {
                findNavController().navigate(R.id.action_disclaimerFragment_to_physicianConfirmationFragment)
            }
            else -> {}
        }
    }
}
