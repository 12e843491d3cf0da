/*
 * Shows one highlight from the view model's state and handles leaving it. invalidate redraws the
 * title, caption, label card, image and button text from HighlightViewState.highlight each time
 * state changes, and sets up both buttons; both buttons mark the highlight not to be shown again.
 * onResume subscribes to the highlight for analytics and onPause disposes that subscription, so
 * the two must stay paired. gotoContent picks the exit by navigation type: product detail, an
 * outside http(s) link, or back.
 */
package com.galrania.amplatzer.ui.highlights

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import com.galrania.amplatzer.R
import com.galrania.amplatzer.common.data.HighlightNavType
import com.galrania.amplatzer.db.model.Highlight
import com.galrania.amplatzer.db.model.HighlightAndProduct
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailArgs
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.extensions.inflate
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class HighlightsFragment : BaseMvRxFragment(), Injectable {

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil
    /**
     * Scoped to this fragment, so the state lives as long as the fragment does.
     */
    private val viewModel: HighlightsViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = container?.inflate(R.layout.fragment_highlight)

    /**
     * Made at each resume and released at pause, so returning to the screen adds no second one.
     */
    private var screenNameSubscription: Disposable? = null

    override fun onPause() {
        super.onPause()
        // The field keeps the disposed subscription until the next onResume replaces it.
        screenNameSubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Runs when the highlight in state changes, and once on subscribing; a null highlight
        // sends no analytics.
        screenNameSubscription = viewModel.selectSubscribe(HighlightViewState::highlight) {
            it?.let {
                analyticsUtil.trackScreenName(
                    getString(R.string.analytics_highlight_full, it.highlight.title)
                )

                analyticsUtil.trackEvent(
                    getString(R.string.analytics_cat_ui_view),
                    getString(R.string.analytics_action_display),
                    getString(R.string.analytics_highlight_small, it.highlight.title)
                )
            }
        }
    }

    override fun invalidate(): Unit = withState(viewModel) {
        it.highlight?.let { hl ->
            val highlight = hl.highlight

            requireView().findViewById<TextView>(R.id.tv_title).text = highlight.title
            requireView().findViewById<TextView>(R.id.tv_content).text = highlight.caption

            // Hidden first so a redraw with a null label hides a card that an earlier state
            // showed; INVISIBLE keeps its space in the layout.
            requireView().findViewById<MaterialCardView>(R.id.mc_label).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tv_veeva).text = highlight.matVeevaNumber
            highlight.label?.let { label ->
                requireView().findViewById<TextView>(R.id.tv_label).text = label
                requireView().findViewById<MaterialCardView>(R.id.mc_label).visibility = View.VISIBLE
            }

            // Both views start as GONE, taking no space, and become visible only when a full image
            // link exists, so a redraw without one hides them again.
            requireView().findViewById<ImageView>(R.id.iv_highlight).visibility = View.GONE
            requireView().findViewById<MaterialCardView>(R.id.cv_highlight).visibility = View.GONE
            highlight.image?.full?.let { link ->
                val target = requireView().findViewById<ImageView>(R.id.iv_highlight)
                val loader = Coil.imageLoader(target.context)
                // Coil loads the link into the ImageView, which is made visible before loading
                // ends.
                val request = ImageRequest.Builder(target.context).data(link).target(target).build()
                loader.enqueue(request)
                requireView().findViewById<ImageView>(R.id.iv_highlight).visibility = View.VISIBLE
                requireView().findViewById<MaterialCardView>(R.id.cv_highlight).visibility =
                    View.VISIBLE
            }

            val navigation = highlight.navigation

            // Each invalidate sets a new listener, which replaces the old one and captures the
            // current navigation and highlight.
            requireView().findViewById<MaterialButton>(R.id.b_goto).setOnClickListener {
                if (navigation == null || navigation.type == HighlightNavType.NONE) {
                    analyticsUtil.trackEvent(
                        getString(R.string.analytics_cat_ui_action),
                        getString(R.string.analytics_action_press),
                        getString(R.string.analytics_highlight_close)
                    )
                    findNavController().popBackStack()
                } else {
                    gotoContent(navigation, hl)

                    analyticsUtil.trackEvent(
                        getString(R.string.analytics_cat_ui_action),
                        getString(R.string.analytics_action_press),
                        getString(R.string.analytics_highlight_goto, highlight.title)
                    )
                }

                // Runs after the close or the navigation, on every press.
                viewModel.updateHighlightToNotShowAgain(highlight.id)
            }
            val gotoButton = requireView().findViewById<MaterialButton>(R.id.b_goto)
            // Without navigation the button falls back to the dialog OK text.
            gotoButton.text =
                if (navigation != null) navigation.button else getString(R.string.dialog_ok_button)

            requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                viewModel.updateHighlightToNotShowAgain(highlight.id)
                analyticsUtil.trackEvent(
                    getString(R.string.analytics_cat_ui_action),
                    getString(R.string.analytics_action_press),
                    getString(R.string.analytics_highlight_close)
                )
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Reached only with a type other than NONE, so the NONE branch does nothing.
     */
    private fun gotoContent(navigation: Highlight.Navigation, highlightAndProduct: HighlightAndProduct) {
        when (navigation.type) {
            HighlightNavType.PRODUCT -> {
                val product = highlightAndProduct.product
                // A PRODUCT highlight with no linked product closes the screen instead of opening
                // detail.
                if (product != null) {
                    findNavController().navigate(
                        R.id.action_highlightsFragment_to_productDetailFragment,
                        bundleOf(MvRx.KEY_ARG to ProductDetailArgs(product.id))
                    )
                } else {
                    findNavController().popBackStack()
                }
            }

            HighlightNavType.URL -> {
                val link = navigation.link
                // Only http and https links open outside the app; any other scheme closes the
                // screen.
                if (link.startsWith("http://") || link.startsWith("https://")) {

                    // Logged before the handler check, so the event is sent even when no app opens
                    // the link.
                    analyticsUtil.trackEvent(
                        getString(R.string.analytics_cat_outbound),
                        getString(R.string.analytics_action_open),
                        link
                    )

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    val packageManager = requireActivity().packageManager
                    // Only open the link when some app can handle it
                    val resolveInfos = packageManager?.queryIntentActivities(intent, 0)
                    // When packageManager is null, or no activity matches, nothing starts and the
                    // screen stays open.
                    if (!resolveInfos.isNullOrEmpty()) {
                        startActivity(intent)
                    }
                } else {
                    findNavController().popBackStack()
                }
            }

            HighlightNavType.NONE -> Unit
        }
    }
}
