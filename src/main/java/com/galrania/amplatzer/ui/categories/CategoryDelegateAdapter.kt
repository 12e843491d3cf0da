/*
 * Creates and binds one category row: a card with a diagonal gradient background, an optional
 * tinted icon, a short title and a click action. onCreateViewHolder inflates row_product_category.
 * onBindViewHolder casts the holder and item before calling bind, so it must only receive its own
 * holders and ProductCategoryAndProductIds items. Each bind rewrites the background, ripple, icon,
 * title and listener, so a reused holder keeps nothing from the row it showed before.
 */
package com.galrania.amplatzer.ui.categories

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductCategoryAndProductIds
import com.galrania.amplatzer.util.adapter.AdapterItem
import com.galrania.amplatzer.util.adapter.DelegateAdapter
import com.galrania.util.extensions.inflate
import com.google.android.material.card.MaterialCardView

class CategoryDelegateAdapter(
    val categoryClickCallback: (categoryId: Int) -> Unit,
    val productClickCallBack: (prodId: Int) -> Unit
) : DelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): CategoryViewHolder {
        return CategoryViewHolder(parent.inflate(R.layout.row_product_category))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        (holder as CategoryViewHolder).bind(item as ProductCategoryAndProductIds)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val imageView: ImageView = itemView.findViewById(R.id.iv_category)
        fun bind(category: ProductCategoryAndProductIds) {
            // The gradient runs from top-left to bottom-right, from the category's start color to
            // its end color; parseColor takes strings such as "#RRGGBB".
            val gd = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    android.graphics.Color.parseColor(category.productCategory?.startColor),
                    android.graphics.Color.parseColor(category.productCategory?.endColor)
                )
            )
            gd.setSize(600, 342)
            gd.cornerRadius = 5f
            (itemView as MaterialCardView).rippleColor =
                ColorStateList.valueOf(Color.parseColor(category.productCategory?.startColor))
            itemView.background = gd

            // The drawable name comes from imageRef with dashes turned into underscores and
            // "_small" appended, so "a-b" looks up a_b_small; getIdentifier returns 0 when no such
            // drawable exists.
            val resourceId = itemView.context.resources.getIdentifier(
                category.productCategory?.imageRef?.replace('-', '_') + "_small",
                "drawable",
                itemView.context.packageName
            )
            if (resourceId != 0) {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(resourceId)
                // Multiplies the icon's pixels by the category's end color, so the icon takes the
                // category tint.
                imageView.drawable.setColorFilter(
                    android.graphics.Color.parseColor(category.productCategory?.endColor),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                imageView.setImageDrawable(null)
                // Without an icon, phones drop the view from the layout, while other devices keep
                // it in place but empty.
                imageView.visibility = when (itemView.context.resources.getBoolean(R.bool.is_phone)) {
                    false -> View.VISIBLE
                    else -> View.GONE
                }
            }
            titleView.text = category.productCategory?.shortTitle
            // With exactly one product the row opens that product directly; with zero or several
            // products it opens the category.
            if (category.products.size == 1) {
                // Without its product, a tap does nothing rather than what an earlier bind set.
                itemView.setOnClickListener(null)
                category.products[0].product?.let { product ->
                    itemView.setOnClickListener { productClickCallBack.invoke(product.id) }
                }
            } else {
                // A tap does nothing when the category or its id is null.
                itemView.setOnClickListener { category.productCategory?.id?.let { categoryClickCallback.invoke(it) } }
            }
        }
    }
}
