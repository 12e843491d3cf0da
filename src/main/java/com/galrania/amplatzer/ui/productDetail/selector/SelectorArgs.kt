/*
 * Parcelable navigation args holding only the selector's product id, sent as a single int; any
 * added field must be written and read in the same order in both methods.
 */
package com.galrania.amplatzer.ui.productDetail.selector

import android.os.Parcel
import android.os.Parcelable

data class SelectorArgs(
    val productId: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectorArgs> {
        override fun createFromParcel(parcel: Parcel): SelectorArgs {
            return SelectorArgs(parcel.readInt())
        }

        override fun newArray(size: Int): Array<SelectorArgs?> {
            return arrayOfNulls(size)
        }
    }
}
