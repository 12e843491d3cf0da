package com.galrania.amplatzer.util.notes.exporter

import android.net.Uri
import io.reactivex.Single

interface NoteExporter {

    /**
     * Exports the [Note] with the supplied [noteId] to a file and returns its Uri
     */
    fun export(noteId: Int, name: String): Single<Uri>
}
