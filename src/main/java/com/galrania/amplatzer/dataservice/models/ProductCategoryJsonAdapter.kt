/*
 * Converts ProductCategory objects to and from JSON objects with eight fixed keys, handing each
 * value to a Moshi adapter that is looked up once in the constructor. fromJson gathers values into
 * local variables and builds the category only after the whole object has been read. toJson writes
 * every property in the same key order. Only imageRef may be null or absent; every other key must
 * be present and non-null.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [ProductCategory].
 */
class ProductCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductCategory>() {

    /**
     * Order matters: selectName returns a key's position in this list, so "sort" yields 6, and the
     * when branches in fromJson depend on these exact indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "shortTitle",
        "imageRef",
        "startColor",
        "endColor",
        "sort",
        "products"
    )

    /**
     * The third argument only names the property in error messages; intAdapter serves both id and
     * sort, and stringAdapter serves every non-null text key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Kept apart from stringAdapter so that a JSON null for imageRef is stored rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageRef")
    /**
     * The List<Product> type is built at runtime because a generic list type cannot be written as
     * a class literal.
     */
    private val listOfProductAdapter = moshi.adapter<List<Product>>(
        Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(),
        "products"
    )

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(")
            append("ProductCategory")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ProductCategory {
        // Nullable locals show which keys were never seen, since those stay null after the loop; a
        // repeated key overwrites the earlier value.
        var id: Int? = null
        var title: String? = null
        var shortTitle: String? = null
        var imageRef: String? = null
        var startColor: String? = null
        var endColor: String? = null
        var sort: Int? = null
        var products: List<Product>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here with unexpectedNull, while
                // the object is still being read.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> shortTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shortTitle", "shortTitle", reader)
                3 -> imageRef = nullableStringAdapter.fromJson(reader)
                4 -> startColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startColor", "startColor", reader)
                5 -> endColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endColor", "endColor", reader)
                6 -> sort = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sort", "sort", reader)
                7 -> products = listOfProductAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("products", "products", reader)
                -1 -> {
                    // Keys not in options, such as "color", are consumed together with their
                    // values so that the loop can move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key missing from the object leaves its local null, which raises
        // missingProperty; an absent imageRef simply stays null.
        return ProductCategory(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            shortTitle = shortTitle ?: throw Util.missingProperty("shortTitle", "shortTitle", reader),
            imageRef = imageRef,
            startColor = startColor ?: throw Util.missingProperty("startColor", "startColor", reader),
            endColor = endColor ?: throw Util.missingProperty("endColor", "endColor", reader),
            sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductCategory?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("shortTitle")
        stringAdapter.toJson(writer, value.shortTitle)
        // Whether a null imageRef appears as "imageRef": null or is left out depends on the
        // writer's serializeNulls setting.
        writer.name("imageRef")
        nullableStringAdapter.toJson(writer, value.imageRef)
        writer.name("startColor")
        stringAdapter.toJson(writer, value.startColor)
        writer.name("endColor")
        stringAdapter.toJson(writer, value.endColor)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("products")
        listOfProductAdapter.toJson(writer, value.products)
        writer.endObject()
    }
}
