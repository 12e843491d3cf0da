/*
 * Reads and writes ProductAvailability as a JSON object whose three keys are all required and
 * non-null. fromJson collects values into nullable locals while it scans the keys. The constructor
 * call then turns any local that is still null into a missing-property error. toJson writes the
 * keys in the same order as the options list.
 */
package com.galrania.apiservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProductAvailabilityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductAvailability>() {

    /**
     * selectName returns 0, 1 or 2 for these keys in order, so reordering them means reordering
     * the when branches too.
     */
    private val options = JsonReader.Options.of("id", "productNumber", "countries")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productNumber")
    /**
     * The type is built with Types so the adapter is looked up for List<CountriesResponse> rather
     * than for a raw List.
     */
    private val listOfCountriesResponseAdapter = moshi.adapter<List<CountriesResponse>>(
        Types.newParameterizedType(List::class.java, CountriesResponse::class.java),
        emptySet(),
        "countries"
    )

    override fun toString(): String {
        // 41 is the exact length of the result: 21 prefix characters, 19 for the class name and
        // one parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("ProductAvailability")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ProductAvailability {
        var id: Int? = null
        var productNumber: String? = null
        var countries: List<CountriesResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A JSON null is rejected at once with the property, the key and the reader's
                    // path, so it is reported apart from an absent key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    productNumber = stringAdapter.fromJson(reader)
                    if (productNumber == null) {
                        throw Util.unexpectedNull(
                            "productNumber",
                            "productNumber", reader
                        )
                    }
                }
                2 -> {
                    countries = listOfCountriesResponseAdapter.fromJson(reader)
                    if (countries == null) {
                        throw Util.unexpectedNull(
                            "countries",
                            "countries", reader
                        )
                    }
                }
                -1 -> {
                    // For an unknown key, both the name and its whole value are consumed,
                    // including any nested object or array, so the next hasNext starts at the
                    // following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductAvailability(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            productNumber = productNumber
                ?: throw Util.missingProperty("productNumber", "productNumber", reader),
            countries = countries
                ?: throw Util.missingProperty("countries", "countries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductAvailability?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("productNumber")
        stringAdapter.toJson(writer, value.productNumber)
        writer.name("countries")
        listOfCountriesResponseAdapter.toJson(writer, value.countries)
        writer.endObject()
    }
}
