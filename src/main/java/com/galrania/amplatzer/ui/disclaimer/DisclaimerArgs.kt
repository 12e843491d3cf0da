/*
 * Carries a single showOnly flag between screens as a Parcelable. The flag is written as an int,
 * and any nonzero int is read back as true.
 */
package com.galrania.amplatzer.ui.disclaimer

import android.os.Parcel
import android.os.Parcelable

data class DisclaimerArgs(val showOnly: Boolean) : Parcelable {
    
    companion object CREATOR : Parcelable.Creator<DisclaimerArgs> {
        override fun createFromParcel(parcel: Parcel): DisclaimerArgs {
            // The read mirrors writeToParcel, which writes 1 for true and 0 for false.
            return DisclaimerArgs(parcel.readInt() != 0)
        }
        
        override fun newArray(size: Int): Array<DisclaimerArgs?> {
            return arrayOfNulls(size)
        }
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showOnly) 1 else 0)
    }
}
