/*
 * Room entity for the countries table, keyed by integer id. RegulatoryDao reads it by countryISO
 * and searches it by country name.
 */
package com.galrania.amplatzer.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "countries")
data class Country(
        @PrimaryKey
        @ColumnInfo(name = "id") val id: Int,
        @ColumnInfo(name = "countryISO") val countryIso: String,
        @ColumnInfo(name = "country") val country: String
        )
