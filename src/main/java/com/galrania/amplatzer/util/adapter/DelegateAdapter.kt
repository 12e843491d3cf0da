/*
 * Creates view holders, and binds items to them, for a single view type.
 */
package com.galrania.amplatzer.util.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface DelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem)
}
