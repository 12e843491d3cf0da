package com.galrania.amplatzer.ui.label

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.DialogFragment
import coil.load
import com.galrania.amplatzer.R
import com.github.chrisbanes.photoview.PhotoView
import timber.log.Timber

/**
 * A simple [Fragment] Usage:
 *
 *         val labelImageDialog = LabelImageDialogFragment()
 *         labelImageDialog.arguments = Bundle().also {
 *             it.putString(LabelImageDialogFragment.ARG_LABEL_NAME, "path-to-keys-0")
 *         }
 *
 *         labelImageDialog.show(childFragmentManager, "LabelImage")
 */
class LabelImageDialogFragment : DialogFragment(){

    companion object {
        /**
         * The value is a path relative to the app's assets folder.
         */
        const val ARG_LABEL_NAME = "imgref"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_label_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asset path of the label image
        val imgRef = arguments?.getString(ARG_LABEL_NAME)

        // Dismiss the dialog when the close button is clicked
        view.findViewById<ImageView>(R.id.iv_close).apply {
            setOnClickListener {
                dismiss()
            }
        }

        if (imgRef != null) {

            // Support larger images using PhotoView

            // The label image is loaded from the app's assets
            val fullPath = "file:///android_asset/${imgRef}"

            // Coil loads asynchronously, and a missing asset fails the request without dismissing
            // the dialog.
            view.findViewById<PhotoView>(R.id.iv_product).load(fullPath)

            // Size the image from the backdrop once it has been laid out
            val params = view.findViewById<PhotoView>(R.id.iv_product).layoutParams
            val imageForSize = view.findViewById<FrameLayout>(R.id.fl_backdrop)
            // This runs once, just before the next draw, when the backdrop has real sizes; read
            // earlier, they would be 0. A 1080x600 backdrop gives a 600-wide, 1080-tall image.
            OneShotPreDrawListener.add(imageForSize) {
                // Swap the backdrop's width + height for the image
                params.width = imageForSize.height
                params.height = imageForSize.width

                Timber.d("PARAMS: ${params.width} / ${params.height}")

                // Assigning layoutParams again requests a new layout; changing the fields alone
                // would not resize the view.
                view.findViewById<PhotoView>(R.id.iv_product).layoutParams = params
            }

        }else { // No label so close the dialog
            dismiss()
        }
    }
}
