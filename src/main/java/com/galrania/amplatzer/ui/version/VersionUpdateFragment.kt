/*
 * Shows an app update screen that hides the bottom navigation bar and offers two buttons, ignore
 * and update. When the mandatory argument is true, the ignore button is hidden. Ignoring records
 * the current time through the view model and then navigates up. Updating opens this package's
 * store listing, with a web page as the fallback. Both button presses and each screen view are
 * logged through AnalyticsUtil.
 */
package com.galrania.amplatzer.ui.version

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.di.viewmodel.ViewmodelFactory
import com.galrania.util.extensions.inflate
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class VersionUpdateFragment : Fragment(), Injectable {
    companion object {
        /**
         * Bundle key read as a Boolean in onViewCreated; a missing key counts as false.
         */
        const val ARG_MANDATORY = "mandatory"
    }

    @Inject
    lateinit var viewModelFactory: ViewmodelFactory
    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    /**
     * Created lazily on first access using the injected factory, so injection must be done before
     * anything touches viewModel.
     */
    val viewModel: VersionUpdateViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If container is null, no view is returned.
        return container?.inflate(R.layout.fragment_version)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().window.statusBarColor = Color.TRANSPARENT
        // Setting systemUiVisibility to 0 clears any UI flags set earlier on the decor view.
        requireActivity().window.decorView.systemUiVisibility = 0

        requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.GONE

        // Missing arguments or a false value both leave the ignore button visible.
        arguments?.getBoolean(ARG_MANDATORY, false)?.let { isMandatory ->
            if (isMandatory) {
                requireView().findViewById<MaterialButton>(R.id.b_ignore).visibility = View.GONE
            }
        }

        requireView().findViewById<MaterialButton>(R.id.b_ignore).setOnClickListener {
            analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action), getString(R.string.analytics_action_press), getString(R.string.analytics_label_update_ignore))
            // Stores the ignore time before leaving, so the moment of dismissal is recorded.
            viewModel.updateLastIgnoreDate()
            findNavController().navigateUp()
        }

        requireView().findViewById<MaterialButton>(R.id.b_update).setOnClickListener {
            analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action), getString(R.string.analytics_action_press), getString(R.string.analytics_label_update))
            try {
                // setPackage limits the intent to the Play Store app; when that app is absent,
                // startActivity throws ActivityNotFoundException, which is caught below.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireActivity().packageName}")).apply { setPackage("com.android.vending") })
            } catch (e: ActivityNotFoundException) {
                // No Play Store app installed: open the store page in a browser instead
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireActivity().packageName}")))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the screen name again.
        analyticsUtil.trackScreenName(getString(R.string.analytics_version))
    }
}
