/*
 * Converts IsiInfo to and from JSON, mapping property countryIso to key "countryCode" and isi to
 * "isi". fromJson gathers both values, then builds IsiInfo through its defaults-aware constructor,
 * so an absent "isi" takes the class default; toJson writes both keys back.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IsiInfoJsonAdapter(moshi: Moshi) : JsonAdapter<IsiInfo>() {
  /**
   * Key order fixes selectName results: 0 for "countryCode", 1 for "isi", -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode", "isi")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "countryIso")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "isi")

  @Volatile
  private var constructorRef: Constructor<IsiInfo>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("IsiInfo").append(')') }

  override fun fromJson(reader: JsonReader): IsiInfo {
    var countryIso: String? = null
    var isi: String? = null
    // Each set bit asks the constructor to use that parameter's default; reading "isi", even as
    // explicit null, clears bit 1 (value 2), while {"countryCode":"X"} leaves -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            countryIso = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("countryIso", "countryCode", reader)
        }
        1 -> {
          // Note: This has a nullable result type
            isi = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xFFFFFFFD.toInt()
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<IsiInfo> = this.constructorRef ?:
        IsiInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter; a missing "countryCode" throws here, an
    // explicit null one throws while reading.
    return localConstructor.newInstance(
        countryIso ?: throw Util.missingProperty("countryIso", "countryCode", reader),
        isi,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: IsiInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryIso)
    writer.name("isi")
    nullableStringAdapter.toJson(writer, value.isi)
    writer.endObject()
  }
}
