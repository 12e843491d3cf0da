/*
 * Pairs a nullable Product with availability strings; both properties are mutable.
 */
package com.galrania.amplatzer.db.model

data class ProductIds(
  var product: Product? = null,
  var productAvailability: List<String> = listOf()
)
