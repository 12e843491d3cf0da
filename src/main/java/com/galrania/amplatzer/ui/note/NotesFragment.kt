/*
 * Edits one note as HTML in a rich-text editor, driven by a NotesViewModel's state. Title and note
 * subscriptions fill the toolbar and editor, and invalidate rebinds the save, cancel and share
 * buttons on each state change. A textChanged flag is set by the editor's change listener and
 * cleared by saving. Leaving by back press or cancel goes through cancelHandler, which reads that
 * flag to decide whether to ask before discarding. Sharing asks the view model to export the
 * editor's HTML, and each new non-null exportUri opens a send chooser for that file.
 */
package com.galrania.amplatzer.ui.note

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.extensions.inflate
import com.afollestad.materialdialogs.*
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import javax.inject.Inject
import jp.wasabeef.richeditor.RichEditor

class NotesFragment : BaseMvRxFragment(), Injectable {

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    /**
     * Set on any editor change and cleared by both save paths, so cancelHandler prompts only when
     * edits may be unsaved.
     */
    private var textChanged = false

    val viewModel: NotesViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resize mode shrinks the window when the keyboard opens; onDestroy switches the activity
        // back to pan mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        viewModel.selectSubscribe(NotesViewState::title) {
            requireView().findViewById<TextView>(R.id.tv_toolbar_title).text = it
        }

        // The system back press takes the same route as the toolbar cancel button, so unsaved
        // edits get the same dialog; passing this ties the callback to the fragment's lifecycle.
        val onBackPressedCallback = requireActivity().onBackPressedDispatcher
            .addCallback(this) {
                cancelHandler(requireView().findViewById(R.id.editor))
            }
        onBackPressedCallback.isEnabled = true
    }

    /**
     * The inflate extension is called on the container, so a null container makes this return no
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = container?.inflate(R.layout.fragment_notes)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Save and cancel are shown at once; share stays hidden until invalidate sees a non-null
        // note.
        requireView().findViewById<ImageView>(R.id.iv_toolbar_save).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_toolbar_cancel).visibility = View.VISIBLE

        setupEditor()

        // The editor shows the stored note only when that note changes, so other state changes,
        // such as an export, keep the text being edited.
        viewModel.selectSubscribe(NotesViewState::note) { note ->
            requireView().findViewById<RichEditor>(R.id.editor).html = note?.content ?: ""
        }

        // Only a changed exportUri reaches this block, so an unrelated state update does not
        // reopen the chooser for the same file.
        viewModel.selectSubscribe(NotesViewState::exportUri) { notesUri ->
            notesUri?.let { generateExportIntent(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onResume() {
        super.onResume()
        analyticsUtil.trackScreenName(getString(R.string.analytics_notes))
    }

    /**
     * Runs on every state change; the editor's text is set by the note subscription above.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val editor = requireView().findViewById<RichEditor>(R.id.editor)

        // Share exports the editor's current HTML with the note_export_prefix string, not the
        // stored note content, so unsaved edits are included.
        if (state.note != null) {
            requireView().findViewById<ImageView>(R.id.iv_toolbar_share).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_toolbar_share).setOnClickListener {
                analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action),
                    getString(R.string.analytics_action_press),
                    getString(R.string.analytics_action_share_note))
                viewModel.exportNote(
                    requireView().findViewById<RichEditor>(R.id.editor).html,
                    getString(R.string.note_export_prefix)
                )
            }
        }

        // Listeners are set again on every invalidate, and each call replaces the button's
        // previous listener. Save clears textChanged before popping, so a later cancelHandler call
        // will not prompt.
        requireView().findViewById<ImageView>(R.id.iv_toolbar_save).setOnClickListener {
            analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action),
                getString(R.string.analytics_action_press),
                getString(R.string.analytics_action_save_note))
            viewModel.saveNote(editor.html)
            textChanged = false
            findNavController().popBackStack()
        }

        requireView().findViewById<ImageView>(R.id.iv_toolbar_cancel).setOnClickListener {
            cancelHandler(requireView().findViewById(R.id.editor))
        }
    }

    private fun setupEditor() {

        requireView().findViewById<RichEditor>(R.id.editor).setPlaceholder(getString(R.string.note_editor_placeholder))
        requireView().findViewById<RichEditor>(R.id.editor).setPadding(0, 16, 0, 16)

        // Any text change marks the note dirty; nothing here ever sets the flag back to false
        // except the save actions.
        requireView().findViewById<RichEditor>(R.id.editor).setOnTextChangeListener { textChanged = true }

        // Setup onClickListeners for editor buttons
        requireView().findViewById<ImageButton>(R.id.action_bold).setOnClickListener {
            requireView().findViewById<RichEditor>(R.id.editor).setBold()
        }
        requireView().findViewById<ImageButton>(R.id.action_italic).setOnClickListener {
            requireView().findViewById<RichEditor>(R.id.editor).setItalic()
        }
        requireView().findViewById<ImageButton>(R.id.action_bulleted).setOnClickListener {
            requireView().findViewById<RichEditor>(R.id.editor).setBullets()
        }
        requireView().findViewById<ImageButton>(R.id.action_unordered_numbered).setOnClickListener {
            requireView().findViewById<RichEditor>(R.id.editor).setNumbers()
        }
        requireView().findViewById<ImageButton>(R.id.action_undo).setOnClickListener {
            requireView().findViewById<RichEditor>(R.id.editor).undo()
        }
        requireView().findViewById<ImageButton>(R.id.action_redo).setOnClickListener {
            requireView().findViewById<RichEditor>(R.id.editor).redo()
        }
    }

    /**
     * Wraps the exported file in an ACTION_SEND with EXTRA_STREAM and a read-URI grant, so the
     * receiving app can open the URI.
     */
    private fun generateExportIntent(fileUri: Uri) {

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "application/json"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }

        startActivity(Intent.createChooser(shareIntent, "Choose an app"))
    }

    /**
     * With no recorded changes it pops at once. Otherwise a dialog offers three choices. Discard
     * pops without saving. Save changes stores the editor's HTML, clears the flag and pops, just
     * like the toolbar save. Cancel only dismisses the dialog and leaves the user in the editor.
     */
    fun cancelHandler(editor: RichEditor) {
        if (textChanged) {
            // show an alert
            MaterialDialog(requireContext()).show {
                title(R.string.note_title_unsaved_changes)
                positiveButton(R.string.discard) { dialog ->
                    dialog.dismiss()
                    findNavController().popBackStack()
                }
                neutralButton(R.string.save_changes) { dialog ->
                    analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action),
                        getString(R.string.analytics_action_press),
                        getString(R.string.analytics_action_save_note))
                    viewModel.saveNote(editor.html)
                    textChanged = false
                    dialog.dismiss()
                    findNavController().popBackStack()
                }
                negativeButton(R.string.dialog_cancel) { dialog -> dialog.dismiss() }
            }
        } else {
            findNavController().popBackStack()
        }
    }
}
