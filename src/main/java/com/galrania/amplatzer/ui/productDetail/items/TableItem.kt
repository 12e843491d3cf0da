/*
 * Renders one ProductContent as a table row block inside a FlexibleAdapter section, under the
 * header item passed in. bindViewHolder hands the content and a color string to
 * ContentHolder.bind, which rebuilds every row view from scratch on each bind. Columns are
 * filtered by the is_phone resource, sizing-criteria tables get a caption and a tinted row
 * background, and model-info rows get an arrow, a ripple in the given color and a click that
 * reports back to ProductDetailAdapter.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ContentType
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailAdapter
import com.galrania.util.extensions.inflate

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import timber.log.Timber

/**
 * The getter is renamed so the data class property's generated getHeader() does not clash with the
 * getHeader() inherited from AbstractSectionableItem.
 */
data class TableItem(@get:JvmName("getHeader_2") val header: AbstractHeaderItem<*>, val item: ProductContent, val color: String) : AbstractSectionableItem<TableItem.ContentHolder, AbstractHeaderItem<*>>(header) {

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_product_table
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ContentHolder {
        return ContentHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ContentHolder?, position: Int, payloads: MutableList<Any>?) {
        // A null holder means nothing is bound.
        holder?.bind(item, color)
    }

    class ContentHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {

        private val container: LinearLayout = view.findViewById(R.id.ll_layout_container)
        private val tableContainer: LinearLayout = view.findViewById(R.id.ll_table_container)
        private val tableContent: TextView = view.findViewById(R.id.tv_table_content)
        /**
         * Resolved once per holder, then reused for every sizing row it binds.
         */
        private val sizingBackgroundColor = ContextCompat.getColor(itemView.context, R.color.sizing_table)

        fun bind(tableItem: ProductContent, color: String) {
            // Holders are recycled, so rows from a previous binding must be dropped first or they
            // would pile up under the new ones.
            tableContainer.removeAllViews()
            // A width of 0 with weight 1 makes the cells share the row width equally. The same
            // params object is given to every cell.
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

            // The caption is shown only when the content is a sizing table and has non-empty text.
            // Every other case hides it.
            if (!tableItem.content.isNullOrEmpty() && tableItem.contentType == ContentType.TYPE_SIZING_CRITERIA) {
                tableContent.text = tableItem.content
                tableContent.visibility = View.VISIBLE
            } else {
                tableContent.visibility = View.GONE
            }

            for ((idx, row) in tableItem.rows.withIndex()) {
                val rowView = container.inflate(R.layout.recyclerview_product_table_row)

                if (tableItem.contentType == ContentType.TYPE_SIZING_CRITERIA) {
                    rowView.findViewById<LinearLayout>(R.id.ll_row).setBackgroundColor(sizingBackgroundColor)
                }

                // Phones only show the columns marked as always visible
                val columns = if (itemView.context.resources.getBoolean(R.bool.is_phone))
                                    // Cells are matched to headers by position, so headers must
                                    // have at least as many entries as each row has cells.
                                    // Otherwise the lookup throws.
                                    row.filterIndexed { index, _ -> tableItem.headers[index].showAlways }
                              else
                                        row.filterIndexed { index, _ -> !tableItem.headers[index].hideOnModelDetail }

                for ((index, data) in columns.withIndex()) {
                    val rowLayout = rowView.findViewById<LinearLayout>(R.id.ll_row)
                    val cell = generateTextView(itemView.context, data, R.style.TextAppearance_AppTheme_Caption1)
                    val marginRight = if (index < columns.size) 8 else 0

                    params.marginEnd = marginRight
                    cell.layoutParams = params
                    cell.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_blue))
                    rowLayout.addView(cell)
                }

                // Only model-info rows are interactive: they get a trailing arrow, a white base, a
                // ripple and a click handler.
                if (tableItem.contentType == ContentType.TYPE_MODEL_INFO) {
                    val arrowImageView = ImageView(itemView.context)
                    arrowImageView.setImageResource(R.drawable.ic_arrow_right_black_24dp)
                    arrowImageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    ImageViewCompat.setImageTintList(arrowImageView, ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.colorAccent)))
                    rowView.findViewById<LinearLayout>(R.id.ll_row).addView(arrowImageView)
                    rowView.findViewById<LinearLayout>(R.id.ll_row).setBackgroundColor(Color.WHITE)

                    // Color.parseColor throws on a malformed string. The catch leaves the row
                    // white with no ripple, and the row stays clickable.
                    try {
                        val colorStateList = ColorStateList(
                                arrayOf(intArrayOf()), intArrayOf(Color.parseColor(color))
                        )

                        // The row's current white background becomes the ripple's content, so
                        // white shows through and the parsed color appears only as the touch
                        // ripple.
                        val rippleDrawable = RippleDrawable(colorStateList, null, rowView.findViewById<LinearLayout>(R.id.ll_row).background)

                        rowView.findViewById<LinearLayout>(R.id.ll_row).background = rippleDrawable
                    } catch (t:Exception) {
                        Timber.e(t, "Failed parse string color")
                    }

                    // idx is the row's position in the unfiltered rows list, not among the visible
                    // columns. The cast requires this item to be hosted by a ProductDetailAdapter.
                    rowView.setOnClickListener {
                        (mAdapter as ProductDetailAdapter<*>).onModelDetailRowClicked(tableItem.productId, tableItem.id, idx)
                    }
                }

                // Each finished row is appended in rows order, so table order matches the data.
                tableContainer.addView(rowView)
            }
        }
    }
}
