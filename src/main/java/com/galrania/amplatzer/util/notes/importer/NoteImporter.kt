/*
 * Contract for importing a note file at a Uri, emitting its ImportResult.
 */
package com.galrania.amplatzer.util.notes.importer

import android.net.Uri
import io.reactivex.Single

interface NoteImporter {
    fun importFromUri(fileUri: Uri, noteId: Int): Single<ImportResult>
}
