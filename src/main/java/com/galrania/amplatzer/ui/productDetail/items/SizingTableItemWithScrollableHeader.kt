/*
 * Shows a product sizing table as a section row in a FlexibleAdapter list, splitting the columns
 * by each header's showAlways flag into a fixed-width sticky block and a block inside a horizontal
 * scroll view. The item supplies the layout and a TableHolder. Each bind clears both blocks, adds
 * a header view and then one view per data row to each side, and then tries to match the header
 * heights once before the next draw. Horizontal scroll offsets are passed to scroll on the
 * section's ScrollableHeaderItem. Both blocks receive their children in the same order, so
 * position i in one matches position i in the other.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.util.extensions.inflate

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * This is a custom sizing table where the header is scrollable, and the columns marked as
 * "show always" are sticky in horizontal axis whereas the rest are scrollable
 */
data class SizingTableItemWithScrollableHeader(
    private val header: ScrollableHeaderItem,
    val item: ProductContent
) : AbstractSectionableItem<SizingTableItemWithScrollableHeader.TableHolder, ScrollableHeaderItem>(header) {

    /**
     * Delegates to TableHolder.bind with this item's content; payloads are ignored, so each rebind
     * starts the table from scratch.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: TableHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.bind(item)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): TableHolder = TableHolder(view, adapter)

    override fun getLayoutRes(): Int = R.layout.recyclerview_sizing_table_scroll

    /**
     * As an inner class it reaches the enclosing item's header. Construction resolves the views
     * and pixel sizes once, and bind may run many times on the same holder.
     */
    inner class TableHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {

        /**
         * Read once at construction from the item that created this holder, not from the item
         * later passed to bind.
         */
        private val header = this@SizingTableItemWithScrollableHeader.getHeader()
        private val container: LinearLayout = view.findViewById(R.id.ll_layout_container)
        private val tableContainer: ConstraintLayout =
            view.findViewById(R.id.cl_table_wrapper)
        private val stickyTableContainer: LinearLayout =
            view.findViewById(R.id.ll_sticky_columns)
        private val scrollableTableContainer: LinearLayout =
            view.findViewById(R.id.ll_scrollable_columns)
        private val scrollView: HorizontalScrollView =
            view.findViewById(R.id.sv_columns_parent)

        private val sizingBackgroundColor = ContextCompat.getColor(
            itemView.context,
            R.color.sizing_table
        )

        /**
         * 80dp converted to pixels and truncated; at a density of 2.0 this is 160.
         */
        private val defaultWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            80f,
            view.context.resources.displayMetrics
        ).toInt()

        /**
         * 16dp in pixels; at a density of 2.0 this is 32.
         */
        private val defaultPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            view.context.resources.displayMetrics
        ).toInt()


        /**
         * A single params object of defaultWidth by wrap-content is passed to header building and
         * assigned to every cell, so all columns get the same width.
         */
        private val stickyColumnParams = LinearLayout.LayoutParams(
            defaultWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        fun bind(tableItem: ProductContent) {
            // Holders are recycled, so the previous content's views must be dropped first, or the
            // new rows would be appended after them.
            stickyTableContainer.removeAllViews()
            scrollableTableContainer.removeAllViews()

            // set a listener in order to pass the scroll to the observers; it replaces the one of
            // an earlier bind
            scrollView.setOnScrollChangeListener { _, scrollX, _, _, _ ->
                header.scroll(scrollX)
            }

            // Only the first header's title is checked, so a table whose first column has no title
            // is hidden even when other headers have titles.
            if (tableItem.headers.isEmpty() || tableItem.headers[0].title.isNullOrEmpty()) {
                tableContainer.isGone = true
                return
            }
            tableContainer.isVisible = true
            // Headers must be added before rows so that child 0 of each container is the header
            // view that assureEqualHeightHeaders compares.
            buildHeaders(tableItem)
            // Each row adds exactly one view to both containers, even when one side has no values,
            // so the rows stay paired by position.
            tableItem.rows.forEach(buildRows(tableItem))
            assureEqualHeightHeaders()
        }

        /**
         * Headers keep their original relative order within each side. Padding goes only on the
         * outer edges: start padding on the sticky side and end padding on the scrollable side, so
         * the two blocks meet without a gap.
         */
        private fun buildHeaders(content: ProductContent) {
            val stickyHeaders = content.headers.filter { it.showAlways }
            val scrollableHeaders = content.headers.filter { !it.showAlways }
            if (stickyHeaders.isNotEmpty()) {
                val headerView = buildTableHeaders(
                    container,
                    stickyHeaders,
                    stickyColumnParams,
                    sizingBackgroundColor
                )
                headerView.findViewById<LinearLayout>(R.id.ll_row)
                    .setPadding(defaultPadding, defaultPadding, 0, defaultPadding)
                stickyTableContainer.addView(headerView)
            }
            if (scrollableHeaders.isNotEmpty()) {
                val headerView = buildTableHeaders(
                    container,
                    scrollableHeaders,
                    stickyColumnParams,
                    sizingBackgroundColor
                )

                headerView.findViewById<LinearLayout>(R.id.ll_row)
                    .setPadding(0, defaultPadding, defaultPadding, defaultPadding)
                scrollableTableContainer.addView(headerView)
            }
        }

        /**
         * Returns a per-row function so it can be passed straight to forEach while capturing
         * content. Row values are matched to headers by position, so a row must not have more
         * entries than content.headers.
         */
        private fun buildRows(content: ProductContent): (List<String>) -> Unit {
            return { row ->
                val stickyRow = container.inflate(R.layout.recyclerview_product_table_row)
                val scrollableRow = container.inflate(R.layout.recyclerview_product_table_row)

                stickyRow.findViewById<LinearLayout>(R.id.ll_row).setPadding(
                    defaultPadding,
                    defaultPadding,
                    0,
                    defaultPadding
                )
                scrollableRow.findViewById<LinearLayout>(R.id.ll_row).setPadding(
                    0, defaultPadding, defaultPadding, defaultPadding
                )
                val stickyValues = row.filterIndexed { index, _ ->
                    content.headers[index].showAlways
                }
                val scrollableValues = row.filterIndexed { index, _ ->
                    !content.headers[index].showAlways
                }

                for (string in stickyValues) {
                    stickyRow.findViewById<LinearLayout>(R.id.ll_row)
                        .addView(
                            generateTextView(
                                itemView.context,
                                string,
                                R.style.TextAppearance_AppTheme_Caption1
                            ).apply {
                                maxLines = 1
                                layoutParams = stickyColumnParams.apply {
                                    // marginEnd is set in raw pixels, not in dp.
                                    marginEnd = 8
                                }
                                setTextColor(
                                    ContextCompat.getColor(itemView.context, R.color.dark_blue)
                                )
                            }
                        )
                }
                for ((index, string) in scrollableValues.withIndex()) {
                    scrollableRow.findViewById<LinearLayout>(R.id.ll_row)
                        .addView(
                            generateTextView(
                                itemView.context,
                                string,
                                R.style.TextAppearance_AppTheme_Caption1
                            ).apply {
                                maxLines = 1
                                layoutParams = stickyColumnParams.apply {
                                    marginEnd = if (index < scrollableValues.size) 8 else 0
                                }
                                setTextColor(
                                    ContextCompat.getColor(itemView.context, R.color.dark_blue)
                                )
                            }
                        )
                }
                stickyTableContainer.addView(stickyRow)
                // Sizes the sticky block to fit its cells: each cell is defaultWidth plus the 8px
                // margin, plus the start padding. At a density of 2.0 with two sticky columns this
                // gives (160 + 8) * 2 + 32 = 368px. It is recomputed for every row with the same
                // result.
                stickyTableContainer.layoutParams = ConstraintLayout.LayoutParams(
                    (defaultWidth + 8) * stickyValues.size + defaultPadding,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                scrollableTableContainer.addView(scrollableRow)
            }
        }

        /**
         * Runs once, just before the next draw, when measured heights are known. This keeps a
         * header side whose titles wrap onto more lines from leaving the other side shorter.
         */
        private fun assureEqualHeightHeaders() {
            container.doOnPreDraw {
                // Child 0 of each container is the header view added by buildHeaders. Body rows come
                // in pairs, so only equal counts mean both sides have a header to match.
                if (stickyTableContainer.childCount != scrollableTableContainer.childCount) return@doOnPreDraw
                val sticky = stickyTableContainer[0] as ViewGroup
                val scrollable = scrollableTableContainer[0] as ViewGroup

                // The taller header view wins, and the first child on the other side gets a fixed
                // height equal to the taller side's first-child measured height. For example, with
                // a scrollable header of 120px and a sticky header of 80px, sticky[0].height is
                // set to scrollable[0].measuredHeight.
                if (scrollable.measuredHeight > sticky.measuredHeight) {
                    val stickyParams = sticky[0].layoutParams
                    sticky[0].apply {
                        stickyParams.height = scrollable[0].measuredHeight
                        layoutParams = stickyParams
                    }
                } else {
                    val scrollParams = scrollable[0].layoutParams
                    scrollable[0].apply {
                        scrollParams.height = sticky[0].measuredHeight
                        layoutParams = scrollParams
                    }
                }
            }
        }
    }
}
