/*
 * Shows products as RecyclerView rows, each styled from the product's own two color strings.
 * ListAdapter diffs each submitted list through DIFF_CALLBACK, onCreateViewHolder inflates
 * row_product_search, and onBindViewHolder passes the item at a position to
 * ProductViewHolder.bind. bind adds a ripple, loads a drawable looked up by name, paints a
 * gradient behind the image card, sets the title and suffix text, and routes clicks to the
 * optional callback with the product id.
 */
package com.galrania.amplatzer.ui.search

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductInfo
import com.galrania.util.extensions.inflate
import com.google.android.material.card.MaterialCardView

import java.util.Locale

/**
 * selectedCountry only controls whether the title suffix is shown; a null productClickCallback
 * leaves rows clickable but with no effect.
 */
class SearchAdapter(
    private val selectedCountry: String,
    val productClickCallback: ((Int) -> (Unit))?
) :
    ListAdapter<ProductInfo, SearchAdapter.ProductViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductInfo>() {
            // Matching by id lets DiffUtil treat an edited product as the same row and rebind it
            // in place instead of removing and inserting it.
            override fun areItemsTheSame(oldItem: ProductInfo, newItem: ProductInfo) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ProductInfo, newItem: ProductInfo) =
                oldItem == newItem
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductViewHolder(parent.inflate(R.layout.row_product_search))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        private val titleSuffixView = itemView.findViewById<TextView>(R.id.tv_title_suffix)
        private val imageView = itemView.findViewById<ImageView>(R.id.iv_product)
        private val imageCardView = itemView.findViewById<MaterialCardView>(R.id.mc_image)
        /**
         * Captured once, before any bind replaces the background on older phones, so later binds
         * still use the original background as the ripple mask rather than a previous ripple.
         */
        private val rowBackground = itemView.background
        fun bind(product: ProductInfo) {
            // Color.parseColor throws IllegalArgumentException if the string is not a recognised
            // color.
            val startColor = Color.parseColor(product.startColor)
            val startColorState: ColorStateList = ColorStateList.valueOf(startColor)
            // With a null content, the ripple is bounded by the row's own background, its mask.
            val rippleDrawable = RippleDrawable(startColorState, null, rowBackground)
            // Phone rows are ConstraintLayouts, tablet rows are cards
            if (itemView.context.resources.getBoolean(R.bool.is_phone)) {
                // View.foreground exists on arbitrary views only from API 23, so older devices
                // carry the ripple as the background instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    (itemView as ConstraintLayout).foreground = rippleDrawable
                } else {
                    (itemView as ConstraintLayout).background = rippleDrawable
                }
            } else {
                (itemView as MaterialCardView).foreground = rippleDrawable
            }

            val resources = itemView.context.resources
            // Resource names cannot contain hyphens, so an imageRef of "foo-bar" is looked up as
            // "foo_bar_small".
            val drawableName = product.imageRef.replace('-', '_') + "_small"
            val resourceId: Int = resources.getIdentifier(
                drawableName,
                "drawable",
                itemView.context.packageName
            )
            // getIdentifier returns 0 when no drawable with that name exists.
            if (resourceId != 0) {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(resourceId)
                // MULTIPLY tints the image toward the product's end color.
                imageView.drawable.setColorFilter(
                    Color.parseColor(product.endColor),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                // With no image, phones drop the slot entirely and tablets keep it laid out, empty.
                imageView.setImageDrawable(null)
                imageView.visibility =
                    if (itemView.context.resources.getBoolean(R.bool.is_phone)) View.GONE else View.VISIBLE
            }
            val colors = intArrayOf(startColor, Color.parseColor(product.endColor))
            val gradientDrawable =
                GradientDrawable(
                    GradientDrawable.Orientation.TL_BR,
                    colors
                )
            // This only sets the intrinsic size; as a background the gradient is still drawn to
            // the card's bounds.
            gradientDrawable.setSize(200, 200)
            gradientDrawable.cornerRadius = 5f
            imageCardView.background = gradientDrawable

            titleSuffixView.visibility =
                if (selectedCountry == "ab" && product.titleSuffix != "") View.VISIBLE else View.GONE
            // The text is set even when the view is hidden, as the visible_in string followed by a
            // space and the suffix.
            titleSuffixView.text =
                String.format(
                    Locale.getDefault(),
                    "%s %s",
                    itemView.context.getString(R.string.visible_in),
                    product.titleSuffix
                )

            titleView.text = product.title
            // The listener is replaced on each bind, so a recycled row reports the id of the
            // product it currently shows.
            itemView.setOnClickListener {
                productClickCallback?.invoke(product.id)
            }
        }
    }
}
