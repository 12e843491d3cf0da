/*
 * Room entity for the disclaimers table, keyed by integer id. The field countryCode maps to the
 * column country, and text, title and toc may be null.
 */
package com.galrania.amplatzer.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "disclaimers")
data class Disclaimer(
        @PrimaryKey
        @ColumnInfo(name = "id") val id: Int,
        @ColumnInfo(name = "country") val countryCode: String,
        @ColumnInfo(name = "text") val text: String?,
        @ColumnInfo(name = "title") val title: String?,
        @ColumnInfo(name = "toc") val toc: String?)
