/*
 * Converts ProductDataRoot to and from a JSON object holding one "data" array, handing the array
 * to the adapter Moshi supplies for List<ProductCategory>. Reading ignores every other key and
 * requires data to be present and non-null; writing emits the single data key.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductDataRootJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductDataRoot>() {
    /**
     * With a single entry, selectName returns 0 for "data" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfProductCategoryAdapter: JsonAdapter<List<ProductCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductCategory::class.java),
            emptySet(), "data")

    /**
     * 37 is 21 for the prefix, 15 for ProductDataRoot and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProductDataRoot").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ProductDataRoot {
        var data: List<ProductCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = listOfProductCategoryAdapter.fromJson(reader)
                    // An explicit null array is rejected right away, while a missing key is only
                    // caught after endObject.
                    if (data == null) {
                        throw Util.unexpectedNull("data", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        return ProductDataRoot(
            data = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductDataRoot?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfProductCategoryAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
