/*
 * Converts TableHeader to and from JSON with keys title, imageTitle, showAlways and
 * hideOnModelDetail. Reading collects each key's value into a local and records in a bit mask
 * which of the defaultable strings were seen. It then calls TableHeader's default-argument
 * constructor, found by reflection once and cached in constructorRef, so absent strings take their
 * declared defaults. Writing emits all four keys in fixed order.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TableHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<TableHeader>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "imageTitle",
      "showAlways", "hideOnModelDetail")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "showAlways")

  /**
   * Volatile so a constructor cached by one thread is seen by the others; a race between threads
   * at most repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TableHeader>? = null

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("TableHeader").append(')')
  }

  override fun fromJson(reader: JsonReader): TableHeader {
    var title: String? = null
    var imageTitle: String? = null
    var showAlways: Boolean? = null
    var hideOnModelDetail: Boolean? = null
    // Set bits tell the synthetic constructor to use the parameter's default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          // A key that is present with a JSON null still clears its bit, so null is passed in
          // place of the empty default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          imageTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> showAlways = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showAlways", "showAlways", reader)
        3 -> hideOnModelDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnModelDetail", "hideOnModelDetail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    val localConstructor: Constructor<TableHeader> = this.constructorRef
        ?: TableHeader::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The two boolean checks run before construction, so a missing flag throws missingProperty;
    // the trailing null fills the constructor's marker parameter.
    return localConstructor.newInstance(
        title,
        imageTitle,
        showAlways ?: throw Util.missingProperty("showAlways", "showAlways", reader),
        hideOnModelDetail ?: throw Util.missingProperty("hideOnModelDetail", "hideOnModelDetail", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: TableHeader?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("imageTitle")
    nullableStringAdapter.toJson(writer, value.imageTitle)
    writer.name("showAlways")
    booleanAdapter.toJson(writer, value.showAlways)
    writer.name("hideOnModelDetail")
    booleanAdapter.toJson(writer, value.hideOnModelDetail)
    writer.endObject()
  }
}
