package com.galrania.amplatzer.ui.categoryDetail

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable arguments holding the id of the selected category.
 */
@Parcelize
data class CategoryDetailArgs(val categoryId: Int) : Parcelable
