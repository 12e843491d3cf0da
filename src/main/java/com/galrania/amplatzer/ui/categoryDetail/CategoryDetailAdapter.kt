package com.galrania.amplatzer.ui.categoryDetail

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductInfo
import com.galrania.util.extensions.inflate
import com.google.android.material.card.MaterialCardView
import java.util.Locale

/**
 * selectedCountry decides whether title suffixes are shown, and productClickCallback receives the
 * id of the clicked product.
 */
class CategoryDetailAdapter(
    private val selectedCountry: String,
    val productClickCallback: ((Int) -> Unit)?
) : ListAdapter<ProductInfo, CategoryDetailAdapter.ProductViewHolder>(
    DIFF_CALLBACK
) {

    /**
     * Allows the RecyclerView to determine which items have changed when the [List] of [ProductInfo]
     * has been updated.
     */
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductInfo>() {

            /**
             * Called to check whether two objects represent the same item.
             *
             * Two products are the same item when their ids are equal.
             *
             * @param oldItem The [ProductInfo] in the old list.
             * @param newItem The [ProductInfo] in the new list.
             * @return True if the two items represent the same object or false if they are different.
             */
            override fun areItemsTheSame(oldItem: ProductInfo, newItem: ProductInfo): Boolean {
                // Ids alone identify an item, so a product whose other fields change is updated in
                // place rather than removed and re-added.
                return oldItem.id == newItem.id
            }

            /**
             * Called to check whether two items have the same data, using [equals].
             *
             * @param oldItem The [ProductInfo] previously representing the item.
             * @param newItem The [ProductInfo] now representing the item.
             * @return True if the contents of the items are the same or false if they are different.
             */
            override fun areContentsTheSame(oldItem: ProductInfo, newItem: ProductInfo) = oldItem == newItem
        }
    }

    /**
     * Inflates the product row layout and wraps it in a new [ProductViewHolder].
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new [ProductViewHolder], which is used in [RecyclerView]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(parent.inflate(R.layout.row_product))
    }

    /**
     * Binds the [ProductInfo] at the given position to the holder.
     *
     * @param holder ViewHolder which should be updated to represent the contents of the item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Inner ViewHolder class
     *
     * ViewHolder for the [RecyclerView], which displays list of [ProductInfo]
     *
     * constructor gets reference of product data item view as a argument
     */
    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.tv_title)
        private val titleSuffixView: TextView = view.findViewById(R.id.tv_title_suffix)
        private val imageView: ImageView = view.findViewById(R.id.iv_product)
        private val imageCardView: MaterialCardView = view.findViewById(R.id.mcv_image)
        private val rowBackground = view.background

        /**
         * Color.parseColor throws IllegalArgumentException for a malformed startColor or endColor,
         * so each product needs colors such as "#RRGGBB" or "#AARRGGBB". The ripple is masked by
         * the row's own background, the one it was inflated with.
         */
        fun bind(product: ProductInfo) {
            // Ripple drawable as overlay during click.
            val rippleDrawable = RippleDrawable(
                ColorStateList.valueOf(Color.parseColor(product.startColor)),
                null,
                rowBackground
            )

            // Gradient from the product's start color to its end color.
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(Color.parseColor(product.startColor), Color.parseColor(product.endColor))
            ).also {
                // This sets the intrinsic size the gradient reports, 600 by 342 pixels; the corner
                // radius is also in pixels.
                it.setSize(600, 342)
                it.cornerRadius = 5.0f
            }

            // The row root must match this flag: phone layouts need a ConstraintLayout root and
            // others a MaterialCardView, otherwise the casts below throw ClassCastException.
            val isPhone = itemView.context.resources.getBoolean(R.bool.is_phone)
            if (isPhone) { // If a mobile device
                // set rippleDrawable, set gradient on the image card
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    (itemView as ConstraintLayout).foreground = rippleDrawable
                } else { // Below M the ripple is set as background.
                    (itemView as ConstraintLayout).background = rippleDrawable
                }
                imageCardView.background = gradient

                titleView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black
                    )
                )
                titleSuffixView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black
                    )
                )
            } else { // If not a mobile device
                // remove imageCardView background, set color on whole card
                (itemView as MaterialCardView).rippleColor =
                    ColorStateList.valueOf(Color.parseColor(product.startColor))
                // On non-phones the gradient fills the whole card and the card's own rippleColor
                // gives click feedback, so the image card's background is cleared to avoid drawing
                // the gradient twice.
                itemView.background = gradient
                imageCardView.background = null
                //set text-color white
                titleView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )
                titleSuffixView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )
            }

            // imageRef contains product image reference name as a string, so we are retrieving
            // an image from "drawable" and set it to the ImageView's image.
            itemView.context.resources.getIdentifier(
                product.imageRef.replace('-', '_') + "_small",
                "drawable",
                itemView.context.packageName
            ).also { identifier: Int ->
                if (identifier != 0) {
                    imageView.isVisible = true
                    imageView.setImageResource(identifier)
                    // MULTIPLY keeps the image's shading but tints it toward endColor, so white
                    // areas take on exactly that color.
                    imageView.drawable.setColorFilter(
                        Color.parseColor(product.endColor),
                        PorterDuff.Mode.MULTIPLY
                    )
                } else {
                    // If image is not present for a product, then if device is mobile then hide image view.
                    imageView.setImageDrawable(null)
                    imageView.isVisible = !itemView.context.resources.getBoolean(R.bool.is_phone)
                }


            }
            // The suffix shows only for the country code "ab" and a non-empty suffix; its text is
            // still set below in every other case.
            titleSuffixView.isVisible = selectedCountry == "ab" && product.titleSuffix != ""
            // This gives the visible_in string, one space, then the suffix, using the device
            // locale.
            titleSuffixView.text =
                String.format(
                    Locale.getDefault(),
                    "%s %s",
                    itemView.context.getString(R.string.visible_in),
                    product.titleSuffix
                )
            titleView.text = product.title

            // Callback on product item click.
            itemView.setOnClickListener {
                // The product id, not the adapter position, is passed on, so clicks stay correct
                // after the list changes. Nothing happens when no callback was given.
                productClickCallback?.invoke(product.id)
            }
        }
    }
}
