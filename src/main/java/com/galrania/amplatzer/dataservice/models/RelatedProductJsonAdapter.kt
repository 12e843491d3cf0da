/*
 * Converts RelatedProduct to and from a JSON object whose keys are suffix, modelReorderNo and id,
 * with id carried by the relatedProductId property. Reading walks the object's keys once and
 * matches each against the options table. It then hands the value to a nullable string adapter or
 * an int adapter, both taken from the Moshi instance at construction. Writing emits the three keys
 * in fixed order through the same adapters. The two strings may be absent or null, while id must
 * be present and non-null.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RelatedProductJsonAdapter(moshi: Moshi) : JsonAdapter<RelatedProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suffix", "modelReorderNo",
      "id")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "suffix")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "relatedProductId")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("RelatedProduct").append(')')
  }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the value read earlier.
   */
  override fun fromJson(reader: JsonReader): RelatedProduct {
    var suffix: String? = null
    var modelReorderNo: String? = null
    var relatedProductId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> suffix = nullableStringAdapter.fromJson(reader)
        1 -> modelReorderNo = nullableStringAdapter.fromJson(reader)
        2 -> relatedProductId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relatedProductId", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id fails here, only after the whole object has been consumed, instead of falling
    // back to a default.
    return RelatedProduct(
        suffix = suffix,
        modelReorderNo = modelReorderNo,
        relatedProductId = relatedProductId ?: throw Util.missingProperty("relatedProductId", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RelatedProduct?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suffix")
    nullableStringAdapter.toJson(writer, value.suffix)
    writer.name("modelReorderNo")
    nullableStringAdapter.toJson(writer, value.modelReorderNo)
    writer.name("id")
    intAdapter.toJson(writer, value.relatedProductId)
    writer.endObject()
  }
}
