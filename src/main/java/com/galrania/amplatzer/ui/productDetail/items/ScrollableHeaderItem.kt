/*
 * Builds the header row of a sizing table whose columns are split into a fixed left part and a
 * horizontally scrolling part. The item keeps the holder it last created, so scroll can push an
 * absolute horizontal offset into that holder's HorizontalScrollView; before createViewHolder
 * runs, scroll does nothing. Binding clears both column containers and adds one header row for the
 * showAlways columns and one for the rest. It then sizes the fixed container from the number of
 * fixed columns.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductContent

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import timber.log.Timber

data class ScrollableHeaderItem(val item: ProductContent) : AbstractHeaderItem<ScrollableHeaderItem.HeaderHolder>() {

    /**
     * Only createViewHolder sets this, and each later call overwrites it, so scroll reaches the
     * most recently created holder.
     */
    var holder : HeaderHolder? = null

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: HeaderHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.bind(item)
    }

    fun scroll(amount: Int) {
        holder?.scroll(amount)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderHolder {
        holder = HeaderHolder(view, adapter)

        return holder!!
    }

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_section_header_scrollable
    }


    /**
     * Scrollable columns Holder
     * @param view Row View
     * @param adapter Adapter
     */
    class HeaderHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter, true) {
        /**
         * 80dp and 16dp converted to pixels for the screen density; at density 2.0 these are 160
         * and 32.
         */
        private val defaultWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, view.context.resources.displayMetrics).toInt()
        private val defaultPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, view.context.resources.displayMetrics).toInt()
        private val stickyColumnParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(defaultWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        private val sizingBackgroundColor: Int = ContextCompat.getColor(itemView.context, R.color.sizing_table)
        private val stickyTableContainer : LinearLayout = view.findViewById(R.id.ll_sticky_columns)
        private val scrollableTableContainer : LinearLayout = view.findViewById(R.id.ll_scrollable_columns)
        private val scrollView : HorizontalScrollView = view.findViewById(R.id.sv_columns_parent)

        /**
         * Scroll the tabular content to specified position
         * @param amount Horizontal scroll position
         */
        fun scroll(amount: Int) {
            // Checking treeCount skips building the log string when no Timber tree is planted.
            if(Timber.treeCount > 0) {
                Timber.d("SCROLL BY: $amount")
            }
            // scrollTo sets an absolute offset with y fixed at 0, so passing the same amount twice
            // leaves the position unchanged.
            scrollView.scrollTo(amount, 0)
        }


        /**
         * Bind the table headers to the item instance
         */
        fun bind(item: ProductContent) {
            buildHeaders(item)
        }

        /**
         * Populate the Table Headers
         */
         private fun buildHeaders(content: ProductContent) {
            // A holder bound again keeps its views, so the earlier header rows go first.
            stickyTableContainer.removeAllViews()
            scrollableTableContainer.removeAllViews()
            // Split the headers into sticky and scrollable columns
            val stickyColumns = content.headers.filter { it.showAlways }
            val scrollableColumns = content.headers.filter { !it.showAlways }

            // No row is added for an empty group, so that container stays empty after
            // removeAllViews.
            if(stickyColumns.isNotEmpty()) {
                val row = buildTableHeaders(itemView as ViewGroup, stickyColumns, stickyColumnParams, sizingBackgroundColor)
                val rowLayout = row.findViewById<LinearLayout>(R.id.ll_row)
                // The fixed row gets no right padding so it meets the scrolling row without a gap;
                // the scrolling row below mirrors this with no left padding.
                rowLayout.setPadding(defaultPadding, defaultPadding, 0, defaultPadding)
                stickyTableContainer.addView(row)
            }

            if(scrollableColumns.isNotEmpty()) {
                val row = buildTableHeaders(itemView as ViewGroup, scrollableColumns, stickyColumnParams, sizingBackgroundColor)
                val rowLayout = row.findViewById<LinearLayout>(R.id.ll_row)
                rowLayout.setPadding(0, defaultPadding, defaultPadding, defaultPadding)
                scrollableTableContainer.addView(row)
            }

            // The width is (defaultWidth + 8) per fixed column plus defaultPadding: at density
            // 2.0, two columns give (160 + 8) * 2 + 32 = 368 px, and no fixed columns leave just
            // 32 px.
            stickyTableContainer.layoutParams = ConstraintLayout.LayoutParams(((defaultWidth + 8) * stickyColumns.size) + defaultPadding, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
