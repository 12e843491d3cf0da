/*
 * Converts OffsetDateTime to and from ISO-8601 offset text for Moshi, with one shared formatter
 * for both directions.
 */
package com.galrania.util.data.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class ISO8601OffsetDateTimeJsonAdapter : JsonAdapter<OffsetDateTime>() {
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @Synchronized
    override fun fromJson(reader: JsonReader): OffsetDateTime? {
        val dateStr = reader.nextString()
        // Text without an offset, such as a bare local date-time, makes parse throw instead of
        // returning null.
        return formatter.parse(dateStr, OffsetDateTime::from)
    }

    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        // A null value writes a JSON null.
        writer.value(value?.format(formatter))
    }
}
