/*
 * Supplies a small section header for a FlexibleAdapter list: the adapter inflates the small
 * header layout and creates a SmallHeaderHolder, and binding passes only the title text to it.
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
 * contentId is never read when binding. As a data class field it only makes headers with the same
 * title but different ids unequal.
 */
data class SmallContentHeader(val contentId: Int, val title: String) : AbstractHeaderItem<SmallContentHeader.SmallHeaderHolder>() {
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SmallHeaderHolder {
        return SmallHeaderHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: SmallHeaderHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.bind(title)
    }

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_section_header_small
    }

    /**
     * The third argument, true, is the library's sticky-header flag for this holder.
     */
    class SmallHeaderHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter, true) {
        private val titleView = view.findViewById<TextView>(R.id.tv_header_title)

        fun bind(title: String) {
            // An empty title collapses the view with GONE, so it takes no space.
            titleView.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            titleView.text = title
        }
    }
}
