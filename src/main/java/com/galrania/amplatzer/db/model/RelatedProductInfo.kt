/*
 * Immutable record with ProductInfo's fields minus titleSuffix, plus nested string rows and a
 * productContentId.
 */
package com.galrania.amplatzer.db.model

data class RelatedProductInfo(
  val id: Int,
  val title: String,
  val startColor: String,
  val endColor: String,
  val imageRef: String,
  val hasDeviceSelector: Boolean,
  val rows: List<List<String>>,
  val productContentId: Int
)
