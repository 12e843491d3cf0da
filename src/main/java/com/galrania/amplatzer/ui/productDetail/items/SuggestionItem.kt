/*
 * Adds a fixed suggestion row to a FlexibleAdapter list. Its content comes entirely from the
 * recyclerview_suggestion layout, since binding sets nothing.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * value is never read. As a data class field it only affects equality, so instances with different
 * values are not equal.
 */
data class SuggestionItem(val value: Int = 0) : AbstractFlexibleItem<SuggestionItem.SelectorHolder>() {
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SelectorHolder {
        return SelectorHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: SelectorHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.bind()
    }

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_suggestion
    }


    class SelectorHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {
        /**
         * Called on every bind but changes no view, so a recycled holder shows the layout as
         * inflated.
         */
        fun bind() {
            //do nothing
        }
    }
}
