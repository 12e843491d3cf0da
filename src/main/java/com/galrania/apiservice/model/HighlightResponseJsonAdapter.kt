/*
 * Converts HighlightResponse objects to and from JSON objects with Moshi, using the eleven keys
 * listed in options. fromJson reads the object once and passes each known key's value to the
 * matching nested adapter held in a field. It then builds the result through the class's
 * default-argument constructor, which it finds by reflection and caches in constructorRef. A bit
 * mask records which of label, image and color were present, so that absent ones fall back to
 * their declared defaults. toJson writes every property back under the same keys, in one fixed
 * order.
 */
package com.galrania.apiservice.model

import com.galrania.amplatzer.common.data.HighlightColor
import com.galrania.amplatzer.common.data.HighlightSize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HighlightResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HighlightResponse>() {
    /**
     * Position in this list is the index that selectName returns, so the when branches in fromJson
     * depend on this order. The JSON key "color" feeds the color property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "size", "title", "caption",
        "label", "image", "color", "navigation", "date", "frequency", "mat_veeva_number")

    /**
     * Built for the primitive int type, and shared by id and frequency. The last argument only
     * names the property for Moshi's error reporting.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val highlightSizeAdapter: JsonAdapter<HighlightSize> =
        moshi.adapter<HighlightSize>(HighlightSize::class.java, emptySet(), "size")

    /**
     * Shared by title and caption, which must both be non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    /**
     * Shared by label and matVeevaNumber; a JSON null yields a Kotlin null instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "label")

    private val nullableImageAdapter: JsonAdapter<HighlightResponse.Image?> =
        moshi.adapter<HighlightResponse.Image?>(HighlightResponse.Image::class.java, emptySet(),
        "image")

    private val nullableHighlightColorAdapter: JsonAdapter<HighlightColor?> =
        moshi.adapter<HighlightColor?>(HighlightColor::class.java, emptySet(), "color")

    private val nullableNavigationAdapter: JsonAdapter<HighlightResponse.Navigation?> =
        moshi.adapter<HighlightResponse.Navigation?>(HighlightResponse.Navigation::class.java,
        emptySet(), "navigation")

    /**
     * Non-null, so a date key that is present as null fails. The nested object is parsed by
     * whatever adapter this Moshi instance supplies for HighlightResponse.Date.
     */
    private val dateAdapter: JsonAdapter<HighlightResponse.Date> =
        moshi.adapter<HighlightResponse.Date>(HighlightResponse.Date::class.java, emptySet(), "date")

    @Volatile
    private var constructorRef: Constructor<HighlightResponse>? = null

    /**
     * Required keys (id, size, title, caption, date, frequency) throw unexpectedNull if present as
     * null and missingProperty if absent, while nullable keys accept null. A repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): HighlightResponse {
        var id: Int? = null
        var size: HighlightSize? = null
        var title: String? = null
        var caption: String? = null
        var label: String? = null
        var image: HighlightResponse.Image? = null
        var highlightColor: HighlightColor? = null
        var navigation: HighlightResponse.Navigation? = null
        var date: HighlightResponse.Date? = null
        var frequency: Int? = null
        var matVeevaNumber: String? = null
        // Starts as -1, with all 32 bits set. Bit n stands for constructor parameter n, and a set
        // bit tells the default-argument constructor to use that parameter's declared default
        // where it has one.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the reader lands on the next key.
                    reader.skipValue()
                }
                0 -> {
                    id = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    size = this.highlightSizeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("size", "size", reader)
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("title", "title", reader)
                }
                3 -> {
                    caption = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("caption", "caption", reader)
                }
                4 -> {
                    label = this.nullableStringAdapter.fromJson(reader)
                    // label is parameter 4, so this clears bit 4: -1 (0xFFFFFFFF) becomes
                    // 0xFFFFFFEF. The constructor then uses the parsed value, even null, instead
                    // of the default.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    image = this.nullableImageAdapter.fromJson(reader)
                    // Clears bit 5, because image is parameter 5.
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    highlightColor = this.nullableHighlightColorAdapter.fromJson(reader)
                    // Clears bit 6 for color. With label, image and color all present, the mask
                    // ends as 0xFFFFFF8F.
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    // Like matVeevaNumber below, this branch leaves mask0 unchanged, so only
                    // label, image and color can have their bits cleared.
                    navigation = this.nullableNavigationAdapter.fromJson(reader)
                }
                8 -> {
                    date = this.dateAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("date", "date", reader)
                }
                9 -> {
                    frequency = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("frequency", "frequency", reader)
                }
                10 -> {
                    matVeevaNumber = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace before the result is built, so a malformed object fails here.
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<HighlightResponse>? = constructorRef ?: run {
            constructorRef = HighlightResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                HighlightSize::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                HighlightResponse.Image::class.java,
                HighlightColor::class.java,
                HighlightResponse.Navigation::class.java,
                HighlightResponse.Date::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef
        }
        // Required values are checked in argument order, so when several keys are absent the first
        // one (id before size, and so on) is reported. The trailing null fills the marker
        // parameter.
        return localConstructor!!.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            size ?: throw Util.missingProperty("size", "size", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            caption ?: throw Util.missingProperty("caption", "caption", reader),
            label,
            image,
            highlightColor,
            navigation,
            date ?: throw Util.missingProperty("date", "date", reader),
            frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
            matVeevaNumber,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes all eleven keys, the nullable ones included, in the order of options. A null value is
     * rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value: HighlightResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("size")
        this.highlightSizeAdapter.toJson(writer, value.size)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("caption")
        this.stringAdapter.toJson(writer, value.caption)
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value.label)
        writer.name("image")
        this.nullableImageAdapter.toJson(writer, value.image)
        writer.name("color")
        this.nullableHighlightColorAdapter.toJson(writer, value.color)
        writer.name("navigation")
        this.nullableNavigationAdapter.toJson(writer, value.navigation)
        writer.name("date")
        this.dateAdapter.toJson(writer, value.date)
        writer.name("frequency")
        this.intAdapter.toJson(writer, value.frequency)
        writer.name("mat_veeva_number")
        this.nullableStringAdapter.toJson(writer, value.matVeevaNumber)
        writer.endObject()
    }

    /**
     * A capacity of 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("HighlightResponse")
        append(')')
    }
}
