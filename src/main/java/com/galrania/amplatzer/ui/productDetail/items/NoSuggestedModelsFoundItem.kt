/*
 * A list row for FlexibleAdapter that sits inside a header's section and shows only its fixed
 * layout, with no data bound to it. Its holder adds nothing to FlexibleViewHolder.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * As a data class its equality and hash use only the header, so any two instances under equal
 * headers compare as equal.
 */
data class NoSuggestedModelsFoundItem(
    val header: AbstractHeaderItem<*>,
) : AbstractSectionableItem<NoSuggestedModelsFoundItem.Holder, AbstractHeaderItem<*>>(header) {

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_selector_no_suggested_item
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): Holder {
        return Holder(view, adapter)
    }

    /**
     * Nothing is bound here, so each instance looks exactly as the inflated layout defines it,
     * whatever its position or payloads.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: Holder?, position: Int,
        payloads: MutableList<Any?>?,
    ) {

    }

    class Holder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter)
}
