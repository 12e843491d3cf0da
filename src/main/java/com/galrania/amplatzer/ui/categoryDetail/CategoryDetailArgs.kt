/*
 * Carries a selected category id between screens through a Parcel: writeToParcel stores it as one
 * int, and CREATOR rebuilds the args by reading that int back.
 */
package com.galrania.amplatzer.ui.categoryDetail

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable arguments holding the id of the selected category.
 */
@Parcelize
data class CategoryDetailArgs(val categoryId: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryDetailArgs> = object : Parcelable.Creator<CategoryDetailArgs> {

            // Reads exactly the one int that writeToParcel wrote, so adding a field means changing
            // both methods in the same order.
            override fun createFromParcel(parcel: Parcel): CategoryDetailArgs {
                return CategoryDetailArgs(parcel.readInt())
            }

            override fun newArray(size: Int): Array<CategoryDetailArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
