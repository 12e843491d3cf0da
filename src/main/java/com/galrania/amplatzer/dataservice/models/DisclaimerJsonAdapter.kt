/*
 * Converts between JSON objects and Disclaimer values, mapping the key country_code to
 * countryCode. Reading walks the object once, matches each key against a fixed name table and
 * collects values into local variables. The Disclaimer is only built after the object ends, so
 * required fields are checked against the whole object. Writing emits all five keys in a fixed
 * order through the same shared per-type adapters.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisclaimerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Disclaimer>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * branches in fromJson; reordering it would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "country_code", "text",
            "title", "toc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by both required string fields, countryCode and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "countryCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Disclaimer").append(')')
    }

    override fun fromJson(reader: JsonReader): Disclaimer {
        // Null in these locals means the key has not been seen yet; for id, countryCode and title
        // that later becomes a missingProperty error.
        var id: Int? = null
        var countryCode: String? = null
        var text: String? = null
        var title: String? = null
        var toc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with an explicit JSON null fails here with unexpectedNull, which
                // is a different error from the key being absent.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "countryCode", "country_code", reader)
                // text and toc accept null, so an explicit null and a missing key both leave them
                // null.
                2 -> text = nullableStringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                4 -> toc = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Example: {"id":3,"country_code":"DE","title":"T","extra":1} skips extra here
                    // and yields Disclaimer(3, "DE", null, "T", null).
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so the error names the first missing
        // one in the order id, countryCode, title.
        return Disclaimer(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "country_code",
                    reader),
            text = text,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            toc = toc
        )
    }

    override fun toJson(writer: JsonWriter, value: Disclaimer?) {
        if (value == null) {
            // A null value is rejected; callers that need null output must use the nullSafe
            // wrapper the message names.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("toc")
        nullableStringAdapter.toJson(writer, value.toc)
        writer.endObject()
    }
}
