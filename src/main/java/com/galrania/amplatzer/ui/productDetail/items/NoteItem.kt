/*
 * Shows a section row for FlexibleAdapter that displays either a note or, when there is none, a
 * button for creating one. When a note is present, its HTML content is rendered into a TextView
 * that starts collapsed to three lines, with a toggle button to expand or collapse it. The toggle
 * is hidden when the text fits. The line count can only be read after layout, so bind either
 * measures at once or waits for the next layout pass. The note icon and the create button both
 * call the adapter's ProductAdapterContract.onGotoNote.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.Note
import com.galrania.amplatzer.ui.productDetail.ProductAdapterContract
import com.google.android.material.button.MaterialButton

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import org.sufficientlysecure.htmltextview.HtmlFormatter
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder

data class NoteItem(
    val header: NoteHeaderItem,
    val note: Note?,
) : AbstractSectionableItem<NoteItem.NoteHolder, NoteHeaderItem>(header) {
    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_note
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): NoteHolder {
        return NoteHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: NoteHolder?,
        position: Int,
        payloads: MutableList<Any?>?,
    ) {
        holder?.bind(note)
    }

    /**
     * The adapter is kept so the click handlers can cast it to ProductAdapterContract. If the
     * adapter does not implement that interface, the cast throws ClassCastException when a click
     * happens.
     */
    class NoteHolder(view: View, private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter) {
        private val icon: ImageView = view.findViewById(R.id.iv_create_note_icon)
        internal val noteView: TextView = view.findViewById(R.id.tv_note)
        val expandButton: MaterialButton = view.findViewById(R.id.b_show_all)
        private val createButton: MaterialButton = view.findViewById(R.id.b_create_note)

        fun bind(item: Note?) {
            if (item != null) {
                createButton.isVisible = false
                expandButton.isVisible = true
                noteView.isVisible = true
                icon.isVisible = true
                // Each closing list tag gets a line break after it. For example,
                // "<ul><li>a</li></ul>Text" becomes "<ul><li>a</li></ul><br>Text" before it is
                // formatted.
                noteView.text = HtmlFormatter.formatHtml(
                    HtmlFormatterBuilder()
                        .setHtml(item.content.replace("</ul>", "</ul><br>"))
                )
                // With the line limit lifted, lineCount after layout counts every line of the
                // note, not a count already capped at three.
                noteView.maxLines = Int.MAX_VALUE
                // The toggle starts collapsed, whatever an earlier note in this holder was left at.
                expandButton.text = itemView.context.getString(R.string.read_full_note)
                noteView.ellipsize = TextUtils.TruncateAt.END

                // When the view is already laid out and has no layout pending, its lineCount is
                // read straight away. Otherwise the check waits for the next layout change.
                if (ViewCompat.isLaidOut(noteView) && !noteView.isLayoutRequested) {
                    // Example: a note that lays out to 5 lines shows the toggle, while one of 3
                    // lines or fewer hides it.
                    if (noteView.lineCount <= 3) {
                        expandButton.visibility = View.GONE
                    } else {
                        expandButton.visibility = View.VISIBLE
                    }
                    // The three-line cap is posted, so it is applied after the current pass, once
                    // the full line count has been read.
                    noteView.post {
                        noteView.maxLines = 3
                    }
                } else {
                    noteView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // The listener removes itself on its first call, so it runs only once
                            // per bind. Repeated binds therefore do not stack listeners.
                            v.removeOnLayoutChangeListener(this)
                            if (noteView.lineCount <= 3) {
                                expandButton.visibility = View.GONE
                            } else {
                                expandButton.visibility = View.VISIBLE
                            }
                            noteView.post {
                                noteView.maxLines = 3
                            }
                        }
                    })
                }
                // The current state is read from maxLines. A value of exactly 3 means collapsed,
                // so a click expands the note and clears ellipsize. Any other value collapses it
                // back to three lines and restores the END ellipsis.
                expandButton.setOnClickListener {
                    if (noteView.maxLines == 3) {
                        expandButton.text = itemView.context.getString(R.string.close_note)
                        noteView.maxLines = Int.MAX_VALUE
                        noteView.ellipsize = null
                    } else {
                        expandButton.text = itemView.context.getString(R.string.read_full_note)
                        noteView.maxLines = 3
                        noteView.ellipsize = TextUtils.TruncateAt.END
                    }
                }

                icon.setOnClickListener {
                    (adapter as ProductAdapterContract).onGotoNote()
                }
            } else {
                // With no note, only the create button stays visible. The note text, the toggle
                // and the icon are hidden, so a recycled holder shows no stale note.
                expandButton.isVisible = false
                noteView.isVisible = false
                icon.isVisible = false
                createButton.isVisible = true

                createButton.setOnClickListener {
                    (adapter as ProductAdapterContract).onGotoNote()
                }
            }
        }
    }
}
