/*
 * Shows Feature items in a RecyclerView, with one row layout per item. When a new list is
 * submitted, DiffUtil works out which rows changed.
 */
package com.galrania.amplatzer.ui.featureDiscovery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R
import com.galrania.amplatzer.dataservice.models.Feature
import com.galrania.util.extensions.inflate

/**
 * One page a feature: its icon (a drawable named by the feature), title and text.
 */
class FeatureAdapter : ListAdapter<Feature, FeatureAdapter.FeatureViewHolder>(DIFF_CALLBACK) {

    inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.iv_feature)
        private val title: TextView = itemView.findViewById(R.id.tv_title)
        private val content: TextView = itemView.findViewById(R.id.tv_content)

        fun bind(item: Feature) {
            val context = itemView.context
            // getIdentifier resolves the icon by name at runtime and returns 0 when no drawable
            // has that name, which leaves the image empty.
            icon.setImageResource(context.resources.getIdentifier(item.icon, "drawable", context.packageName))
            title.text = item.title
            // The content is HTML, so tags such as bold render as styled text; compact mode
            // separates block elements with a single line break.
            content.text = HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder =
        FeatureViewHolder(parent.inflate(R.layout.row_feature))

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Feature>() {
            // Items with the same id count as the same feature, so an edited feature is rebound in
            // place rather than removed and inserted; full equality then decides whether a rebind
            // is needed.
            override fun areItemsTheSame(oldItem: Feature, newItem: Feature) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Feature, newItem: Feature) = oldItem == newItem
        }
    }
}
