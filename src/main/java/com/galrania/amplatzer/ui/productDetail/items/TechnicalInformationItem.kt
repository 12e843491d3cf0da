/*
 * Shows one technical-information entry under a TechnicalInfoHeaderItem, with two optional rows: a
 * tappable conditional row whose ripple takes its color from a string, and a no-latex row.
 * bindViewHolder passes the item's flags and color to Holder.bind, which sets each row's
 * visibility and, for the conditional row, builds the ripple and sends taps to the adapter.
 * Equality and hashing cover the header and all three display values.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.ui.productDetail.ProductAdapterContract

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import timber.log.Timber

data class TechnicalInformationItem(
    val headerItem: TechnicalInfoHeaderItem,
    val showConditional: Boolean,
    val showNoLatex: Boolean,
    val color: String
) : AbstractSectionableItem<TechnicalInformationItem.Holder, TechnicalInfoHeaderItem>(headerItem) {

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_technical_info
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        return Holder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder?.bind(showConditional, showNoLatex, color)
    }

    /**
     * The header compares by contentId, so two items built from different header instances for the
     * same content are equal when the other values match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TechnicalInformationItem) {
            return (this.headerItem == other.headerItem &&
                this.showConditional == other.showConditional &&
                this.showNoLatex == other.showNoLatex &&
                this.color == other.color)
        }
        return false
    }

    /**
     * Example: a header with contentId 5 hashes to 5; with showConditional true and showNoLatex
     * false this gives 5*31+1 = 156, then 156*31+0 = 4836, and the result is 4836*31 = 149916 plus
     * color.hashCode().
     */
    override fun hashCode(): Int {
        var result = headerItem.hashCode()
        result = result * 31 + (if (showConditional) 1 else 0)
        result = result * 31 + (if (showNoLatex) 1 else 0)
        return result * 31 + color.hashCode()
    }

    class Holder(view: View, private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter, true) {

        private val conditionalRow: ConstraintLayout = view.findViewById(R.id.cl_conditional)
        private val latexRow: ConstraintLayout = view.findViewById(R.id.cl_latex)
        /**
         * Read once when the holder is built, before any bind replaces the background, so it stays
         * the layout's own background.
         */
        private val conditionalBackground = conditionalRow.background
        fun bind(showConditional: Boolean, showNoLatex: Boolean, color: String) {
            conditionalRow.visibility = if (showConditional) View.VISIBLE else View.GONE
            if (showConditional) {
                // Color.parseColor throws on text it cannot read; the error is logged and the row
                // keeps the background it already had.
                try {
                    val colorStateList = ColorStateList(
                        arrayOf(intArrayOf()),
                        intArrayOf(Color.parseColor(color))
                    )
                    // The row's own background is drawn, and with no mask layer the ripple is masked
                    // against it, so it stays within its shape; each bind wraps that one, not the
                    // previous ripple.
                    conditionalRow.background = RippleDrawable(
                        colorStateList,
                        conditionalBackground,
                        null
                    )
                } catch (ex: Exception) {
                    Timber.e(ex, "Failed parse string color")
                }
                // The listener is set only while the row is shown, and the cast requires this
                // holder's adapter to implement ProductAdapterContract.
                conditionalRow.setOnClickListener {
                    (adapter as ProductAdapterContract).onMrConditionalSelected()
                }
            }

            latexRow.visibility = if (showNoLatex) View.VISIBLE else View.GONE
        }
    }
}
