/*
 * Reads a note file from a content Uri and stores it through the repository. importFromUri defers
 * the work into a Single. doImport parses with parseJson, checks for a clash only when noteId is
 * 0, and then imports the note under noteId. A clash returns Conflict with the stored note's id
 * and saves nothing. A missing stream yields Error, and parse failures surface as Single errors.
 */
package com.galrania.amplatzer.util.notes.importer

import android.app.Application
import android.net.Uri
import com.galrania.amplatzer.db.model.Note
import com.galrania.amplatzer.db.model.NoteType
import com.galrania.amplatzer.repository.NoteRepository
import com.galrania.amplatzer.util.notes.model.NoteModel
import com.galrania.amplatzer.util.notes.model.NoteModelJsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Single
import javax.inject.Inject
import okio.buffer
import okio.source

/**
 * Import a [Note] from JSON using [Moshi]
 */
class NoteJsonImporter @Inject constructor(
    private val application: Application,
    private val moshi: Moshi,
    private val repository: NoteRepository
) : NoteImporter {

    override fun importFromUri(fileUri: Uri, noteId: Int): Single<ImportResult>{
        // fromCallable defers the read until subscription and turns any thrown exception, such as
        // malformed JSON, into an error emission.
        return Single.fromCallable<ImportResult> {
            doImport(fileUri, noteId)
        }
    }

    /**
     * Parses the imported JSON file and throws if any JSON exceptions are encountered
     */
    private fun doImport(fileUri: Uri, noteId: Int): ImportResult {
        val noteModel: NoteModel? = parseJson(fileUri)
        if (noteModel != null) {
            // Only a noteId of 0 triggers the lookup for a stored note with the same type and
            // typeId; any other id goes straight to the import under that id.
            if (noteId == 0) {
                // values()[type] throws for an ordinal outside the enum, such as type 7 with fewer
                // constants, which ends the Single with an error.
                val item = repository.getNoteSync(NoteType.values()[noteModel.type], noteModel.typeId)
                if (item != null) return Conflict(item.id)
            }
        }
        noteModel?.let {
            repository.importNote(
                Note(
                    id = noteId,
                    content = noteModel.content,
                    typeId = noteModel.typeId,
                    type = NoteType.values()[noteModel.type]
                )
            )
        }

        // A file that yields no note imports nothing, and says so.
        return if (noteModel != null) Success else Error
    }

    /**
     * Returns null only when the content resolver gives no stream, because the adapter throws
     * rather than returning null; use closes the stream either way.
     */
    private fun parseJson(fileUri: Uri) = application.contentResolver
        .openInputStream(fileUri)
        ?.source()
        ?.buffer()
        ?.use { source ->
            NoteModelJsonAdapter(moshi).fromJson(source)
        }
}
