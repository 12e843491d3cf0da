/*
 * Converts a navigation object between JSON and HighlightResponse.Navigation, where "button" and
 * "link" are optional strings and "type" is a required HighlightNavType. Reading walks the
 * object's keys once, keeps the last value seen for each key and skips unknown keys, then builds
 * the value after endObject. Writing emits all three keys in a fixed order.
 */
package com.galrania.apiservice.model

import com.galrania.amplatzer.common.data.HighlightNavType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HighlightResponse_NavigationJsonAdapter(moshi: Moshi) :
    JsonAdapter<HighlightResponse.Navigation>() {
    /**
     * selectName returns the index of the matched key in this list, so the branches in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button", "link", "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "button")
    private val highlightNavTypeAdapter: JsonAdapter<HighlightNavType> =
        moshi.adapter(HighlightNavType::class.java, emptySet(), "type")

    /**
     * A capacity of 50 fits the text exactly: 21 characters of prefix, 28 for the class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("HighlightResponse.Navigation").append(')')
    }

    override fun fromJson(reader: JsonReader): HighlightResponse.Navigation {
        var button: String? = null
        var link: String? = null
        var type: HighlightNavType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> button = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for "type" fails here, while an absent "type" key is
                // caught after the loop by missingProperty.
                2 -> type = highlightNavTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return HighlightResponse.Navigation(
            button = button,
            link = link,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HighlightResponse.Navigation?) {
        if (value == null) throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("button")
        nullableStringAdapter.toJson(writer, value.button)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("type")
        highlightNavTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
