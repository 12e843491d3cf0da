/*
 * Plain value pairing a note title with a model reorder number and a Long timestamp.
 */
package com.galrania.amplatzer.ui.productDetail.model

data class SelectedNoteModel(val title: String, val modelReorderNumber: String, val timeStamp: Long)
