/*
 * Shows one product content text as a row in a FlexibleAdapter list, with an intro line and a note
 * line that appear only when their flags are set, and optional side margins. The adapter calls
 * createViewHolder to make a ContentHolder and bindViewHolder for each position, which passes all
 * four fields of this data class to ContentHolder.bind.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductContent

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

data class SizingContentItem(
    val item: ProductContent,
    val showIntro: Boolean,
    val showNote: Boolean,
    val needsMargin: Boolean = false
) : AbstractFlexibleItem<SizingContentItem.ContentHolder>() {

    override fun getLayoutRes(): Int = R.layout.recyclerview_sizing_content

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ContentHolder {
        return ContentHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ContentHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The override takes a nullable holder; when it is null nothing is bound.
        holder?.bind(item, showIntro, showNote, needsMargin)
    }

    class ContentHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(
            view,
            adapter
        ) {
        /**
         * The three views are looked up once per holder and reused on every later bind.
         */
        private val contentView = view.findViewById<TextView>(R.id.tv_content_item)
        private val criteriaIntro = view.findViewById<TextView>(R.id.tv_criteria_intro)
        private val criteriaNote = view.findViewById<TextView>(R.id.tv_criteria_note)

        fun bind(contentItem: ProductContent, showIntro: Boolean, showNote: Boolean, needsMargin: Boolean) {
            contentView.text = contentItem.content
            criteriaIntro.visibility = if (showIntro) View.VISIBLE else View.GONE
            criteriaNote.visibility = if (showNote) View.VISIBLE else View.GONE
            // Both branches set the margins because holders are recycled: without the else, a row
            // bound with needsMargin would keep its side margins when reused for a row without.
            if (needsMargin) {
                // RecyclerView.LayoutParams extends MarginLayoutParams, so this cast holds for
                // rows laid out by the RecyclerView.
                val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                val margin = itemView.context.resources.getDimensionPixelOffset(R.dimen.selector_margin)
                layoutParams.setMargins(margin, 0, margin, 0)
                // Assigning layoutParams again requests a new layout, so the changed margins take
                // effect.
                itemView.layoutParams = layoutParams
            } else {
                itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(0, 0, 0, 0) }
            }
        }
    }
}
