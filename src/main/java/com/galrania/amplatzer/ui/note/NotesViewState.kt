/*
 * Immutable state for the note screen. The secondary constructor builds it from NoteArgs and
 * leaves note and exportUri null until loading and exporting fill them in.
 */
package com.galrania.amplatzer.ui.note

import android.net.Uri
import com.galrania.amplatzer.db.model.Note
import com.galrania.amplatzer.db.model.NoteType
import com.airbnb.mvrx.MvRxState

data class NotesViewState(
    val note: Note? = null,
    val title: String,
    val typeId: String,
    val type: NoteType,
    val exportUri: Uri? = null
) : MvRxState {
    constructor(args: NoteArgs) : this(
        title = args.title,
        typeId = args.typeId,
        type = args.type
    )
}
