/*
 * Reads and writes HighlightResponse.Image, whose two optional strings use JSON keys that differ
 * from the property names: mobile maps to small and tablet maps to full. fromJson records which
 * keys appeared in a bit mask and passes it to the class's default-argument constructor. That
 * constructor is looked up by reflection once and cached, and absent keys keep their declared
 * defaults.
 */
package com.galrania.apiservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HighlightResponse_ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HighlightResponse.Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "tablet")

    /**
     * Serves both properties; the "small" argument only labels errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "small")

    /**
     * Caches the reflective lookup across calls. Concurrent first calls may each do the lookup and
     * store equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<HighlightResponse.Image>? = null

    override fun fromJson(reader: JsonReader): HighlightResponse.Image {
        var small: String? = null
        var full: String? = null
        // Bit 0 stands for small and bit 1 for full. Both start set, which means the declared
        // default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    small = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, so -1 becomes 0xFFFFFFFE and even an explicit JSON null
                    // replaces the default for small.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    full = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 1. With both keys present the mask is 0xFFFFFFFC, and with
                    // neither it stays -1.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<HighlightResponse.Image>? = constructorRef ?: run {
            // The argument types are the two String properties, the int mask, then the marker
            // type.
            constructorRef = HighlightResponse.Image::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef
        }
        // Both strings may be null; the final null fills the marker parameter.
        return localConstructor!!.newInstance(
                small,
                full,
                mask0,
                null
        )
    }

    /**
     * Writes mobile from small and tablet from full, matching the key mapping in fromJson.
     */
    override fun toJson(writer: JsonWriter, value: HighlightResponse.Image?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        this.nullableStringAdapter.toJson(writer, value.small)
        writer.name("tablet")
        this.nullableStringAdapter.toJson(writer, value.full)
        writer.endObject()
    }

    /**
     * 45 is 21 for the prefix, 23 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("HighlightResponse.Image")
        append(')')
    }
}
