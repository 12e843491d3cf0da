package com.galrania.amplatzer.ui.productDetail.mri

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class MrConditionalArgs(val productId: Int) : Parcelable
