/*
 * Carries a note screen's title, type id and note type through a Parcel. The enum is written by
 * its name, and the three strings are read back in the order they were written.
 */
package com.galrania.amplatzer.ui.note

import android.os.Parcel
import android.os.Parcelable
import com.galrania.amplatzer.db.model.NoteType

data class NoteArgs(
    val title: String,
    val typeId: String,
    val type: NoteType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(typeId)
        parcel.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<NoteArgs> {
        override fun createFromParcel(parcel: Parcel): NoteArgs {
            // Reads must follow the write order. A null string throws at !!, and a name that
            // matches no NoteType constant makes valueOf throw.
            return NoteArgs(
                parcel.readString()!!,
                parcel.readString()!!,
                NoteType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<NoteArgs?> {
            return arrayOfNulls(size)
        }
    }

}
