/*
 * Renders a section header row for FlexibleAdapter that shows a single title string. The item
 * keeps the title, and bindViewHolder hands it to the holder. The holder looks up its TextView
 * once, when it is created. It passes true as FlexibleViewHolder's third argument, the
 * sticky-header flag.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

data class NoteHeaderItem(
    val title: String,
) : AbstractHeaderItem<NoteHeaderItem.SimpleHeaderHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_section_note_header
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: SimpleHeaderHolder?, position: Int,
        payloads: MutableList<Any?>?,
    ) {
        holder?.bind(title)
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
         * An empty title leaves both the content view's visibility and the old text untouched, so
         * a recycled holder keeps whatever it showed last.
         */
        fun bind(title: String) {
            if (title.isNotEmpty()) {
                // The content view is made visible before the text is set, so a header that the
                // layout starts hidden appears once it has a title.
                contentView.isVisible = true
                titleView.text = title
            }
        }
    }
}
