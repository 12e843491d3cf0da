/*
 * Holds the note screen's state. On creation it loads the note for the state's type and type id.
 * saveNote writes edited HTML and keeps the result. exportNote saves, then passes the saved note's
 * id to the exporter and publishes the returned Uri as exportUri. Instances come from the host
 * activity's Dagger assisted factory through the MvRx companion.
 */
package com.galrania.amplatzer.ui.note

import com.galrania.amplatzer.db.model.NoteType
import com.galrania.amplatzer.repository.NoteRepository
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.amplatzer.util.notes.exporter.NoteExporter
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class NotesViewModel @AssistedInject constructor(
    @Assisted initialState: NotesViewState,
    private val repository: NoteRepository,
    private val noteExporter: NoteExporter
) : MvRxBaseViewModel<NotesViewState>(initialState) {

    /**
     * Runs once per instance, so loading starts as soon as the view model exists.
     */
    init {
        getNote()
    }

    private fun getNote() {
        withState { viewState ->
            disposables += execute(repository.getNote(viewState.type, viewState.typeId)) {
                // Unlike saveNote, this does not keep the previous note, so note is null until the
                // load yields a value.
                copy(note = it())
            }
        }
    }

    fun saveNote(html: String?) {
        withState { viewState ->
            disposables += execute(
                repository.saveNote(
                    viewState.note?.id,
                    html,
                    typeId = viewState.typeId,
                    type = viewState.type
                )
            ) {
                // While saving, or after a failure, the stored note stays in state.
                copy(note = it() ?: note)
            }
        }
    }

    fun exportNote(html: String, prefix: String) {
        withState { viewState ->

            val note = viewState.note

            // Without a loaded note, nothing is saved or exported.
            if (note != null) {
                // The subject is the prefix plus a label: the screen title for products and
                // categories, or the stored note's typeId for product models. For example, prefix
                // "Note:" and title "Valve" give "Note: Valve".
                val subject = "$prefix " + when (viewState.type) {
                    NoteType.TYPE_PRODUCT -> viewState.title
                    NoteType.TYPE_PRODUCT_MODEL -> note.typeId
                    NoteType.TYPE_CATEGORY -> viewState.title
                }

                // The export starts only after the save emits, and it uses the id of the note the
                // save returns.
                disposables += repository
                    .saveNote(
                        noteId = note.id,
                        html = html,
                        typeId = viewState.typeId,
                        type = viewState.type
                    )
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle { noteExporter.export(it.id, subject) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { setState { copy(exportUri = it) } },
                        { Timber.e(it) }
                    )
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(initialState: NotesViewState): NotesViewModel
    }

    companion object : MvRxViewModelFactory<NotesViewModel, NotesViewState> {

        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: NotesViewState): NotesViewModel {
            // The cast requires a MainActivity host; any other activity throws ClassCastException.
            return (viewModelContext.activity as MainActivity).viewModelProvider
                .notesViewModelFactory
                .create(state)
        }

        override fun initialState(viewModelContext: ViewModelContext): NotesViewState? {
            // Defers to the MvRx default, which builds the state from the fragment's arguments
            // through NotesViewState's NoteArgs constructor.
            return super.initialState(viewModelContext)
        }

    }
}
