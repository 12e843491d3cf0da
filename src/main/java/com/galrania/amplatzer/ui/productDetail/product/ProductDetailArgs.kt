/*
 * Carries a product id between screens as a Parcelable, writing and reading a single Int.
 */
package com.galrania.amplatzer.ui.productDetail.product

import android.os.Parcel
import android.os.Parcelable

data class ProductDetailArgs(val productId: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailArgs> = object : Parcelable.Creator<ProductDetailArgs> {

            override fun createFromParcel(parcel: Parcel): ProductDetailArgs {
                // Must read in the same order writeToParcel wrote, which here is just the one Int.
                return ProductDetailArgs(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ProductDetailArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
