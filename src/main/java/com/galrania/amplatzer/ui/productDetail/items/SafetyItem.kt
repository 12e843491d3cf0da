/*
 * Shows a product's safety text in a list row under a HeaderItem section, with a button that
 * expands or collapses it. The item only forwards its ProductContent to SafetyHolder, which writes
 * the text and installs the toggle listener; expanding also reports to the adapter through
 * ProductAdapterContract.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.amplatzer.ui.productDetail.ProductAdapterContract
import com.google.android.material.button.MaterialButton

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

data class SafetyItem(val header: HeaderItem, val item: ProductContent) : AbstractSectionableItem<SafetyItem.SafetyHolder, HeaderItem>(header) {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: SafetyHolder?, position: Int, payloads: MutableList<Any>?) {
       holder?.bind(item)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SafetyHolder {
        return SafetyHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_product_safety
    }

    class SafetyHolder(view: View, private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {

        private val contentView : TextView = view.findViewById(R.id.tv_safety_item)
        private val showAllButton : MaterialButton = view.findViewById(R.id.b_show_all)

        fun bind(contentItem: ProductContent) {
            // Setting the listener on each bind replaces the one from the previous bind, so a
            // recycled holder never runs two toggles.
            contentView.text = contentItem.safetyInformation
            // Toggle between the collapsed three-line preview and the full text
            showAllButton.setOnClickListener {
                // The TextView's maxLines is the only record of the state: exactly 3 means
                // collapsed, and any other value counts as expanded and collapses on click.
                if (contentView.maxLines == 3) {
                    showAllButton.text = itemView.context.getString(R.string.close_isi)
                    (adapter as ProductAdapterContract).onIsiExpanded()
                    // MAX_VALUE lifts the line limit and a null ellipsize drops the trailing
                    // ellipsis, so the whole text shows.
                    contentView.maxLines = Integer.MAX_VALUE
                    contentView.ellipsize = null
                }
                else {
                    showAllButton.text = itemView.context.getString(R.string.show_full_isi)
                    contentView.maxLines = 3
                    contentView.ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
    }
}
