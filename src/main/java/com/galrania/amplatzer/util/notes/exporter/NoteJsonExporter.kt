/*
 * Turns a stored note into a shareable file. export loads the note from the repository.
 * generateJson serialises its typeId, type ordinal and content through NoteModelJsonAdapter.
 * generateTempFile then clears old exports, writes the JSON into the cache exports folder and
 * returns a FileProvider content Uri. These steps run in order inside the Single's map, so nothing
 * is written until the returned Single is subscribed.
 */
package com.galrania.amplatzer.util.notes.exporter

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import com.galrania.amplatzer.db.model.Note
import com.galrania.amplatzer.repository.NoteRepository
import com.galrania.amplatzer.util.notes.model.NoteModel
import com.galrania.amplatzer.util.notes.model.NoteModelJsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

/**
 * Export a [Note] to JSON w/ [Moshi]
 */
class NoteJsonExporter @Inject constructor(
    val application: Application,
    val moshi: Moshi,
    val repository: NoteRepository
) : NoteExporter {

    override fun export(noteId: Int, name: String): Single<Uri> {
        // The file is written inside map, so a failed lookup skips writing and reaches the
        // subscriber as an error.
        return repository.getNoteById(noteId)
            .map { note ->
                generateJson(note, name)
            }

    }

    private fun generateJson(
        note: Note,
        name: String
    ): Uri {
        // The type is stored by ordinal, and the importer maps it back with values()[type], so
        // both sides depend on the NoteType constant order.
        val output = NoteModelJsonAdapter(moshi).toJson(
            NoteModel(note.typeId, note.type.ordinal, note.content)
        )
        return generateTempFile(output, name)
    }

    private fun generateTempFile(content: String, name: String): Uri {
        // Clearing first leaves this export as the only .amp file in the folder once it is
        // written.
        cleanCacheDir()
        // For example, the name "groceries" becomes groceries.amp inside
        // cacheDir/amplatzer-exports.
        val fileName = "$name.amp"
        val directory = File(application.cacheDir, "amplatzer-exports").apply { mkdirs() }
        directory.resolve(fileName).outputStream().use { it.write(content.toByteArray()) }
        val file = File(directory, fileName)
        // FileProvider turns the private cache path into a content Uri that can be granted to
        // other apps; getUriForFile throws IllegalArgumentException if the authority or path is
        // not configured for a provider.
        return FileProvider.getUriForFile(
            application,
            "com.galrania.sh.amplatzer.fileprovider",
            file
        )
    }

    /**
     * Removes any previous exports.
     */
    private fun cleanCacheDir() {
        File(application.cacheDir, "amplatzer-exports").run {
            // mkdirs makes sure the folder exists before listing, but listFiles can still return
            // null on an I/O error, hence the safe calls.
            mkdirs()
            listFiles()
                ?.filter { it.extension == "amp" }
                ?.forEach { it.delete() }
        }
    }
}
