/*
 * Reads, saves and imports notes in the local database, each found by a note type and a type id or
 * by note id; most methods forward to the notes DAO.
 */
package com.galrania.amplatzer.repository

import com.galrania.amplatzer.db.AppDatabase
import com.galrania.amplatzer.db.model.Note
import com.galrania.amplatzer.db.model.NoteType
import com.galrania.amplatzer.testing.OpenForTesting

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

@OpenForTesting
class NoteRepository @Inject constructor(private val database: AppDatabase) {

    fun getNote(noteType: NoteType, typeId: String): Observable<Note?> =
            database.notesDao().getSingleNote(noteType, typeId).toObservable()

    fun getNoteSync(noteType: NoteType, typeId: String): Note? =
            database.notesDao().getNoteSync(noteType, typeId)

    fun getNoteById(noteId: Int): Single<Note> =
            database.notesDao().getNoteById(noteId)

    fun saveNote(noteId: Int?, html: String?, typeId: String, type: NoteType): Observable<Note> {
        // A null html is stored as an empty string, and id 0 stands for a row not yet created.
        val note = Note(noteId ?: 0, html ?: "", typeId, type)
        // A new note emits a copy holding the id returned by create, e.g. 12L becomes id 12; an
        // existing note is updated and emitted unchanged.
        return if (noteId == null)
            database.notesDao().create(note).map { note.copy(id = it.toInt()) }.toObservable()
        else
            database.notesDao().update(note).map { note }.toObservable()
    }

    fun importNote(note: Note) {
        database.notesDao().importNote(note)
    }

    fun getNotesForPrint(idsForNotes: List<String>): Observable<List<Note>> =
            database.notesDao().getNotesForIds(idsForNotes)
}
