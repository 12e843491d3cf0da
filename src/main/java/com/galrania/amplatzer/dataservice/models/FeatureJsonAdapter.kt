/*
 * Converts between JSON objects and Feature values. fromJson starts each local at the same default
 * that the Feature constructor declares, so an absent key keeps that default instead of failing.
 * Only an explicit JSON null on a known key throws. Writing always emits all four keys in table
 * order.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Feature>() {
    /**
     * The indexes 0 to 3 that selectName returns follow this order and must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "icon", "title", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Feature").append(')')
    }

    override fun fromJson(reader: JsonReader): Feature {
        // Example: {"title":"Pay"} leaves content and icon as "" and id as 0, giving Feature("",
        // "", "Pay", 0).
        var content = ""
        var icon = ""
        var title = ""
        var id = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected even though the field has a default; only a missing
                // key falls back to it.
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                1 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                3 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No missingProperty checks are needed because every local was prefilled with a default.
        return Feature(
            content = content,
            icon = icon,
            title = title,
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value: Feature?) {
        if (value == null) {
            // A null value is rejected; use the nullSafe wrapper to write null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
