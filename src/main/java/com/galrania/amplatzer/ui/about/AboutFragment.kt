/*
 * Builds the about screen: it writes a build-info line, then shows or hides a set of link cards
 * depending on the country stored in PreferencesRepository. Each card or button click either opens
 * a web page, drafts an email, opens the open-source licenses list or navigates to the disclaimer,
 * and logs an analytics event through the injected AnalyticsUtil. openUrl and composeEmail each
 * check that some installed app can handle the intent before starting it. analyticsUtil is
 * lateinit, so it must be injected before any click handler runs.
 */
package com.galrania.amplatzer.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MvRx
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.repository.preferences.PreferencesRepository
import com.galrania.amplatzer.ui.disclaimer.DisclaimerArgs
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.extensions.inflate
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import java.util.Locale
import javax.inject.Inject

class AboutFragment : Fragment(), Injectable {
    /**
     * Reading this lateinit field before injection has set it throws
     * UninitializedPropertyAccessException, and every click handler below reads it.
     */
    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    /**
     * When container is null this returns null, so no view is created and onViewCreated is not
     * called.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.inflate(R.layout.fragment_about)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bottom navigation is the activity's, which exists before this fragment's view.
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.apply {
            // Sets the bottom navigation's bottom padding to the system window bottom inset so its
            // items sit above the system bar, keeping the other three paddings; returning insets
            // unchanged passes them on to other views.
            setOnApplyWindowInsetsListener { v, insets ->
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.systemWindowInsetBottom)
                insets
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new PreferencesRepository is built from the application each time the view is created,
        // not shared across calls.
        val preferences = PreferencesRepository(requireActivity().application)

        // With the two literals the text reads "<mat_number> | App v2.1.0 (794)", formatted in the
        // device's default locale.
        requireView().findViewById<TextView>(R.id.tv_build_info).text = String.format(
            Locale.getDefault(),
            "%s | App v%s (%s)",
            getString(R.string.mat_number),
            "2.1.0",
            794
        )

        // Country "fr" hides the info text and five cards and attaches no listeners to four of
        // them; any other value shows them all and wires their clicks.
        if (preferences.selectedCountry == "fr") {
            requireView().findViewById<TextView>(R.id.tv_info).visibility = View.GONE
            requireView().findViewById<MaterialCardView>(R.id.mc_my_amplatzer).visibility = View.GONE
            requireView().findViewById<MaterialCardView>(R.id.mc_abbott).visibility = View.GONE
            requireView().findViewById<MaterialCardView>(R.id.mc_abbottstrucuralheart).visibility = View.GONE
            requireView().findViewById<MaterialCardView>(R.id.mc_crypto).visibility = View.GONE
            requireView().findViewById<MaterialCardView>(R.id.mc_ongoing).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
            requireView().findViewById<MaterialCardView>(R.id.mc_abbott).visibility = View.VISIBLE
            requireView().findViewById<MaterialCardView>(R.id.mc_abbottstrucuralheart).visibility = View.VISIBLE
            requireView().findViewById<MaterialCardView>(R.id.mc_my_amplatzer).visibility = View.VISIBLE
            requireView().findViewById<MaterialCardView>(R.id.mc_crypto).visibility = View.VISIBLE
            requireView().findViewById<MaterialCardView>(R.id.mc_ongoing).visibility = View.VISIBLE

            // The listeners for this card and the next two exist only in this branch, so under
            // "fr" those cards have no click handler.
            requireView().findViewById<MaterialCardView>(R.id.mc_ongoing).setOnClickListener {
                // selectedCountry is read again when the card is tapped, not when the listener is
                // attached; "us" picks one page and every other value the other.
                val url = if (preferences.selectedCountry == "us") {
                    "https://www.product-site.example/us/hcp/ongoing-clinical-trials"
                } else {
                    "https://www.product-site.example/int/hcp/ongoing-clinical-trials"
                }
                // If no app can open the URL, openUrl does nothing, but the analytics event below
                // is still sent.
                openUrl(url)

                // Analytics event
                analyticsUtil.trackEvent(
                    getString(R.string.analytics_cat_outbound),
                    getString(R.string.analytics_action_open),
                    url
                )
            }

            requireView().findViewById<MaterialCardView>(R.id.mc_abbott).setOnClickListener {
                openUrl(getString(R.string.url_abbott))

                // Analytics event
                analyticsUtil.trackEvent(
                    getString(R.string.analytics_cat_outbound),
                    getString(R.string.analytics_action_open),
                    getString(R.string.url_abbott)
                )
            }
            requireView().findViewById<MaterialCardView>(R.id.mc_abbottstrucuralheart).setOnClickListener {
                openUrl(getString(R.string.url_abbotstructural))

                // Analytics event
                analyticsUtil.trackEvent(
                    getString(R.string.analytics_cat_outbound),
                    getString(R.string.analytics_action_open),
                    getString(R.string.url_abbotstructural)
                )
            }
            requireView().findViewById<MaterialCardView>(R.id.mc_my_amplatzer).setOnClickListener {
                openUrl(getString(R.string.url_myamplatzer))

                // Analytics event
                analyticsUtil.trackEvent(
                    getString(R.string.analytics_cat_outbound),
                    getString(R.string.analytics_action_open),
                    getString(R.string.url_myamplatzer)
                )
            }
        }
        // Set outside the country check, so this card gets a listener in both branches even when
        // it is hidden.
        requireView().findViewById<MaterialCardView>(R.id.mc_crypto).setOnClickListener {
            openUrl(getString(R.string.url_cryptogenicstroke))

            // Analytics event
            analyticsUtil.trackEvent(
                getString(R.string.analytics_cat_outbound),
                getString(R.string.analytics_action_open),
                getString(R.string.url_cryptogenicstroke)
            )
        }

        requireView().findViewById<MaterialButton>(R.id.b_privacy).setOnClickListener {
            openUrl(getString(R.string.url_privacy_policy))

            // Analytics event
            analyticsUtil.trackEvent(
                getString(R.string.analytics_cat_outbound),
                getString(R.string.analytics_action_open),
                getString(R.string.url_privacy_policy)
            )
        }

        // The event's label is the terms URL, but the click navigates inside the app to the
        // disclaimer screen instead of opening that URL.
        requireView().findViewById<MaterialButton>(R.id.b_terms).setOnClickListener {
            // Analytics event
            analyticsUtil.trackEvent(
                getString(R.string.analytics_cat_outbound),
                getString(R.string.analytics_action_open),
                getString(R.string.url_terms_and_conditions)
            )

            // The args are stored under MvRx.KEY_ARG, the key MvRx uses to pass a fragment's
            // arguments.
            val args = bundleOf(MvRx.KEY_ARG to DisclaimerArgs(true))
            findNavController().navigate(R.id.action_about_to_disclaimer, args)
        }

        requireView().findViewById<MaterialButton>(R.id.b_acknowledgements).setOnClickListener {
            // Analytics event
            analyticsUtil.trackEvent(
                getString(R.string.analytics_cat_ui_action),
                getString(R.string.analytics_action_press),
                getString(R.string.analytics_label_acknowledgements)
            )

            // Starts the Play services activity that lists the open-source licenses bundled with
            // the app, without a resolve check.
            startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
        }

        requireView().findViewById<MaterialButton>(R.id.b_contact).setOnClickListener {
            // The subject comes from the contact_email_subject string with the version string and
            // build number as its format arguments.
            composeEmail(
                arrayOf(getString(R.string.contact_emailaddress)),
                getString(R.string.contact_email_subject, "2.1.0", 794)
            )

            // Analytics event
            analyticsUtil.trackEvent(
                getString(R.string.analytics_cat_outbound),
                getString(R.string.analytics_action_open),
                getString(R.string.contact_emailaddress)
            )
        }
    }

    /**
     * Parses the URL into a VIEW intent; if resolveActivity finds no handler the call returns with
     * no feedback to the user, unlike composeEmail.
     */
    private fun openUrl(url: String) {
        val webPage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webPage)
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun composeEmail(addresses: Array<String>, subject: String) {
        // SENDTO with a bare "mailto:" URI limits handlers to email apps, while the recipients and
        // subject travel as extras rather than in the URI.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        } else {
            // Shown only when no email app can handle the intent; context is nullable here, unlike
            // requireActivity above.
            Toast.makeText(context, getString(R.string.contact_no_email), Toast.LENGTH_LONG).show()
        }
    }
}
