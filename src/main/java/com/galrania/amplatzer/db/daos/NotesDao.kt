/*
 * Reads and writes user notes, each tied to a noteType and a typeId string. The Single and sync
 * methods read once. Room re-runs the Flowable and Observable reads whenever the notes table
 * changes.
 */
package com.galrania.amplatzer.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galrania.amplatzer.db.model.Note
import com.galrania.amplatzer.db.model.NoteType
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

@Dao
abstract class NotesDao {
    /**
     * The Single fails instead of emitting when no note has this id.
     */
    @Query("SELECT * FROM notes WHERE id = :noteId")
    abstract fun getNoteById(noteId: Int): Single<Note>

    /**
     * Matches on typeId, not on the note id. An empty list matches nothing.
     */
    @Query("SELECT * FROM notes WHERE typeId IN (:idsForNotes)")
    abstract fun getNotesForIds(idsForNotes: List<String>): Observable<List<Note>>

    @Query("SELECT * FROM notes WHERE noteType==:noteType AND typeId==:typeId")
    abstract fun getNoteSync(noteType: NoteType, typeId: String): Note

    @Query("SELECT * FROM notes WHERE noteType==:noteType AND typeId==:typeId")
    abstract fun getSingleNote(noteType: NoteType, typeId: String): Flowable<Note>

    /**
     * A note with the id of a stored one replaces it, as an import the user confirmed does; create's
     * Single fails on a key conflict instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun importNote(note: Note)

    /**
     * Newest updatedAt comes first.
     */
    @Query("SELECT * FROM notes ORDER BY updatedAt DESC")
    abstract fun getNotes(): Flowable<List<Note>>

    /**
     * Emits the row id of the inserted note.
     */
    @Insert
    abstract fun create(note: Note): Single<Long>

    /**
     * Emits how many rows changed, which is 0 when no stored note has this note's key.
     */
    @Update
    abstract fun update(note: Note): Single<Int>
}
