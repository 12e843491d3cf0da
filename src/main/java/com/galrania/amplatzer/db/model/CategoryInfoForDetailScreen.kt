/*
 * Holds the category title and its start and end colors, as returned by getCategoryInfo.
 */
package com.galrania.amplatzer.db.model

data class CategoryInfoForDetailScreen(
        val title: String,
        val startColor: String,
        val endColor: String
)
