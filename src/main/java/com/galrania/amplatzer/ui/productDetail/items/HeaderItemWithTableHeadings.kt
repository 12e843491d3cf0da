/*
 * Renders a product-detail section header for a FlexibleAdapter list: a title above a row of table
 * column headings built from a ProductContent's headers. If the content title is empty, the item
 * marks itself hidden and does not bind. Otherwise bindViewHolder passes the content to
 * HeaderHolder.bind, which clears and rebuilds the whole heading row on every bind, because
 * holders are reused across items. Which headers become columns depends on the is_phone resource
 * flag, and model-info content gets a trailing arrow.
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

data class HeaderItemWithTableHeadings(
    val item: ProductContent
):
    AbstractHeaderItem<HeaderItemWithTableHeadings.HeaderHolder>(){
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: HeaderHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty title marks this header hidden in the adapter and skips binding. Because holder
        // is nullable here, a null holder also binds nothing.
        if (item.title.isEmpty()) setHidden(true)
        else holder?.bind(item)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderHolder = HeaderHolder(view, adapter)

    override fun getLayoutRes(): Int =
    R.layout.recyclerview_section_header_table_headings

    /**
     * The true flag makes FlexibleAdapter treat this holder as a sticky header.
     */
    class HeaderHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>):
    FlexibleViewHolder(view, adapter, true){
        private val titleView = view.findViewById<TextView>(R.id.tv_header_title)
        private val tableHeaderContainer = view.findViewById<LinearLayout>(R.id.ll_table_headings)

        fun bind(item: ProductContent) {
            // The content stays invisible, but keeps its space, while the row is rebuilt. The
            // matching VISIBLE is the last step of bind.
            contentView.visibility = View.INVISIBLE
            // Related-products headers get a grey background. Every other type is set to white
            // explicitly so that a reused view does not keep the grey.
            if(item.type == "relatedProducts") {
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.medium_gray_light))
            }else{
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
            }
            titleView.text = item.title
            // Old columns must be removed first because the holder is reused. Without this,
            // headings would pile up with each bind.
            tableHeaderContainer.removeAllViews()
            // Zero width with weight 1 splits the row's leftover width equally among the heading
            // columns.
            val params = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
            val isPhone = itemView.context.resources.getBoolean(R.bool.is_phone)
            // Phones keep only showAlways headers. Other screens drop only headers whose
            // hideOnModelDetail is true, so null counts as shown. Example: A (showAlways) and B
            // (not showAlways, hideOnModelDetail null) give [A] on a phone and [A, B] otherwise.
            val filteredHeaders = if (isPhone) {
                item.headers.filter { it.showAlways }
            } else {
                item.headers.filter { it.hideOnModelDetail != true }
            }

            // The 20dp legend square and 4dp gap are converted to pixels and truncated. At density
            // 2.0 this gives 40px and 8px.
            val legendSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, view.context.resources.displayMetrics).toInt()
            val legendMarginBottomPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, view.context.resources.displayMetrics).toInt()
            // This is decided across all kept headers. If any column has a legend, every column
            // reserves the same legend slot, so the titles line up.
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
                        // A column without an imageTitle still gets the sized slot, but resource 0
                        // gives it no circle, which leaves a blank gap of legend height.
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

                    // Text Styling: Main Header Style (Caption2)
                    TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppTheme_Caption2)

                    // Bold is applied after the text appearance so that the style cannot override
                    // it.
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                    layout.addView(this)
                }

                tableHeaderContainer.addView(layout)
            }
            // Only model-info content gets the arrow. It has no weight, so it keeps its natural
            // width while the weighted columns share the rest.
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
