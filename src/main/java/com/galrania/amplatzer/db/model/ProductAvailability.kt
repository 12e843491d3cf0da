package com.galrania.amplatzer.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.OffsetDateTime

/**
 * This entity contains information about the visibility of a product in a certain country.
 */
@Entity
data class ProductAvailability(
    @PrimaryKey
    val id: Long,

    // logical connection to Product.productNumber
    val productNumber: String,

    val visibleFromDate: OffsetDateTime,
    val visibleUntilDate: OffsetDateTime,

    val countryIso: String
)
