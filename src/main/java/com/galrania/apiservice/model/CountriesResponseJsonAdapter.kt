/*
 * Maps CountriesResponse to and from a JSON object with the keys id, valid_from, valid_to and
 * country_iso. fromJson collects each key into a nullable local as it appears, in any order. It
 * builds the object only after endObject, once all four keys are present. toJson writes the four
 * keys in a fixed order, using the same adapters supplied by Moshi.
 */
package com.galrania.apiservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.OffsetDateTime

/**
 * Generated source to map network calls.
 */
internal class CountriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CountriesResponse>() {
  /**
   * The positions here are the cases matched in fromJson: 0 is id, 1 is valid_from, 2 is valid_to
   * and 3 is country_iso. Reordering these strings requires renumbering the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "valid_from", "valid_to", "country_iso")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
  /**
   * One OffsetDateTime adapter serves both date fields, so their text format is whatever the Moshi
   * instance has registered for that type.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "validFrom")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "countryIso")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CountriesResponse").append(')') }

  override fun fromJson(reader: JsonReader): CountriesResponse {
    var id: Int? = null
    var validFrom: OffsetDateTime? = null
    var validTo: OffsetDateTime? = null
    var countryIso: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = intAdapter.fromJson(reader)
            // A key that is present but holds JSON null throws at once; for example, {"id": null}
            // fails here rather than later as a missing property.
            if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
            }
        }
        1 -> {
            validFrom = offsetDateTimeAdapter.fromJson(reader)
            if (validFrom == null) {
              throw Util.unexpectedNull("validFrom", "valid_from", reader)
            }
        }
        2 -> {
            validTo = offsetDateTimeAdapter.fromJson(reader)
            if (validTo == null) {
              throw Util.unexpectedNull("validTo", "valid_to", reader)
            }
        }
        3 -> {
            countryIso = stringAdapter.fromJson(reader)
            if (countryIso == null) {
              throw Util.unexpectedNull("countryIso", "country_iso", reader)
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
    // A key that is absent, for example an object without valid_to, is reported here by
    // missingProperty with both its Kotlin name and its JSON name.
    return CountriesResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        validFrom = validFrom ?: throw Util.missingProperty("validFrom", "valid_from", reader),
        validTo = validTo ?: throw Util.missingProperty("validTo", "valid_to", reader),
        countryIso = countryIso ?: throw Util.missingProperty("countryIso", "country_iso", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CountriesResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("valid_from")
    offsetDateTimeAdapter.toJson(writer, value.validFrom)
    writer.name("valid_to")
    offsetDateTimeAdapter.toJson(writer, value.validTo)
    writer.name("country_iso")
    stringAdapter.toJson(writer, value.countryIso)
    writer.endObject()
  }
}
