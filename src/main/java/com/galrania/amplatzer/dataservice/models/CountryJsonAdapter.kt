/*
 * Reads and writes Country JSON through Moshi's streaming API. fromJson accepts the keys id,
 * country_iso and country in any order and collects them into nullable locals. It rejects an
 * explicit null as soon as it arrives and rejects an absent key once the object closes. toJson
 * emits the three keys in a fixed order, and a single string adapter serves both string fields.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryJsonAdapter(moshi: Moshi) : JsonAdapter<Country>() {
    /**
     * Positions 0, 1 and 2 here are the selectName results matched in fromJson, so reordering this
     * list without changing the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "country_iso",
            "country")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "countryCode")

    override fun toString(): String = "GeneratedJsonAdapter(Country)"

    override fun fromJson(reader: JsonReader): Country {
        var id: Int? = null
        var countryCode: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                              reader)
              }
              1 -> {
                  // The country_iso key is stored as countryCode, and an explicit null fails with
                  // both names in the error.
                  countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
                              "country_iso", reader)
              }
              2 -> {
                  country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                              "country", reader)
              }
              -1 -> {
                  // Unrecognized keys are consumed whole, including nested objects or arrays, so
                  // the loop resumes at the next key.
                  reader.skipName()
                  reader.skipValue()
              }
          }
        }
        reader.endObject()
        // Example: {"id":5,"country_iso":"X"} closes without country, so id and countryCode pass
        // and construction throws missingProperty for country.
        return Country(id = id ?: throw Util.missingProperty("id", "id", reader),
                countryCode = countryCode ?: throw Util.missingProperty("countryCode",
                        "country_iso", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader))
    }

    override fun toJson(writer: JsonWriter, value: Country?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("country_iso")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
