/*
 * JSON shape of an exported note: typeId string, type ordinal, content text.
 */
package com.galrania.amplatzer.util.notes.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoteModel(
    val typeId: String,
    val type: Int,
    val content: String
)
