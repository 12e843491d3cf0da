/*
 * Builds a collapsible header row whose children are the given items. The header shows a title
 * button that toggles expansion, an optional selector button that reports productId to the
 * adapter, and side margins with a rounded card background when needsMargin is set. The children
 * are registered in init. The adapter binds the holder through bindViewHolder, and the header's
 * click listener updates the icon and background before calling toggleExpansion, which makes the
 * adapter show or hide the children. The adapter must be a ProductDetailAdapter when the selector
 * is clicked and a ProductAdapterContract when the header opens, because those handlers cast to
 * those types.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.ui.productDetail.ProductAdapterContract
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailAdapter
import com.google.android.material.button.MaterialButton

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableItem
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

data class SizingExpandableHolderItem(
    val sizingTitle: String,
    val productId: Int,
    val items: List<AbstractFlexibleItem<*>>,
    val hasSelector: Boolean,
    val needsMargin: Boolean
) : AbstractExpandableItem<SizingExpandableHolderItem.ContentHolder, AbstractFlexibleItem<*>>() {

    /**
     * This runs when the item is created, so the children are in place before the adapter first
     * binds or expands the header.
     */
    init {
        // add subItems do not replace
        addSubItems(0, items)
    }

    override fun getLayoutRes(): Int = R.layout.recyclerview_expandable_sizing_table

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ContentHolder {
        return ContentHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ContentHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Each bind reapplies every visible state from this item's fields, because the holder may
        // last have shown a different header.
        holder?.bind(sizingTitle, hasSelector, productId, needsMargin)
    }

    class ContentHolder(view: View, private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        ExpandableViewHolder(view, adapter) {

        private val divider: View = itemView.findViewById(R.id.divider)
        private val selectorButton: MaterialButton = itemView.findViewById(R.id.b_device_selector)
        private val selectionHeader: MaterialButton = itemView.findViewById(R.id.b_collapse)

        fun bind(sizingTitle: String, hasSelector: Boolean, productId: Int, needsMargin: Boolean) {
            selectionHeader.text = sizingTitle
            // The arrow follows this item's expansion, not the one a recycled holder showed last.
            selectionHeader.icon = ContextCompat.getDrawable(
                itemView.context,
                if (adapter.isExpanded(adapterPosition)) R.drawable.ic_arrow_up_black_24dp else R.drawable.ic_arrow_down_black_24dp
            )
            if (hasSelector) {
                divider.visibility = View.VISIBLE
                selectorButton.visibility = View.VISIBLE
                // The listener is replaced on each bind, so a click reports the productId of the
                // item that is bound now.
                selectorButton.setOnClickListener {
                    (adapter as ProductDetailAdapter<*>).onSelectorClicked(productId)
                }
            } else {
                divider.visibility = View.GONE
                selectorButton.visibility = View.GONE
            }

            // The background follows expansion. A collapsed header gets card_rounded and an
            // expanded one gets card_rounded_half, which matches what the click listener sets when
            // it toggles.
            if (needsMargin) {
                val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                val margin = itemView.context.resources.getDimensionPixelOffset(R.dimen.selector_margin)
                layoutParams.setMargins(margin, 0, margin, 0)
                itemView.layoutParams = layoutParams
                if (!adapter.isExpanded(adapterPosition)) {
                    itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.card_rounded)
                } else {
                    itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.card_rounded_half)
                }
            } else {
                // Without needsMargin, the margins are reset and the background is cleared, so a
                // recycled holder drops the card look of an earlier item.
                itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(0, 0, 0, 0) }
                itemView.background = null
            }

            selectionHeader.setOnClickListener {
                // Expansion is read before toggleExpansion, so this branch sees the state being
                // left. A collapsed header is opening, so the adapter is told through
                // onSizingTableOpened and the arrow points up. The cast throws if the adapter is
                // not a ProductAdapterContract.
                if (!adapter.isExpanded(adapterPosition)) {
                    (adapter as ProductAdapterContract).onSizingTableOpened()
                    selectionHeader.icon = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_arrow_up_black_24dp
                    )
                    if (needsMargin) itemView.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.card_rounded_half)
                } else {
                    selectionHeader.icon = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_arrow_down_black_24dp
                    )
                    if (needsMargin) itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.card_rounded)
                }
                // This call comes last so the checks above saw the state before the click; the
                // adapter then expands or collapses the children.
                toggleExpansion()
            }
        }
    }
}
