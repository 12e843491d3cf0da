/*
 * Converts NoteModel to and from a JSON object with the keys typeId, type and content, and is used
 * by both the exporter and the importer. fromJson accepts the keys in any order, skips unknown
 * ones, and requires all three to be present and non-null before it builds the model. toJson
 * writes the keys in a fixed order. One String adapter serves both text fields, and an Int adapter
 * handles the type.
 */
package com.galrania.amplatzer.util.notes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoteModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoteModel>() {
    /**
     * selectName returns the key's index in this list, so the when branches 0, 1 and 2 must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("typeId", "type", "content")

    /**
     * Shared by both text fields, typeId and content.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "typeId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): NoteModel {
        var typeId: String? = null
        var type: Int? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value, so the
            // last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, separately from an absent key, which
                    // is caught after the loop.
                    typeId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeId", "typeId", reader)
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so
                    // {"typeId":"a","type":2,"content":"x","extra":[1]} still parses to
                    // NoteModel("a", 2, "x").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never seen stays null and throws here; for example, an object without
        // content fails even if typeId and type are valid.
        return NoteModel(
            typeId = typeId ?: throw Util.missingProperty("typeId", "typeId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NoteModel?) {
        // Null cannot be encoded as the three-key object; calling nullSafe() on the adapter writes
        // JSON null instead.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes, for example, {"typeId":"a","type":2,"content":"x"}, which uses the same keys
        // fromJson expects.
        writer.beginObject()
        writer.name("typeId")
        stringAdapter.toJson(writer, value.typeId)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    /**
     * 31 is only the builder's initial capacity, and the resulting text is
     * GeneratedJsonAdapter(NoteModel).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("NoteModel")
        append(')')
    }
}
