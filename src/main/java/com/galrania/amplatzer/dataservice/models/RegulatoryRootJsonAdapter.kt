/*
 * Reads and writes RegulatoryRoot with Moshi, using a List<Country> adapter looked up once when
 * this adapter is built. fromJson keeps the list while scanning keys and builds the result only
 * after the object closes. toJson writes that single key back.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [RegulatoryRoot].
 *
 * Handles the top-level JSON shape `{ "data": [ … ] }`.
 */
class RegulatoryRootJsonAdapter(moshi: Moshi) : JsonAdapter<RegulatoryRoot>() {
    /**
     * "data" is the only recognised key, at index 0. Any other key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfCountryAdapter: JsonAdapter<List<Country>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Country::class.java), emptySet(), "data")

    /**
     * A capacity of 36 equals the length of "GeneratedJsonAdapter(RegulatoryRoot)": 21 + 14 + 1.
     */
    override fun toString(): String = StringBuilder(36).apply {
        append("GeneratedJsonAdapter(").append("RegulatoryRoot").append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): RegulatoryRoot {
        var data: List<Country>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null under "data" fails at once. If the key appears twice, the last
                // list wins.
                0  -> data = listOfCountryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data", "data", reader)
            }
        }
        reader.endObject()
        // An object without "data" fails here, but an empty array is accepted.
        return RegulatoryRoot(data = data ?: throw Util.missingProperty("data", "data", reader))
    }

    /**
     * A null root is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RegulatoryRoot?) {
        if (value == null) throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("data")
        listOfCountryAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
