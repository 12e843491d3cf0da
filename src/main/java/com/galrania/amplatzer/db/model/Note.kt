/*
 * Note text tagged with a NoteType and a string typeId.
 */
package com.galrania.amplatzer.db.model

data class Note(
    val id: Int,
    val content: String,
    val typeId: String,
    val type: NoteType
)
