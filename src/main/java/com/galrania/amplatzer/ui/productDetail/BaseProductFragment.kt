/*
 * Base fragment for product detail screens that styles a shared toolbar and drives a collapsing
 * header image. onViewCreated tints the toolbar icons and title white, wires the up arrow to
 * navigation and pads the app bar by the top system inset. Subclasses call setupProductImage on a
 * ProductDetailInfo once the view exists. It resolves drawables from the product's image reference
 * and picks one of three layouts: two images with a swap toggle, one image, or no image. When an
 * image is shown, it hands scrolling to setupScrollListeners, which attaches the shared
 * offsetChangeListener to the app bar.
 */
package com.galrania.amplatzer.ui.productDetail

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductDetailInfo
import com.galrania.amplatzer.ui.productDetail.product.ProductImageFragment
import com.afollestad.materialdialogs.utils.MDUtil
import com.airbnb.mvrx.BaseMvRxFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView

abstract class BaseProductFragment : BaseMvRxFragment() {

    /**
     * A single listener instance is kept so that setupScrollListeners and the no-image branch
     * remove exactly the object that was added.
     */
    private val offsetChangeListener = ScaleImageOffsetChangeListener()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_toolbar_up).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_toolbar_up).setOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<ImageView>(R.id.iv_toolbar_up).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
            R.color.white))
        requireView().findViewById<ImageView>(R.id.iv_toolbar_cancel).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
            R.color.white))
        requireView().findViewById<ImageView>(R.id.iv_toolbar_print).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
            R.color.white))
        requireView().findViewById<ImageView>(R.id.iv_toolbar_info).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
            R.color.white))
        requireView().findViewById<ImageView>(R.id.iv_toolbar_save).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
            R.color.white))
        requireView().findViewById<ImageView>(R.id.iv_toolbar_share).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
            R.color.white))
        requireView().findViewById<TextView>(R.id.tv_toolbar_title).setTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
        )
        // Pads the top of the app bar by the status-bar inset, using MDUtil's updatePadding
        // extension, so that its content is not drawn under the status bar. The insets are
        // returned unchanged.
        requireView().findViewById<AppBarLayout>(R.id.abl_collapsing_parent).setOnApplyWindowInsetsListener { v, insets ->
            with(MDUtil) {
                v.updatePadding(top = insets.systemWindowInsetTop)
            }
            insets
        }
    }

    /**
     * Extension on ProductDetailInfo, so startColor, endColor and imageRef come from the receiver.
     * It must run after onViewCreated because every step goes through requireView(). With
     * initialToggle true, the default image is large and the impression image sits in the toggle
     * thumbnail. With false, the two start swapped.
     */
    fun ProductDetailInfo.setupProductImage(initialToggle: Boolean) {

        /* Setup default for fragment */
        var toggled = initialToggle

        /* Setup gradient color for toggle button background */
        val startColorInt = Color.parseColor(startColor)
        // Color.parseColor throws IllegalArgumentException if either product color string is not a
        // valid color, so setup stops here on malformed color data.
        val endColorInt = Color.parseColor(endColor)
        val colorGradient =
            GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(startColorInt, endColorInt))
        colorGradient.setSize(600, 342)

        /* Setup default gradient color */
        val defaultGradient = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(Color.parseColor("#C3E6E9"), Color.parseColor("#5BC2E7"))
        )
        defaultGradient.setSize(600, 342)

        /* Find if technical view image */
        val imageRefName = imageRef.replace("-", "_")
        // Android resource names cannot contain hyphens, so imageRef is converted first. For
        // example, "abc-12" looks up the drawables abc_12 and abc_12_impression. getIdentifier
        // returns 0 when nothing matches, and the branches below test for that 0.
        val imageIdDefault = resources.getIdentifier(imageRefName, "drawable", requireActivity().packageName)
        val impressionName = imageRef.replace("-", "_") + "_impression"
        val imageIdImpression = resources.getIdentifier(impressionName, "drawable", requireActivity().packageName)

        /* Set default button text and background color */
        if (toggled){
            requireView().findViewById<TextView>(R.id.tv_toggle).text = getString(R.string.product_view)
            // The page and the toggle card always carry opposite gradients, so the card previews
            // the colors of the other state.
            requireView().findViewById<CoordinatorLayout>(R.id.cl_root).background = defaultGradient
            requireView().findViewById<MaterialCardView>(R.id.cv_toggle).background = colorGradient
        }
        else {
            requireView().findViewById<TextView>(R.id.tv_toggle).text = getString(R.string.technical_view)
            requireView().findViewById<CoordinatorLayout>(R.id.cl_root).background = colorGradient
            requireView().findViewById<MaterialCardView>(R.id.cv_toggle).background = defaultGradient
        }

        /* Two images */
        if ((imageIdDefault != 0) && (imageIdImpression != 0)){

            /* Set toggle button visibility to true */
            requireView().findViewById<MaterialCardView>(R.id.cv_toggle).visibility = View.VISIBLE

            /* Toggle button from product view to technical view */
            if (toggled){
                // In the toggled state the default image fills iv_product and the impression image
                // is the thumbnail. The else branch swaps them.
                requireView().findViewById<ImageView>(R.id.iv_product).setImageResource(imageIdDefault)
                requireView().findViewById<ImageView>(R.id.iv_toggle).setImageResource(imageIdImpression)
            }
            /* Toggle button from technical view to product view */
            else {
                requireView().findViewById<ImageView>(R.id.iv_product).setImageResource(imageIdImpression)
                requireView().findViewById<ImageView>(R.id.iv_toggle).setImageResource(imageIdDefault)
            }

            // Called before the click listeners are set, so the header can collapse whenever two
            // images are present.
            setupScrollListeners()

            /* Toggle click listeners */
            requireView().findViewById<ImageView>(R.id.iv_toggle).setOnClickListener {

                /* Toggle from product view to technical view */
                if (toggled){
                    requireView().findViewById<TextView>(R.id.tv_toggle).text = getString(R.string.technical_view)
                    requireView().findViewById<CoordinatorLayout>(R.id.cl_root).background = colorGradient
                    requireView().findViewById<ImageView>(R.id.iv_product).setImageResource(imageIdImpression)
                    requireView().findViewById<ImageView>(R.id.iv_toggle).setImageResource(imageIdDefault)
                    requireView().findViewById<MaterialCardView>(R.id.cv_toggle).background = defaultGradient
                    // toggled is a local captured by both click listeners, so the fullscreen
                    // listener below reads whatever state this handler last set.
                    toggled = false
                }
                /* Toggle from technical view to product view */
                else {
                    requireView().findViewById<TextView>(R.id.tv_toggle).text = getString(R.string.product_view)
                    requireView().findViewById<CoordinatorLayout>(R.id.cl_root).background = defaultGradient
                    requireView().findViewById<ImageView>(R.id.iv_product).setImageResource(imageIdDefault)
                    requireView().findViewById<ImageView>(R.id.iv_toggle).setImageResource(imageIdImpression)
                    requireView().findViewById<MaterialCardView>(R.id.cv_toggle).background = colorGradient
                    toggled = true
                }
            }

            /* Enable fullscreen click listener */
            requireView().findViewById<ImageView>(R.id.iv_product).setOnClickListener {
                ProductImageFragment().apply {
                    // Opens the image currently shown in iv_product: imageIdDefault while toggled,
                    // otherwise the impression image. The backdrop is the product start color with
                    // its alpha set to 0x19, and the dialog is shown with an empty tag.
                    arguments = bundleOf(ProductImageFragment.ARG_IMAGE_REF to (if (toggled) imageIdDefault else imageIdImpression),
                    ProductImageFragment.ARG_BACKDROP_COLOR to ColorUtils.setAlphaComponent(startColorInt, 0x19))
                }.show(requireActivity().supportFragmentManager, "")
            }
        } /* Only one image */
        else if (imageIdDefault != 0) {

            /* Set image and background color */
            requireView().findViewById<ImageView>(R.id.iv_product).setImageResource(imageIdDefault)
            // With a single image the page always uses the default gradient and ignores
            // initialToggle, and the toggle card is hidden even though its text was set above.
            requireView().findViewById<CoordinatorLayout>(R.id.cl_root).background = defaultGradient

            /* Set toggle visibility to false */
            requireView().findViewById<MaterialCardView>(R.id.cv_toggle).visibility = View.GONE

            setupScrollListeners()

            /* Enable fullscreen click listener */
            requireView().findViewById<ImageView>(R.id.iv_product).setOnClickListener {
                ProductImageFragment().apply {
                    arguments = bundleOf(ProductImageFragment.ARG_IMAGE_REF to imageIdDefault, ProductImageFragment.ARG_BACKDROP_COLOR to ColorUtils.setAlphaComponent(startColorInt, 0x19))
                }.show(requireActivity().supportFragmentManager, "")
            }
        } else { /* No image */
            // With no drawable found, the image is hidden and the offset listener is removed so
            // that no scaling runs. The scroll flags are left as the layout defines them.
            requireView().findViewById<ImageView>(R.id.iv_product).visibility = View.GONE
            requireView().findViewById<AppBarLayout>(R.id.abl_collapsing_parent).removeOnOffsetChangedListener(offsetChangeListener)
        }
    }

    /**
     * Makes the header collapsible and attaches image scaling. Both image branches call it, so the
     * remove-then-add below keeps a single registration when setup runs more than once.
     */
    private fun setupScrollListeners() {

        /* Enable app bar scrolling */
        val params = requireView().findViewById<ConstraintLayout>(R.id.cl_appbar).layoutParams as AppBarLayout.LayoutParams
        // SCROLL lets the header scroll with the content, and EXIT_UNTIL_COLLAPSED stops it at its
        // collapsed height instead of letting it scroll fully away.
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        // The params are assigned back so that the view picks up the changed flags.
        requireView().findViewById<ConstraintLayout>(R.id.cl_appbar).layoutParams = params

        /* Remove existing listener to avoid overlapping */
        requireView().findViewById<AppBarLayout>(R.id.abl_collapsing_parent).removeOnOffsetChangedListener(offsetChangeListener)

        /* Enable scaling and vertical translation for image view */
        requireView().findViewById<AppBarLayout>(R.id.abl_collapsing_parent).addOnOffsetChangedListener(offsetChangeListener)
    }
}
