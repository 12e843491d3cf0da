/*
 * Immutable value holding a product's id, title and suffix, two colors, image reference and
 * selector flag.
 */
package com.galrania.amplatzer.db.model

data class ProductInfo(
  val id: Int,
  val title: String,
  val titleSuffix: String,
  val startColor: String,
  val endColor: String,
  val imageRef: String,
  val hasDeviceSelector: Boolean
)
