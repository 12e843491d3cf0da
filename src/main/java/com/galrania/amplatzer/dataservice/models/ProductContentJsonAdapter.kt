/*
 * Converts ProductContent objects to and from JSON objects with Moshi, using one delegate adapter
 * per field type, each obtained from the given Moshi instance. Reading matches each key against a
 * fixed options table and keeps every field in a local. A bitmask records which defaulted
 * constructor parameters were supplied, and the instance is then built through a cached reflective
 * constructor. Writing emits all eleven keys in a fixed order. The JSON key "countries" carries
 * the isiData property in both directions.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductContent>() {
    /**
     * Order matters: selectName returns the position in this list, and the when branches in
     * fromJson are keyed by those positions, so index 2 is "countries" and index 10 is "rows".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "countries",
        "contentType", "targetScreen", "modelReorderNo", "sort", "content", "relatedProducts",
        "headers", "rows")

    /**
     * The third argument is the field name Moshi puts in error messages; this adapter serves only
     * the non-null type field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Shared by all five nullable string fields: title, contentType, targetScreen, modelReorderNo
     * and content.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val listOfIsiInfoAdapter: JsonAdapter<List<IsiInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IsiInfo::class.java), emptySet(),
            "isiData")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "sort")

    private val listOfRelatedProductAdapter: JsonAdapter<List<RelatedProduct>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RelatedProduct::class.java),
            emptySet(), "relatedProducts")

    private val listOfTableHeaderAdapter: JsonAdapter<List<TableHeader>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TableHeader::class.java),
            emptySet(), "headers")

    private val listOfListOfStringAdapter: JsonAdapter<List<List<String>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(
            List::class.java, String::class.java)), emptySet(), "rows")

    @Volatile
    private var constructorRef: Constructor<ProductContent>? = null

    /**
     * Capacity 36 is the exact length: 21 for the prefix, 14 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ProductContent").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ProductContent {
        var type: String? = null
        var title: String? = null
        var isiData: List<IsiInfo>? = null
        var contentType: String? = null
        var targetScreen: String? = null
        var modelReorderNo: String? = null
        var sort: Int? = null
        var content: String? = null
        var relatedProducts: List<RelatedProduct>? = null
        var headers: List<TableHeader>? = null
        var rows: List<List<String>>? = null
        // Starts with every bit set, and a set bit tells the synthetic constructor to use that
        // parameter's default; reading countries, relatedProducts, headers or rows clears bit 2,
        // 8, 9 or 10, their constructor positions.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra JSON
                    // properties are ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null field fails at once, naming both the
                    // property and its JSON key.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    isiData = listOfIsiInfoAdapter.fromJson(reader)
                    if (isiData == null) {
                        throw Util.unexpectedNull("isiData", "countries", reader)
                    }
                    // Clears bit 2 (value 4), matching isiData as the third constructor argument.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    targetScreen = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    modelReorderNo = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    sort = intAdapter.fromJson(reader)
                    if (sort == null) {
                        throw Util.unexpectedNull("sort", "sort", reader)
                    }
                }
                7 -> {
                    content = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    relatedProducts = listOfRelatedProductAdapter.fromJson(reader)
                    if (relatedProducts == null) {
                        throw Util.unexpectedNull("relatedProducts", "relatedProducts", reader)
                    }
                    // Example: with countries and relatedProducts both read, mask is -1 with 4 and
                    // 256 cleared, that is 0xfffffefb.
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    headers = listOfTableHeaderAdapter.fromJson(reader)
                    if (headers == null) {
                        throw Util.unexpectedNull("headers", "headers", reader)
                    }
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    rows = listOfListOfStringAdapter.fromJson(reader)
                    if (rows == null) {
                        throw Util.unexpectedNull("rows", "rows", reader)
                    }
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // Lookup runs only while the cache is empty; the parameter list is the eleven fields, the
        // int mask and the marker type that selects the synthetic default-argument constructor.
        constructorRef ?: ProductContent::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it
        }
        // type and sort have no mask bit, so a missing key throws missingProperty here, after the
        // whole object was read; the trailing null fills the marker parameter.
        val result = constructorRef!!.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader),
            title,
            isiData,
            contentType,
            targetScreen,
            modelReorderNo,
            sort ?: throw Util.missingProperty("sort", "sort", reader),
            content,
            relatedProducts,
            headers,
            rows,
            mask,
            /* DefaultConstructorMarker */ null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: ProductContent?) {
        // Null values are refused here; Moshi's nullSafe wrapper is the way to write them.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, in the same order as the options table, including nullable strings
        // whose value is null.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("countries")
        listOfIsiInfoAdapter.toJson(writer, value.isiData)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("targetScreen")
        nullableStringAdapter.toJson(writer, value.targetScreen)
        writer.name("modelReorderNo")
        nullableStringAdapter.toJson(writer, value.modelReorderNo)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("relatedProducts")
        listOfRelatedProductAdapter.toJson(writer, value.relatedProducts)
        writer.name("headers")
        listOfTableHeaderAdapter.toJson(writer, value.headers)
        writer.name("rows")
        listOfListOfStringAdapter.toJson(writer, value.rows)
        writer.endObject()
    }
}
