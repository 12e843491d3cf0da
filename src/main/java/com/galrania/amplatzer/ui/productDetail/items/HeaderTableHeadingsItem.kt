/*
 * Renders a header row that shows only table column headings, with no title view, in a
 * FlexibleAdapter product-detail list. bindViewHolder marks the item hidden when the content title
 * is empty, even though this layout never displays the title. Otherwise HeaderHolder.bind tears
 * down and rebuilds the columns from the content's headers. Columns are chosen by the is_phone
 * resource flag, each one stacks an optional legend circle above a bold title, and model-info
 * content ends with an arrow.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ContentType
import com.galrania.amplatzer.db.model.ProductContent
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

data class HeaderTableHeadingsItem(
    val item: ProductContent
):
    AbstractHeaderItem<HeaderTableHeadingsItem.HeaderHolder>(){
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: HeaderHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The title is still what decides visibility: an empty title hides the row and leaves the
        // holder unbound.
        if (item.title.isEmpty()) setHidden(true)
        else holder?.bind(item)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderHolder = HeaderHolder(view, adapter)

    override fun getLayoutRes(): Int =
        R.layout.recyclerview_section_header_table_headings_only

    /**
     * Passing true registers this holder with FlexibleAdapter as a sticky header.
     */
    class HeaderHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>):
        FlexibleViewHolder(view, adapter, true){
        private val tableHeaderContainer = view.findViewById<LinearLayout>(R.id.ll_table_headings)

        fun bind(item: ProductContent) {
            // The content area is made invisible during the rebuild and made visible again only
            // after every column and the optional arrow are added.
            contentView.visibility = View.INVISIBLE

                // The background is white for every content type here, and it is reset on each
                // bind.
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))

            // Children from the previous item bound to this reused holder are discarded before new
            // columns are added.
            tableHeaderContainer.removeAllViews()
            // Each column gets zero width and weight 1f, so with three columns each gets a third
            // of the width the arrow leaves over.
            val params = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
            val isPhone = itemView.context.resources.getBoolean(R.bool.is_phone)
            // On phones, only headers flagged showAlways survive. Elsewhere, a header is dropped
            // only when hideOnModelDetail is exactly true.
            val filteredHeaders = if (isPhone) {
                item.headers.filter { it.showAlways }
            } else {
                item.headers.filter { it.hideOnModelDetail != true }
            }

            // dp values are turned into whole pixels for the current screen density. The fraction
            // is cut off by toInt.
            val legendSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, view.context.resources.displayMetrics).toInt()
            val legendMarginBottomPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, view.context.resources.displayMetrics).toInt()
            // One header with an imageTitle is enough to give every column a legend slot, which
            // keeps the titles aligned.
            val hasImageTitles = filteredHeaders.any { !it.imageTitle.isNullOrEmpty() }

            filteredHeaders.forEachIndexed { index, header->
                val layout = LinearLayout(itemView.context).apply {
                    orientation = LinearLayout.VERTICAL
                    params.marginEnd = if (index < filteredHeaders.size) 8 else 0
                    layoutParams = params
                }

                if (hasImageTitles) {
                    TextView(itemView.context).apply {
                        val legendParams = LinearLayout.LayoutParams(legendSizePx, legendSizePx)
                        legendParams.setMargins(0, 0, 0, legendMarginBottomPx)
                        layoutParams = legendParams
                        // A header without an imageTitle gets background 0, which means no
                        // drawable. Its empty slot still takes legend height.
                        setBackgroundResource(
                            if (!header.imageTitle.isNullOrEmpty()) R.drawable.legend_circle else 0
                        )
                        text = header.imageTitle
                        isAllCaps = true
                        gravity = Gravity.CENTER

                        // Text Styling: Using the Legend Style
                        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppTheme_Legend)
                        setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                        layout.addView(this)
                    }
                }


                TextView(itemView.context).apply {
                    text = header.title
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // No setTextColor follows, so the heading color is whatever the Caption2
                    // appearance sets.
                    TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppTheme_Caption2)

                    typeface = Typeface.DEFAULT_BOLD
                    layout.addView(this)
                }

                tableHeaderContainer.addView(layout)
            }
            // The arrow is added after all columns, so it always sits at the end of the row and
            // only appears for model-info content.
            if (item.contentType == ContentType.TYPE_MODEL_INFO) {
                val arrowIcon = ImageView(itemView.context).apply {
                    setImageResource(R.drawable.ic_arrow_right_black_24dp)
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.white)))
                }
                tableHeaderContainer.addView(arrowIcon)
            }

            contentView.visibility = View.VISIBLE

        }

    }
}
