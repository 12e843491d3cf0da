/*
 * Shrinks and re-centres the product image as the app bar collapses, by rebuilding iv_product's
 * image matrix on each offset change.
 */
package com.galrania.amplatzer.ui.productDetail

import android.graphics.Matrix
import android.widget.ImageView
import com.galrania.amplatzer.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.roundToInt

class ScaleImageOffsetChangeListener : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBar: AppBarLayout?, offset: Int) {
        appBar?.let {
            val productImageView = appBar.findViewById<ImageView>(R.id.iv_product)
            val initialMatrix = productImageView.imageMatrix
            val currentMatrix = Matrix(initialMatrix)

            val imageWidth = productImageView.drawable.intrinsicWidth.toFloat()
            val imageHeight = productImageView.drawable.intrinsicHeight.toFloat()

            // The offset is 0 when expanded and negative while collapsing. Example: height 400 and
            // offset -100 give a scale of 0.75, so a width of 600 becomes 450. The image then
            // shifts right by 75 to stay centred and down by 100.
            val scale = (imageHeight + offset) / imageHeight
            val scaledImageWidth = imageWidth * scale

            currentMatrix.setScale(scale, scale)

            val calculatedTranslateX = ((imageWidth - scaledImageWidth) * 0.5f)
            currentMatrix.postTranslate(
                calculatedTranslateX.roundToInt().toFloat(),
                -offset.toFloat()
            )

            productImageView.imageMatrix = currentMatrix
        }
    }
}
