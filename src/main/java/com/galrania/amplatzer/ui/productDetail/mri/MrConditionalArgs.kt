/*
 * Carries one product id between screens as Parcelable arguments, written to and read back from
 * the parcel as a single Int.
 */
package com.galrania.amplatzer.ui.productDetail.mri

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class MrConditionalArgs(val productId: Int) : Parcelable {

    /**
     * Writes only the Int, and createFromParcel reads exactly one Int back, so the two must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
    }

    override fun describeContents(): Int {
        // No file descriptors are held in the parcel, so no content flags are set.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MrConditionalArgs> = object : Parcelable.Creator<MrConditionalArgs> {

            override fun createFromParcel(parcel: Parcel): MrConditionalArgs {
                // Rebuilds the args from the single Int that writeToParcel wrote.
                return MrConditionalArgs(parcel.readInt())
            }

            override fun newArray(size: Int): Array<MrConditionalArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
