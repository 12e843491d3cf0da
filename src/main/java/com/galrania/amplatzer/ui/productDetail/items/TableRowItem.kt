/*
 * Shows one row of a product's table as a list item grouped under a header, drawn as a strip of
 * equal-width text cells followed by an arrow. The adapter builds a RowHolder from the row layout,
 * and bindViewHolder passes the item's data to RowHolder.bind, which rebuilds the strip, styles
 * its background and reports taps back to the adapter.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.amplatzer.ui.productDetail.selector.SelectorAdapter

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import timber.log.Timber

/**
 * rowIndex is passed unchanged to the click callback, so it names the row within the product's
 * table, not the position in the list.
 */
data class TableRowItem(
    // Renamed getter avoids clashing with the inherited getHeader()
    @get:JvmName("getHeader_2") val header: AbstractHeaderItem<*>,
    val row: List<String>,
    val item: ProductContent,
    val rowIndex: Int,
    val isSuggested: Boolean
) : AbstractSectionableItem<TableRowItem.RowHolder, AbstractHeaderItem<*>>(header) {
    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_product_table_row
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): RowHolder {
        return RowHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: RowHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder?.bind(row, item, rowIndex, isSuggested)
    }

    class RowHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter) {

        private val columnHolder: LinearLayout = view.findViewById(R.id.ll_row)
        /**
         * A width of zero with weight 1 gives every cell an equal share of the row's width,
         * whatever the length of its text.
         */
        private val columnParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

        fun bind(row: List<String>, item: ProductContent, rowIndex: Int, isSuggested: Boolean) {
            // Holders are recycled, so the previous row's views are cleared before new cells are
            // added.
            columnHolder.removeAllViews()
            // Cell i is kept when header i allows it, so item.headers needs an entry for each
            // cell. Phones keep only showAlways headers; other screens keep all but
            // hideOnModelDetail ones. For example, with headers whose showAlways is (true, false,
            // true), a phone shows cells 0 and 2.
            row.filterIndexed { index, _ ->
                if (itemView.context.resources.getBoolean(R.bool.is_phone)) {
                    item.headers[index].showAlways
                } else {
                    !item.headers[index].hideOnModelDetail
                }
            }.forEachIndexed { index, text ->
                val textView = generateTextView(
                    itemView.context,
                    text,
                    R.style.TextAppearance_AppTheme_Caption1
                )
                textView.layoutParams = columnParams.apply { marginEnd = if (index < row.size) 8 else 0 }
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_blue))
                columnHolder.addView(textView)
            }
            // With wrap-content width and no weight, the arrow keeps its natural size while the
            // cells share the rest.
            val arrowImageView = ImageView(itemView.context)
            arrowImageView.setImageResource(R.drawable.ic_arrow_right_black_24dp)
            arrowImageView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            ImageViewCompat.setImageTintList(
                arrowImageView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorAccent
                    )
                )
            )
            columnHolder.addView(arrowImageView)

            try {
                // Setting plain white first replaces the recycled holder's background, so the
                // ripple below wraps this white layer, not the previous bind's ripple.
                columnHolder.setBackgroundColor(Color.WHITE)
                val colorStateList = ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(ContextCompat.getColor(itemView.context, R.color.colorAccent))
                )
                columnHolder.background = RippleDrawable(colorStateList, columnHolder.background, null)
                // Non-suggested rows get null so that a recycled holder loses the tint of an
                // earlier suggested row.
                columnHolder.backgroundTintList =
                    if (isSuggested) ColorStateList(
                        arrayOf(intArrayOf()),
                        intArrayOf(ContextCompat.getColor(itemView.context, R.color.suggested))
                    ) else null
            } catch (ex: Exception) {
                Timber.e(ex, "Failed parse string color")
            }

            // The cast requires the adapter that holds this item to be a SelectorAdapter.
            columnHolder.setOnClickListener {
                (mAdapter as SelectorAdapter<*>).onModelDetailRowClicked(
                    item.productId,
                    item.id,
                    rowIndex
                )
            }
        }
    }
}
