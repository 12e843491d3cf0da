/*
 * Holds three int identifiers that can be written to and read back from an Android Parcel. Reading
 * follows the same field order as writing.
 */
package com.galrania.amplatzer.ui.productDetail.model

import android.os.Parcel
import android.os.Parcelable

data class ProductModelDetailArgs(
  val productId: Int,
  val contentId: Int,
  val rowIndex: Int
) : Parcelable {
  /**
   * Android finds the creator through the static CREATOR field, which this named companion
   * provides.
   */
  companion object CREATOR : Parcelable.Creator<ProductModelDetailArgs> {
    override fun createFromParcel(parcel: Parcel): ProductModelDetailArgs {
      return ProductModelDetailArgs(parcel.readInt(), parcel.readInt(), parcel.readInt())
    }

    override fun newArray(size: Int): Array<ProductModelDetailArgs?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order must match the readInt order in createFromParcel. All three fields are ints,
   * so a mismatch would silently swap ids.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(productId)
    parcel.writeInt(contentId)
    parcel.writeInt(rowIndex)
  }
}
