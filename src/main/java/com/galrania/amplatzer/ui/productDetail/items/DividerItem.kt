/*
 * Supplies a divider row as a FlexibleAdapter header item, so sectionable items can be grouped
 * under it just as under a titled header. Its look comes entirely from the divider layout, and
 * binding puts no data into the view.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Equality, which FlexibleAdapter requires of its items, comes from the data class and compares
 * only something.
 */
data class DividerItem(val something: Boolean) : AbstractHeaderItem<DividerItem.SimpleDividerItem>() {

    override fun getLayoutRes(): Int {
        return R.layout.divider_item
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): SimpleDividerItem {
        return SimpleDividerItem(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: SimpleDividerItem?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.bind()
    }

    class SimpleDividerItem(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
        : FlexibleViewHolder(view, adapter) {
        fun bind(){
        }

    }
}
