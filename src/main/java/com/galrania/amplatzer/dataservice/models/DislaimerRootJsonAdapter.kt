/*
 * Reads and writes the wrapper object around the disclaimer list, handing each list element to the
 * Disclaimer adapter that Moshi supplies for List<Disclaimer>. fromJson scans the keys, keeps only
 * data and skips the rest, then requires that data was present and non-null.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DislaimerRootJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DislaimerRoot>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Built from a parameterized List<Disclaimer> type so that Moshi picks the element adapter; an
     * error while reading any element propagates out of this read.
     */
    private val listOfDisclaimerAdapter: JsonAdapter<List<Disclaimer>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Disclaimer::class.java),
            emptySet(), "data")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DislaimerRoot").append(')')
    }

    override fun fromJson(reader: JsonReader): DislaimerRoot {
        var `data`: List<Disclaimer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated data key overwrites the earlier list, so the last one wins.
                0 -> data = listOfDisclaimerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without data, such as {}, throws missingProperty here.
        return DislaimerRoot(
            `data` = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DislaimerRoot?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfDisclaimerAdapter.toJson(writer, value.`data`)
        writer.endObject()
    }
}
