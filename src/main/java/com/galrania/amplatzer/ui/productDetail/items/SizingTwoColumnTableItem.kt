/*
 * Renders one ProductContent as a table row in a FlexibleAdapter list. The adapter takes the
 * layout from getLayoutRes, builds a TableHolder on it, and bindViewHolder passes the content and
 * the margin flag to TableHolder.bind. Each bind rebuilds the table from scratch: a header row,
 * then one inflated row per content row. It then sets the item view's side margins.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.util.extensions.inflate
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * As a data class, equality and hashing come from both item and needsMargin, so two entries with
 * equal content but different margin flags are not equal.
 */
data class SizingTwoColumnTableItem(val item: ProductContent, val needsMargin: Boolean = false) : AbstractFlexibleItem<SizingTwoColumnTableItem.TableHolder>() {
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): TableHolder {
        return TableHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: TableHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.bind(item, needsMargin)
    }

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_sizing_table
    }


    class TableHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {
        private val container = view.findViewById<LinearLayout>(R.id.ll_layout_container)
        private val tableContainer = view.findViewById<LinearLayout>(R.id.ll_table_container)
        private val sizingBackgroundColor = ContextCompat.getColor(itemView.context, R.color.sizing_table_table)
        /**
         * Zero width with weight 1 splits a row evenly among its cells, so with two cells each
         * takes half. This one instance is reused for every cell.
         */
        private val columnParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f)

        fun bind(tableItem: ProductContent, needsMargin: Boolean) {
            // Holders are recycled, so views from an earlier bind are cleared first; without this,
            // rows would pile up across binds.
            tableContainer.removeAllViews()
            // The table is shown only if there is at least one header and the first header's title
            // is non-null and non-empty. Otherwise it is hidden, even when rows exist.
            if (tableItem.headers.isNotEmpty() && tableItem.headers[0].title?.isNotEmpty() == true) {
                tableContainer.visibility = View.VISIBLE
                val headerRow = buildTableHeaders(container, tableItem.headers, columnParams, sizingBackgroundColor)

                tableContainer.addView(headerRow)
                // Each rows entry is a list of cell texts and becomes one inflated row.
                tableItem.rows.forEach { columns ->
                    val row = container.inflate(R.layout.recyclerview_product_table_row, false)
                    row.findViewById<LinearLayout>(R.id.ll_row).setBackgroundColor(sizingBackgroundColor)
                    val divider = row.findViewById<View>(R.id.divider)
                    divider.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.light_gray))
                    var columnPos = 0
                    columns.forEach {
                        val heading = generateTextView(itemView.context, it, R.style.TextAppearance_AppTheme_Caption1)
                        columnParams.marginEnd = if (columnPos++ < columns.size) 8 else 0
                        heading.layoutParams = columnParams
                        heading.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_blue))
                        row.findViewById<LinearLayout>(R.id.ll_row).addView(heading)
                    }
                    tableContainer.addView(row)
                }
            } else {
                tableContainer.visibility = View.GONE
            }

            // Both branches set margins, so a recycled view never keeps the previous item's
            // margins. The cast throws unless the parent supplies MarginLayoutParams.
            if (needsMargin) {
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                val dim = itemView.context.resources.getDimensionPixelOffset(R.dimen.selector_margin)
                params.setMargins(dim, 0, dim, 0)
                itemView.layoutParams = params
            } else {
                itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(0, 0, 0, 0) }
            }

        }
    }
}
