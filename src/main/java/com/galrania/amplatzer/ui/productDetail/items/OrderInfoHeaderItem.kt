/*
 * Renders a header row for FlexibleAdapter whose title is always the same string resource. The
 * holder sets that text in bind, which bindViewHolder calls, and it passes true as
 * FlexibleViewHolder's sticky-header flag.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * contentId plays no part in binding. As the data-class property, it alone decides equality and
 * hashing between instances.
 */
data class OrderInfoHeaderItem(
    val contentId: Int,
) : AbstractHeaderItem<OrderInfoHeaderItem.SimpleHeaderHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_section_header_order_info
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: SimpleHeaderHolder?, position: Int,
        payloads: MutableList<Any?>?,
    ) {
        holder?.bind()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): SimpleHeaderHolder {
        return SimpleHeaderHolder(view, adapter)
    }

    class SimpleHeaderHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ) :
        FlexibleViewHolder(view, adapter, true) {
        private val titleView: TextView = view.findViewById(R.id.tv_header_title)
        /**
         * The title comes from the holder's own context on each bind, so every instance shows the
         * same text whatever its contentId.
         */
        fun bind() {
            titleView.text = itemView.context.getString(R.string.ordering_information)
        }
    }
}
