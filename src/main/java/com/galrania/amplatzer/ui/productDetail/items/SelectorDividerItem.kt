/*
 * Supplies a one-line divider row inside a section that titles a group of models as suggested or
 * additional, together with the group's size. The item keeps its values from its constructor and
 * passes them to DividerHolder on each bind, and the holder picks the string resource.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Headers for the models dividing the Suggested and Additional models sections.
 */
data class SelectorDividerItem(val header: AbstractHeaderItem<*>, val itemCount: Int, val isSuggested: Boolean) : AbstractSectionableItem<SelectorDividerItem.DividerHolder, AbstractHeaderItem<*>>(header) {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: DividerHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The holder stores nothing of its own; every bind rewrites the title from the item's
        // current flag and count.
        holder?.bind(isSuggested, itemCount)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): DividerHolder {
        return DividerHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_selector_divider
    }

    class DividerHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {

        val textView : TextView = itemView.findViewById(R.id.tv_header_title)

        fun bind(isSuggested : Boolean , itemCount: Int) {
            if(isSuggested){
                // The count fills the format argument of the chosen string; a count of 4 is passed
                // as getString(R.string.suggested_models, 4).
                textView.text = itemView.context.getString(R.string.suggested_models, itemCount)
            }else{
                textView.text = itemView.context.getString(R.string.additional_models, itemCount)
            }
        }
    }
}
