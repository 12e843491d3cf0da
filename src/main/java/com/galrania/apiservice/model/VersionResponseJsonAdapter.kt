/*
 * Converts VersionResponse to and from a JSON object with four optional keys, where an absent key
 * falls back to the class's declared default. fromJson records in a bit mask which keys it read.
 * It then calls the Kotlin default-arguments constructor through reflection and passes the mask,
 * so defaults apply only to properties that were not seen. toJson always writes all four keys.
 */
package com.galrania.apiservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VersionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VersionResponse>() {
    /**
     * Volatile so that a constructor stored by one thread is seen by others; if two first calls
     * race, both only repeat the same lookup.
     */
    @Volatile private var constructorRef: Constructor<VersionResponse>? = null
    private val options = JsonReader.Options.of("MandatoryUpdate", "VersionMajor", "VersionMinor", "VersionPatch")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "mandatoryUpdate")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "versionMajor")

    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("VersionResponse").append(')') }

    override fun fromJson(reader: JsonReader): VersionResponse {
        var mandatoryUpdate: Boolean? = false
        var versionMajor: Int? = 0
        var versionMinor: Int? = 0
        var versionPatch: Int? = 0
        // Each cleared bit marks a property that was present; set bits use the constructor default
        var mask = 0xFFFF_FFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is an error even though the property has a default; only an
                    // absent key gets the default.
                    mandatoryUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mandatoryUpdate", "MandatoryUpdate", reader
                    )
                    // Bit 0 belongs to MandatoryUpdate, and the other keys clear bits 1, 2 and 3.
                    // For JSON holding only VersionMajor, the mask ends as 0xFFFFFFFD, so the
                    // constructor defaults the other three properties.
                    mask = mask and 0xFFFF_FFFE.toInt()
                }
                1 -> {
                    versionMajor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "versionMajor", "VersionMajor", reader
                    )
                    mask = mask and 0xFFFF_FFFD.toInt()
                }
                2 -> {
                    versionMinor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "versionMinor", "VersionMinor", reader
                    )
                    mask = mask and 0xFFFF_FFFB.toInt()
                }
                3 -> {
                    versionPatch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "versionPatch", "VersionPatch", reader
                    )
                    mask = mask and 0xFFFF_FFF7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are the four property types in declaration order, then an int for
        // the mask and the marker class last. Adding or reordering properties means changing this
        // list and the newInstance arguments together.
        val localConstructor = constructorRef ?: VersionResponse::class.java.getDeclaredConstructor(
            java.lang.Boolean.TYPE, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(mandatoryUpdate, versionMajor, versionMinor, versionPatch, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: VersionResponse?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("MandatoryUpdate")
        booleanAdapter.toJson(writer, value.mandatoryUpdate)
        writer.name("VersionMajor")
        intAdapter.toJson(writer, value.versionMajor)
        writer.name("VersionMinor")
        intAdapter.toJson(writer, value.versionMinor)
        writer.name("VersionPatch")
        intAdapter.toJson(writer, value.versionPatch)
        writer.endObject()
    }
}
