/*
 * Shows one drawable in a dialog on a zoomable PhotoView, with an optional backdrop colour and a
 * close button. Callers put the image resource id and the colour in the arguments bundle under the
 * companion keys. If no arguments bundle was set, the dialog dismisses itself.
 */
package com.galrania.amplatzer.ui.productDetail.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.galrania.amplatzer.R
import com.github.chrisbanes.photoview.PhotoView

class ProductImageFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_image_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so these values are null only when there is
        // no arguments bundle at all.
        val imgRef = arguments?.getInt(ARG_IMAGE_REF)
        val color = arguments?.getInt(ARG_BACKDROP_COLOR)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        color?.apply {
            requireView().findViewById<PhotoView>(R.id.iv_product).setBackgroundColor(this)
        }
        // With no arguments there is no image to show, so the dialog closes straight away.
        imgRef?.apply {
            requireView().findViewById<PhotoView>(R.id.iv_product).setImageResource(imgRef)
        } ?: run {
            dismiss()
        }
    }

    companion object {
        const val ARG_IMAGE_REF = "imgref"
        const val ARG_BACKDROP_COLOR = "color"
    }
}
