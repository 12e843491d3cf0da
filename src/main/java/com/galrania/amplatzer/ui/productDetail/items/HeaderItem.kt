/*
 * Draws a section header row for product detail lists from a ProductContent. The adapter creates a
 * HeaderHolder, marked as a sticky header. Each bind hands it the content and the results flag,
 * and the holder decides the row's visibility, background color and title text from those two
 * inputs.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductContent

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

data class HeaderItem(val item: ProductContent, val isResultsHeader: Boolean = false)
    : AbstractHeaderItem<HeaderItem.HeaderHolder>() {

    override fun getLayoutRes(): Int = R.layout.recyclerview_section_header

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderHolder {
        return HeaderHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: HeaderHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.bind(item, isResultsHeader)
    }

    class HeaderHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
        : FlexibleViewHolder(view, adapter, true) {

        private val titleView = view.findViewById<TextView>(R.id.tv_header_title)

        fun bind(item: ProductContent, resultsHeader: Boolean) {
            // An empty title hides the whole row. A non-empty title makes it visible again, since
            // a recycled holder may arrive hidden.
            if (item.title.isNotEmpty()) {
                contentView.visibility = View.VISIBLE
                // Both branches set a color so a recycled holder never keeps the previous
                // background. For example, a relatedProducts header turns gray and any other type
                // turns white.
                if (item.type == "relatedProducts") {
                    view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.medium_gray_light))
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
                }
                // A results header shows the fixed results string in place of the content title.
                if (resultsHeader) {
                    titleView.text = itemView.context.getString(R.string.results)
                } else {
                    titleView.text = item.title
                }

            } else {
                contentView.visibility = View.GONE
            }
        }
    }
}
