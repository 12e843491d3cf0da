/*
 * Renders a product's sizing table as one list item, split into a fixed-width block of columns
 * whose headers have showAlways set and a second block holding the remaining columns. The item
 * hands its content to TableHolder.bind, which clears both blocks and adds a header row, one row
 * per data row, and the header row again, so each block's first and last children are header rows.
 * Two pre-draw callbacks then run once sizes are measured: one widens the second block to fill the
 * container, the other evens the heights of the paired header rows. Side margins are applied last,
 * from needsMargin.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.core.view.get
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R
import com.galrania.amplatzer.dataservice.models.TableHeader
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.util.extensions.inflate
import com.google.android.flexbox.FlexboxLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Locale

/**
 * Holds the content, the product number that decides whether a header label is shown, and whether
 * side margins apply; as a data class, two items with equal values compare equal.
 */
data class SizingTableItem(
    val item: ProductContent,
    val productNumber: String,
	val needsMargin: Boolean = false
) : AbstractFlexibleItem<SizingTableItem.TableHolder>() {

    /**
     * Layout inflated for each holder; it must contain every id that TableHolder and bind look up.
     */
    override fun getLayoutRes(): Int = R.layout.recyclerview_sizing_table_scroll

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: TableHolder?,
        pos: Int,
        payloads: MutableList<Any>?
    ) {
        // Payloads are ignored, so every bind, partial or full, rebuilds the whole table; a null
        // holder does nothing.
        holder?.bind(item, productNumber, needsMargin)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): TableHolder {
        return TableHolder(view, adapter)
    }

    /**
     * Keeps the looked-up views and the pixel sizes converted once per holder; since holders are
     * reused across items, bind rebuilds everything from scratch each time.
     */
    class TableHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter) {
        val container = view.findViewById<LinearLayout>(R.id.ll_layout_container)
        private val tableContainer = view.findViewById<ConstraintLayout>(R.id.cl_table_wrapper)
        val stickyTableContainer = view.findViewById<LinearLayout>(R.id.ll_sticky_columns)
        val scrollableTableContainer = view.findViewById<LinearLayout>(R.id.ll_scrollable_columns)
        private val stickyBackgroundColor =
            ContextCompat.getColor(itemView.context, R.color.sizing_table_table)
        /**
         * 80dp in pixels per sticky column, used only to compute the sticky block's fixed width in
         * buildRows.
         */
        private val defaultWidthStickyColumn =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                80f,
                view.context.resources.displayMetrics
            ).toInt()
        /**
         * Minimum width of every header and body cell, read from resources in pixels.
         */
        private val defaultWidth = container.context.resources.getDimension(R.dimen.column_width).toInt()
        /**
         * 16dp in pixels: body rows use it as top and bottom padding, and header rows use half of
         * it on top.
         */
        private val defaultPadding =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                view.context.resources.displayMetrics
            ).toInt()
        /**
         * 8dp gap placed after each cell except the last in a row, and also counted once per
         * column in the sticky block's width.
         */
        private val defaultColumnSpacing =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                view.context.resources.displayMetrics
            ).toInt()
        /**
         * Background of body rows in the second block; header rows and sticky body rows use
         * stickyBackgroundColor instead.
         */
        private val sizingBackgroundColor = Color.WHITE
        private val stickyColumnParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.MATCH_PARENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            flexGrow = 1f
            minWidth = defaultWidth
        }

        fun bind(tableItem: ProductContent, productNumber: String, needsMargin: Boolean) {
            // Views left from an earlier binding of this reused holder are removed first; without
            // this step, each bind would append another copy of the table.
            stickyTableContainer.removeAllViews()
            scrollableTableContainer.removeAllViews()
            // The table is shown only when there is at least one header and the first header has a
            // title. Otherwise it is hidden, but the margin step below still runs.
            if (tableItem.headers.isNotEmpty() && !tableItem.headers[0].title.isNullOrEmpty()) {
                tableContainer.visibility = View.VISIBLE
                buildHeaders(
                    tableItem,
                    productNumber
                )
                // buildRows returns a lambda, so each data row becomes, in order, one sticky row
                // view and one scrollable row view.
                tableItem.rows.forEach(
                    buildRows(
                        tableItem
                    )
                )
                // Headers are added again after the body, which puts a header row at the bottom as
                // well; fixHeaderHeight relies on the first and last children being these header
                // rows.
                buildHeaders(
                    tableItem,
                    productNumber
                )
                // Both checks are deferred to the next pre-draw, when the blocks have measured
                // widths and heights.
                assureTableFillsScreen()
                assureEqualHeightHeaders()
            } else {
                tableContainer.visibility = View.GONE
            }
			// Margins are set in both branches, so a reused holder never keeps the margins of its
			// previous item.
			if (needsMargin) {
				// The cast assumes margin layout params, which RecyclerView's own LayoutParams
				// extend.
				val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
				val margin = itemView.context.resources.getDimensionPixelOffset(R.dimen.selector_margin)
				layoutParams.setMargins(margin, 0, margin, 0)
				// Reassigning the params makes the view request a new layout, so the margins take
				// effect.
				itemView.layoutParams = layoutParams
			} else {
				itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(0, 0, 0, 0) }
			}
        }

        private fun buildHeaders(
            content: ProductContent,
            productNumber: String
        ) {
            // Headers are split by showAlways, each list keeping its original order, and each
            // non-empty list becomes one header row in its own block. If every header falls on one
            // side, the other block gets no header row.
            val stickyHeaders = content.headers.filter { it.showAlways }
            val scrollableHeaders = content.headers.filter { !it.showAlways }
            if (stickyHeaders.isNotEmpty()) {
                val stickyRow = buildTableHeaders(
                    container,
                    stickyHeaders,
                    stickyBackgroundColor
                )
                // Header rows get half padding on top and full padding below, for example 8dp and
                // 16dp.
                with(stickyRow.findViewById<FlexboxLayout>(R.id.ll_row)) {
                    this.setPadding(
                        this.paddingLeft,
                        defaultPadding / 2,
                        this.paddingRight,
                        defaultPadding
                    )
                }
                this.stickyTableContainer.addView(stickyRow)
            }

            if (scrollableHeaders.isNotEmpty()) {
                // Only for the product number PDA2 does the scrollable header row show a label
                // above its titles; the lowercased label is also removed from each title in
                // buildTableHeaders.
                val spannedHeaderText = if (productNumber == "PDA2")
                    itemView.context.getString(R.string.measured_ductus_length)
                        .toLowerCase(Locale.getDefault())
                else
                    ""
                // The scrollable header row uses the sticky color too, so both header rows share
                // one background.
                val scrollableRow =
                    buildTableHeaders(
                        container,
                        scrollableHeaders,
                        stickyBackgroundColor,
                        spannedHeaderText
                    )
                with(scrollableRow.findViewById<FlexboxLayout>(R.id.ll_row)) {
                    this.setPadding(
                        this.paddingLeft,
                        defaultPadding / 2,
                        this.paddingRight,
                        defaultPadding
                    )
                }
                this.scrollableTableContainer.addView(scrollableRow)
            }
        }

        /**
         * Returns a function from one data row to views, so it can be passed straight to forEach.
         * Cells go to a side by the showAlways flag of the header at the same index, so a row must
         * not hold more cells than there are headers. Example: headers A (sticky), B and C with
         * row [1, 2, 3] give sticky cell 1 and scrollable cells 2 and 3. Each call also replaces
         * the sticky block's params with a fixed width of (80dp + 8dp) per sticky cell plus 32dp,
         * so 2 sticky cells give 208dp; the last row's count is the one that remains.
         */
        private fun buildRows(content: ProductContent) =
            { row: List<String> ->
                val stickyRow = container.inflate(R.layout.recyclerview_product_sizing_table_row)
                val scrollableRow = container.inflate(R.layout.recyclerview_product_sizing_table_row)
                val stickyItems = row.filterIndexed { index, _ -> content.headers[index].showAlways }
                val scrollableItems = row.filterIndexed { index, _ -> !content.headers[index].showAlways }
                stickyItems.forEachIndexed { index, string ->
                    with(stickyRow.findViewById<FlexboxLayout>(R.id.ll_row)) {
                        val cell = generateTextView(
                            itemView.context,
                            string,
                            R.style.TextAppearance_AppTheme_Caption1
                        )
                        // Each body cell shows a single line of text.
                        cell.maxLines = 1
                        cell.layoutParams =
                            FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.MATCH_PARENT,
                                FlexboxLayout.LayoutParams.WRAP_CONTENT
                            )
                                .also { layoutParams ->
                                    layoutParams.flexGrow = 1f
                                    layoutParams.minWidth = defaultWidth
                                    layoutParams.flexShrink = 1f
                                    // Each cell starts from an equal share of the row: 3 cells
                                    // give a basis of 1/3 each. Grow and shrink of 1 let cells
                                    // adjust from there, while minWidth keeps each cell at least
                                    // defaultWidth.
                                    layoutParams.flexBasisPercent = 1f / stickyItems.size
                                    // Spacing goes after every cell except the last, so a row has
                                    // no trailing gap.
                                    layoutParams.marginEnd =
                                        if (index == stickyItems.size - 1) 0 else defaultColumnSpacing
                                }
                        cell.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_blue))
                        this.addView(cell)
                    }
                }
                with(stickyRow.findViewById<FlexboxLayout>(R.id.ll_row)) {
                    // Body rows get full padding top and bottom, unlike header rows.
                    this.setPadding(
                        this.paddingLeft,
                        defaultPadding,
                        this.paddingRight,
                        defaultPadding
                    )
                }
                with(scrollableRow.findViewById<FlexboxLayout>(R.id.ll_row)) {
                    this.setPadding(
                        this.paddingLeft,
                        defaultPadding,
                        this.paddingRight,
                        defaultPadding
                    )
                }
                stickyRow.findViewById<FlexboxLayout>(R.id.ll_row)
                    .setBackgroundColor(stickyBackgroundColor)
                scrollableRow.findViewById<FlexboxLayout>(R.id.ll_row)
                    .setBackgroundColor(sizingBackgroundColor)
                scrollableItems.forEachIndexed { index, s ->
                    with(scrollableRow.findViewById<FlexboxLayout>(R.id.ll_row)) {
                        val cell = generateTextView(
                            itemView.context,
                            s,
                            R.style.TextAppearance_AppTheme_Caption1
                        )
                        cell.maxLines = 1
                        cell.layoutParams =
                            FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.MATCH_PARENT,
                                FlexboxLayout.LayoutParams.WRAP_CONTENT
                            )
                                .also { layoutParams ->
                                    layoutParams.flexGrow = 1f
                                    layoutParams.minWidth = defaultWidth
                                    layoutParams.flexShrink = 1f
                                    // Same sizing as the sticky cells, with the share taken from
                                    // the scrollable cell count: 4 cells give 1/4 each.
                                    layoutParams.flexBasisPercent = 1f / scrollableItems.size
                                    layoutParams.marginEnd =
                                        if (index == scrollableItems.size - 1) 0 else defaultColumnSpacing
                                }

                        cell.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_blue))
                        this.addView(cell)
                    }
                }
                stickyTableContainer.addView(stickyRow)
                stickyTableContainer.layoutParams =
                    ConstraintLayout.LayoutParams(
                        (defaultWidthStickyColumn + defaultColumnSpacing) * stickyItems.size + defaultPadding * 2,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                scrollableTableContainer.addView(scrollableRow)
            }

        /**
         * Evens the top and bottom header rows across the two blocks; doOnPreDraw runs the action
         * once, at the next pre-draw.
         */
        private fun assureEqualHeightHeaders() {
            container.doOnPreDraw {
                // Body rows come in pairs, so equal counts mean both sides hold the header rows;
                // a table whose headers are all on one side has no pair to match.
                if (stickyTableContainer.childCount == scrollableTableContainer.childCount) {
                    // Index 0 is the top header row and the last index is the bottom one, because
                    // bind adds header rows around the body.
                    fixHeaderHeight(0)
                    fixHeaderHeight(stickyTableContainer.childCount - 1)
                }
            }
        }

        //Match parent behavior of scrollable container
        private fun assureTableFillsScreen() {
            // Runs once before the next draw, when the container and both blocks have measured
            // widths.
            container.doOnPreDraw {
                // The second block is stretched only when both blocks together are narrower than
                // the container. Example: a container of 1080px, sticky 300px and scrollable 500px
                // gives 800 < 1080, so each scrollable row and the block get a minimum width of
                // 1080 − 300 = 780px.
                if (container.width > stickyTableContainer.width + scrollableTableContainer.width) {
                    scrollableTableContainer.children.forEach {
                        // The nullable lookup skips any child that has no ll_row view.
                        it.findViewById<FlexboxLayout?>(R.id.ll_row)?.minimumWidth =
                            container.width - stickyTableContainer.width
                    }
                    scrollableTableContainer.minimumWidth =
                        container.width - stickyTableContainer.width
                }
            }
        }

        /**
         * Inflates one row layout and fills it with one cell per header, each a vertical column
         * holding a bold lowercased title. The row is returned uninserted, so the caller can pad
         * it and add it to a block.
         */
        private fun buildTableHeaders(
            container: ViewGroup,
            headers: List<TableHeader>,
            backgroundColor: Int,
            //Used for measured ductus
            labelText: String = ""
        ): View {
            // Same 16dp value as the field of that name; here it serves as the title's top margin
            // when a label is shown.
            val defaultPadding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    container.context.resources.displayMetrics
                ).toInt()
            val row = container.inflate(R.layout.recyclerview_product_sizing_table_row)

            // The label line is shown only when labelText is non-empty.
            row.findViewById<TextView>(R.id.tv_spanned_label).text = labelText
            row.findViewById<TextView>(R.id.tv_spanned_label).visibility =
                if (labelText.isNotEmpty()) View.VISIBLE else View.GONE

            headers.forEachIndexed { index, tableHeader ->
                val cell = LinearLayout(container.context)
                    .apply {
                        orientation = LinearLayout.VERTICAL
                    }
                    .also { layout ->
                        layout.layoutParams =
                            FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.MATCH_PARENT,
                                FlexboxLayout.LayoutParams.WRAP_CONTENT
                            )
                                .also { layoutParams ->
                                    layoutParams.flexGrow = 1f
                                    layoutParams.minWidth = defaultWidth
                                    layoutParams.flexShrink = 1f
                                    // Header cells use the same basis, minimum width and end
                                    // spacing as the body cells of their block: n headers give 1/n
                                    // each.
                                    layoutParams.flexBasisPercent = 1f / headers.size
                                    layoutParams.marginEnd =
                                        if (index == headers.size - 1) 0 else defaultColumnSpacing
                                }
                    }
                // Titles are pushed down by 16dp only when a label sits above them.
                val defaultMargin =
                    if (labelText.isNotEmpty())
                        defaultPadding
                    else 0
                val textView = TextView(container.context).apply {
                    // The title is lowercased before the label is removed, and the label was
                    // lowercased too, so the removal matches whatever case the title had. A null
                    // title leaves the text null.
                    this.text = tableHeader.title?.toLowerCase(Locale.getDefault())
                        ?.replace(labelText, "")
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).also { layoutParams ->
                        layoutParams.setMargins(0, defaultMargin, 0, 0)
                    }
                    TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppTheme_Caption2)
                    typeface = Typeface.DEFAULT_BOLD
                }
                cell.addView(textView)
                row.findViewById<FlexboxLayout>(R.id.ll_row).addView(cell)
            }
            // The whole row gets the passed background, which every caller sets to the sticky
            // color.
            row.findViewById<FlexboxLayout>(R.id.ll_row).setBackgroundColor(backgroundColor)
            return row
        }

        /**
         * Gives the shorter of the two rows at this index the taller one's height. If the
         * scrollable row is taller, the sticky row's first child takes the measured height of the
         * scrollable row's first child; otherwise the scrollable row's first child takes the whole
         * sticky row's measured height. Changing params during pre-draw causes another layout pass
         * before drawing.
         */
        fun fixHeaderHeight(index: Int) {
            // The index is read from both containers, so both must hold a row at it;
            // assureEqualHeightHeaders calls this only when they hold the same number.
            val stickyRow = stickyTableContainer[index] as ViewGroup
            val scrollableRow = scrollableTableContainer[index] as ViewGroup
            if (scrollableRow.measuredHeight > stickyRow.measuredHeight) {
                stickyRow[0].layoutParams =
                    stickyRow[0].layoutParams.also {
                        it.height = scrollableRow[0].measuredHeight
                    }
            } else {
                scrollableRow[0].layoutParams =
                    scrollableRow[0].layoutParams.also {
                        it.height = stickyRow.measuredHeight
                    }
            }
            // The scrollable row at this index is then painted in the sticky color, which the
            // header rows already carry.
            scrollableRow.setBackgroundColor(stickyBackgroundColor)
        }
    }
}
