/*
 * ListAdapter that hands creation and binding to the DelegateAdapter registered in
 * delegateAdapters under each item's viewType. It diffs lists with the items' own isItemSame and
 * isContentSame. Subclasses must register a delegate for every viewType before items are
 * submitted.
 */
package com.galrania.amplatzer.util.adapter

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateBaseAdapter : ListAdapter<AdapterItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * One callback shared by every instance; all decisions are left to the old item's own
         * comparison methods.
         */
        val diffCallback = object : DiffUtil.ItemCallback<AdapterItem>() {
            override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
                return oldItem.isItemSame(newItem)
            }

            override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
                return oldItem.isContentSame(newItem)
            }
        }
    }

    protected var delegateAdapters = SparseArrayCompat<DelegateAdapter>()

    override fun getItemViewType(position: Int) = getItem(position).viewType

    /**
     * If no delegate is registered for a viewType, the !! throws a NullPointerException, both here
     * and during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        delegateAdapters[viewType]!!.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateAdapters[getItemViewType(position)]!!
            .onBindViewHolder(holder, getItem(position))
    }
}
