/*
 * Converts Product objects to and from JSON through Moshi, matching JSON keys to constructor
 * parameters. Delegate adapters for Int, String, Boolean and List<ProductContent> are looked up
 * once from the Moshi instance when the adapter is built, and both directions share them. fromJson
 * reads each key into a local nullable variable and builds Product only after the object closes.
 * It throws if a required key is missing or holds null. toJson writes all seventeen keys in a
 * fixed order.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * The position of each key here is the index that selectName returns, so "id" is 0 and "data"
     * is 16. Reordering this list means renumbering the when branches in fromJson. Three JSON keys
     * differ from their properties: "category_id" is categoryId, "search_values" is searchValues
     * and "data" is content.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "productNumber", "hasDeviceSelector", "showNoLatex", "deviceSelectorText",
        "inputSelectorTitle1", "inputSelectorTitle2", "inputSelectorTitle3", "category_id",
        "title", "shortTitle", "titleSuffix", "imageRef", "search_values", "html", "sort", "data",
    )

    /**
     * One adapter serves id, categoryId and sort. The "id" argument is only the field name passed
     * to the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * The lookup is the same as for stringAdapter. Only the declared nullable type differs, so the
     * five fields read through it keep a null result instead of checking it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productNumber")

    /**
     * Shared by hasDeviceSelector and showNoLatex, and both are required.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasDeviceSelector")

    /**
     * Used for the required string fields, and fromJson rejects a null result from it with
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceSelectorText")

    /**
     * The lookup name is the property name "content", but the JSON key read and written for it is
     * "data".
     */
    private val listOfProductContentAdapter: JsonAdapter<List<ProductContent>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductContent::class.java),
            emptySet(),
            "content",
        )

    /**
     * A capacity of 29 is exactly the length of "GeneratedJsonAdapter(Product)": 21 + 7 + 1.
     */
    override fun toString(): String = StringBuilder(29).apply {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }.toString()

    /**
     * Every local starts as null so that an absent key can be detected after the loop. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Product {
        var id: Int? = null
        var productNumber: String? = null
        var hasDeviceSelector: Boolean? = null
        var showNoLatex: Boolean? = null
        var deviceSelectorText: String? = null
        var inputSelectorTitle1: String? = null
        var inputSelectorTitle2: String? = null
        var inputSelectorTitle3: String? = null
        var categoryId: Int? = null
        var title: String? = null
        var shortTitle: String? = null
        var titleSuffix: String? = null
        var imageRef: String? = null
        var searchValues: String? = null
        var html: String? = null
        var sort: Int? = null
        var content: List<ProductContent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns an index into options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // input do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // For required fields, an explicit JSON null fails here at once, not later at
                    // construction. The first argument names the property and the second names the
                    // JSON key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }

                1 -> {
                    // A JSON null and an absent key both leave productNumber null, so Product
                    // cannot tell the two apart.
                    productNumber = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    hasDeviceSelector = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasDeviceSelector",
                        "hasDeviceSelector",
                        reader,
                    )
                }

                3 -> {
                    showNoLatex = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showNoLatex",
                        "showNoLatex",
                        reader,
                    )
                }

                4 -> {
                    deviceSelectorText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceSelectorText",
                        "deviceSelectorText",
                        reader,
                    )
                }

                5 -> {
                    inputSelectorTitle1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "inputSelectorTitle1",
                        "inputSelectorTitle1",
                        reader,
                    )
                }

                6 -> {
                    inputSelectorTitle2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "inputSelectorTitle2",
                        "inputSelectorTitle2",
                        reader,
                    )
                }

                7 -> {
                    inputSelectorTitle3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "inputSelectorTitle3",
                        "inputSelectorTitle3",
                        reader,
                    )
                }

                8 -> {
                    // This branch shows the name split in the error. Input {"category_id": null}
                    // reports property categoryId for JSON key category_id.
                    categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categoryId",
                        "category_id",
                        reader,
                    )
                }

                9 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                }

                10 -> {
                    shortTitle = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    titleSuffix = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    imageRef = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    searchValues = nullableStringAdapter.fromJson(reader)
                }

                14 -> {
                    html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "html",
                        "html",
                        reader,
                    )
                }

                15 -> {
                    sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sort",
                        "sort",
                        reader,
                    )
                }

                16 -> {
                    // The list read from key "data" becomes content. An empty array is accepted,
                    // but null is not.
                    content = listOfProductContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "data",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so the first missing required key in this order
        // is the one reported. For example, {"id": 1} fails on hasDeviceSelector. The four
        // optional strings and productNumber pass through as they are.
        return Product(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            productNumber = productNumber,
            hasDeviceSelector = hasDeviceSelector ?: throw Util.missingProperty(
                "hasDeviceSelector",
                "hasDeviceSelector",
                reader,
            ),
            showNoLatex = showNoLatex ?: throw Util.missingProperty(
                "showNoLatex",
                "showNoLatex",
                reader,
            ),
            deviceSelectorText = deviceSelectorText ?: throw Util.missingProperty(
                "deviceSelectorText",
                "deviceSelectorText",
                reader,
            ),
            inputSelectorTitle1 = inputSelectorTitle1 ?: throw Util.missingProperty(
                "inputSelectorTitle1",
                "inputSelectorTitle1",
                reader,
            ),
            inputSelectorTitle2 = inputSelectorTitle2 ?: throw Util.missingProperty(
                "inputSelectorTitle2",
                "inputSelectorTitle2",
                reader,
            ),
            inputSelectorTitle3 = inputSelectorTitle3 ?: throw Util.missingProperty(
                "inputSelectorTitle3",
                "inputSelectorTitle3",
                reader,
            ),
            categoryId = categoryId ?: throw Util.missingProperty(
                "categoryId",
                "category_id",
                reader,
            ),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            shortTitle = shortTitle,
            titleSuffix = titleSuffix,
            imageRef = imageRef,
            searchValues = searchValues,
            html = html ?: throw Util.missingProperty("html", "html", reader),
            sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
            content = content ?: throw Util.missingProperty("content", "data", reader),
        )
    }

    /**
     * It writes every key, optional ones included, in the same order as options. That keeps the
     * output readable by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: Product?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("productNumber")
        nullableStringAdapter.toJson(writer, value.productNumber)
        writer.name("hasDeviceSelector")
        booleanAdapter.toJson(writer, value.hasDeviceSelector)
        writer.name("showNoLatex")
        booleanAdapter.toJson(writer, value.showNoLatex)
        writer.name("deviceSelectorText")
        stringAdapter.toJson(writer, value.deviceSelectorText)
        writer.name("inputSelectorTitle1")
        stringAdapter.toJson(writer, value.inputSelectorTitle1)
        writer.name("inputSelectorTitle2")
        stringAdapter.toJson(writer, value.inputSelectorTitle2)
        writer.name("inputSelectorTitle3")
        stringAdapter.toJson(writer, value.inputSelectorTitle3)
        // The JSON key is written as "category_id" rather than the property name, matching what
        // fromJson expects.
        writer.name("category_id")
        intAdapter.toJson(writer, value.categoryId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("shortTitle")
        nullableStringAdapter.toJson(writer, value.shortTitle)
        writer.name("titleSuffix")
        nullableStringAdapter.toJson(writer, value.titleSuffix)
        writer.name("imageRef")
        nullableStringAdapter.toJson(writer, value.imageRef)
        // The property searchValues goes out under "search_values".
        writer.name("search_values")
        nullableStringAdapter.toJson(writer, value.searchValues)
        writer.name("html")
        stringAdapter.toJson(writer, value.html)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        // content is written back under "data", the same key that fromJson reads it from.
        writer.name("data")
        listOfProductContentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
