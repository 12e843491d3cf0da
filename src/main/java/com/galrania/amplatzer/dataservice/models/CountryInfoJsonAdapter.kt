/*
 * Converts CountryInfo to and from JSON using Moshi's streaming reader and writer. fromJson walks
 * the object's keys once, matches each against options by index, and stores the value in a local
 * variable. It builds the object only after the whole object is read, so a missing countryIso is
 * detected only at the end. toJson writes all three keys in a fixed order.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CountryInfo>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is country_iso, 1 is
     * valid_from and 2 is valid_to.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country_iso",
            "valid_from",
            "valid_to")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "countryIso")
    /**
     * Shared by validFrom and validTo, so a JSON null for either simply becomes Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "validFrom")

    override fun toString(): String = "GeneratedJsonAdapter(CountryInfo)"

    override fun fromJson(reader: JsonReader): CountryInfo {
        var countryIso: String? = null
        var validFrom: String? = null
        var validTo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // An explicit JSON null for country_iso fails immediately here, while an absent
                  // key fails later with missingProperty.
                  countryIso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryIso",
                              "country_iso", reader)
              }
              1 -> validFrom = nullableStringAdapter.fromJson(reader)
              2 -> validTo = nullableStringAdapter.fromJson(reader)
              -1 -> {
                  // Unknown keys are skipped, name and value, so parsing carries on with the next
                  // key.
                  reader.skipName()
                  reader.skipValue()
              }
          }
        }
        reader.endObject()
        // Example: {"country_iso":"X"} yields CountryInfo("X", null, null), because the absent
        // validity keys keep their null initial values; a repeated key keeps its last value.
        return CountryInfo(
                countryIso = countryIso ?: throw Util.missingProperty("countryIso",
                        "country_iso", reader),
                validFrom = validFrom,
                validTo = validTo)
    }

    override fun toJson(writer: JsonWriter, value: CountryInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country_iso")
        stringAdapter.toJson(writer, value.countryIso)
        // When validFrom is null, the writer emits a null value, and whether the key appears at
        // all depends on the writer's serializeNulls setting.
        writer.name("valid_from")
        nullableStringAdapter.toJson(writer, value.validFrom)
        writer.name("valid_to")
        nullableStringAdapter.toJson(writer, value.validTo)
        writer.endObject()
    }
}
