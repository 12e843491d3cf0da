/*
 * Binds the highlight card and lets the user collapse or expand it. bind fills the title, caption,
 * matVeevaNumber, label and image, and hides the optional parts. It then calls toggleVisibility to
 * show them according to the collapse state given at construction. The visibility of titleView
 * also serves as the expanded flag: the hide button reads it to flip the state, mirrors itself
 * with scaleY and reports the new collapsed state through highlightCollapseCallback.
 */
package com.galrania.amplatzer.ui.categories

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.galrania.amplatzer.R
import com.galrania.amplatzer.common.data.HighlightNavType
import com.galrania.amplatzer.db.model.Highlight
import com.galrania.amplatzer.db.model.HighlightAndProduct
import com.galrania.amplatzer.util.adapter.AdapterItem
import com.galrania.amplatzer.util.adapter.DelegateAdapter
import com.galrania.util.extensions.inflate
import com.google.android.material.card.MaterialCardView

class HighlightDelegateAdapter(
    val highlightClickCallback: (highlight: HighlightAndProduct) -> Unit,
    val highlightCollapseCallback: (state: Boolean) -> Unit,
    private val collapseState: Boolean
) : DelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): HeaderHolder {
        return HeaderHolder(parent.inflate(R.layout.recyclerview_highlight))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        (holder as HeaderHolder).bind(item as HighlightAndProduct)
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val caption: TextView = itemView.findViewById(R.id.tv_caption)
        private val imageView: ImageView = itemView.findViewById(R.id.iv_highlight)
        private val cardView: MaterialCardView = itemView.findViewById(R.id.cv_highlight)
        @JvmField
        val hideButton: ImageView = itemView.findViewById(R.id.iv_hide)
        private val label: MaterialCardView = itemView.findViewById(R.id.mc_label)
        private val labelText = itemView.findViewById<TextView>(R.id.tv_label)
        private val veevaNumber: TextView = itemView.findViewById(R.id.tv_veeva)

        fun bind(highlightAndProduct: HighlightAndProduct) {
            val highlight = highlightAndProduct.highlight
            titleView.text = highlight.title.capitalize()
            veevaNumber.text = highlight.matVeevaNumber
            // The caption starts GONE and is shown only when it is non-empty, so a recycled holder
            // does not keep an earlier caption visible.
            caption.visibility = View.GONE
            if (highlight.caption.isNotEmpty()) {
                caption.visibility = View.VISIBLE
                caption.text = highlight.caption
            }
            // The label and image cards are hidden first too; toggleVisibility shows only those
            // this highlight has.
            label.visibility = View.GONE
            cardView.visibility = View.GONE
            toggleVisibility(!collapseState, highlight)
            // A scaleY of -1 mirrors the button vertically while the card is expanded; 1 leaves it
            // upright when the card is collapsed.
            hideButton.scaleY = when (titleView.visibility) {
                View.VISIBLE -> -1f
                else -> 1f
            }
            val url = highlight.image?.small
            // Coil loads the small image into imageView asynchronously; when there is no URL, no
            // request is made.
            if (url != null) {
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context).data(url).target(imageView).build()
                imageLoader.enqueue(request)
            }
            if (highlight.label != null) {
                labelText.text = highlight.label
            }

            itemView.setOnClickListener(null)
            // A tap opens the highlight only when it has navigation of a type other than NONE; the
            // listener is cleared first, so a reused holder loses any older listener.
            if (highlight.navigation != null && highlight.navigation.type != HighlightNavType.NONE) {
                itemView.setOnClickListener { highlightClickCallback.invoke(highlightAndProduct) }
            }
            hideButton.setOnClickListener {
                // The current expanded state is read from titleView, whose visibility
                // toggleVisibility always sets.
                val visibility = titleView.visibility == View.VISIBLE
                toggleVisibility(!visibility, highlight)
                hideButton.scaleY = when (titleView.visibility) {
                    View.VISIBLE -> -1f
                    else -> 1f
                }
                // Reports true when the card is now collapsed (title gone) and false when it is
                // expanded.
                highlightCollapseCallback.invoke(
                    when (titleView.visibility) {
                        View.VISIBLE -> false
                        else -> true
                    }
                )
            }
        }

        /**
         * The title always follows isVisible, but the caption, label card and image card follow it
         * only when the highlight has them, so missing parts stay GONE as bind left them. Example:
         * a highlight with an empty caption, no label and an image URL shows only the title and
         * the image card when expanded.
         */
        fun toggleVisibility(isVisible: Boolean, item: Highlight) {
            titleView.visibility = when (isVisible) {
                false -> View.GONE
                else -> View.VISIBLE
            }
            if (item.caption.isNotEmpty()) {
                caption.visibility = when (isVisible) {
                    false -> View.GONE
                    else -> View.VISIBLE
                }
            }
            if (item.label != null) {
                label.visibility = when (isVisible) {
                    false -> View.GONE
                    else -> View.VISIBLE
                }
            }
            if (item.image?.small != null) {
                cardView.visibility = when (isVisible) {
                    false -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }
    }
}
