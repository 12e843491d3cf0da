/*
 * Reads and writes HighlightResponse.Date as a JSON object with two required timestamps, from and
 * till, both handled by one OffsetDateTime adapter obtained from Moshi. It builds the result with
 * the plain two-argument constructor, so no reflection or default mask is involved.
 */
package com.galrania.apiservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.OffsetDateTime

class HighlightResponse_DateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HighlightResponse.Date>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "till")

    /**
     * Serves both keys. How the timestamp text is parsed or formatted depends on the
     * OffsetDateTime adapter registered with this Moshi instance.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "from")

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value. A key present as null
     * throws unexpectedNull, and an absent key throws missingProperty, with from checked before
     * till.
     */
    override fun fromJson(reader: JsonReader): HighlightResponse.Date {
        var from: OffsetDateTime? = null
        var till: OffsetDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    from = this.offsetDateTimeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("from", "from", reader)
                }
                1 -> {
                    till = this.offsetDateTimeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("till", "till", reader)
                }
            }
        }
        reader.endObject()
        return HighlightResponse.Date(
            from ?: throw Util.missingProperty("from", "from", reader),
            till ?: throw Util.missingProperty("till", "till", reader)
        )
    }

    /**
     * Writes from, then till; a null value is rejected.
     */
    override fun toJson(writer: JsonWriter, value: HighlightResponse.Date?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        this.offsetDateTimeAdapter.toJson(writer, value.from)
        writer.name("till")
        this.offsetDateTimeAdapter.toJson(writer, value.till)
        writer.endObject()
    }

    /**
     * 44 is 21 for the prefix, 22 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("HighlightResponse.Date")
        append(')')
    }
}
