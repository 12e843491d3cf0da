/*
 * Converts ApiError to and from a JSON object whose only recognised key is status_message.
 * fromJson reads keys in any order, skips unknown ones and requires the message. toJson writes
 * that single key.
 */
package com.galrania.apiservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated source to map network calls.
 */
internal class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_message")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiError").append(')') }

  override fun fromJson(reader: JsonReader): ApiError {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, which is 0 for status_message, or -1 for any
      // other key.
      when (reader.selectName(options)) {
        0 -> {
            message = stringAdapter.fromJson(reader)
            if (message == null) {
              throw Util.unexpectedNull("message", "status_message", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If status_message appears twice, the last value wins; if it never appeared, missingProperty
    // throws instead of building the object.
    return ApiError(
        message = message ?: throw Util.missingProperty("message", "status_message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
