/*
 * Translates column values that Room cannot store directly into text or integers and back, with
 * one pair of functions per type. Timestamps become ISO offset strings. Table rows, headers and
 * related products become JSON, using a fresh Moshi instance on every call. Enums become their
 * ordinal. Each to/from pair must stay symmetric, because whatever a from-function writes is read
 * back later by its partner. The nullable pairs pass null straight through.
 */
package com.galrania.amplatzer.db.typeconverters

import androidx.room.TypeConverter
import com.galrania.amplatzer.common.data.HighlightColor
import com.galrania.amplatzer.common.data.HighlightNavType
import com.galrania.amplatzer.common.data.HighlightSize
import com.galrania.amplatzer.dataservice.models.RelatedProduct
import com.galrania.amplatzer.dataservice.models.TableHeader
import com.galrania.amplatzer.db.model.ContentType
import com.galrania.amplatzer.db.model.NoteType
import com.galrania.amplatzer.db.model.TargetScreen
import com.galrania.util.data.adapters.JsonAdapters
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import kotlin.jvm.Throws
import kotlin.jvm.JvmStatic
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object Converters {

    /**
     * This format keeps the offset, so a value that is written and read back has the same instant
     * and the same offset.
     */
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    /**
     * Null stays null; any other text is parsed strictly, and a malformed string throws
     * DateTimeParseException instead of yielding null.
     */
    @TypeConverter
    @JvmStatic
    fun toOffsetDateTime(value: String?): OffsetDateTime? {
        return value?.let {
            return formatter.parse(value, OffsetDateTime::from)
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromOffsetDateTime(date: OffsetDateTime?): String? {
        return date?.format(formatter)
    }

    /**
     * A stored value such as [["a","b"],["c"]] decodes to two rows, the first with two cells and
     * the second with one; null input gives null.
     */
    @TypeConverter
    @JvmStatic
    fun toRows(value: String?): List<List<String>>? {
        return value?.let {
            Moshi.Builder()
                .build()
                .adapter<List<List<String>>>(List::class.java)
                .fromJson(value)
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromRows(list: List<List<String>>?): String? {
        return list?.let {
            Moshi.Builder()
                .build()
                .adapter(List::class.java)
                .toJson(list)
        }
    }

    /**
     * Registers the same PositionAdapter as fromHeaders, so that both directions share the custom
     * mapping; malformed JSON surfaces as the declared IOException.
     */
    @TypeConverter
    @JvmStatic
    @Throws(IOException::class)
    fun toHeaders(value: String?): List<TableHeader>? {
        return value?.let {
            Moshi.Builder()
                .add(JsonAdapters.PositionAdapter())
                .build()
                .adapter<List<TableHeader>>(
                    Types.newParameterizedType(
                        List::class.java,
                        TableHeader::class.java))
                .fromJson(value)
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromHeaders(list: List<TableHeader>?): String? {
        return list?.let {
            Moshi.Builder()
                .add(JsonAdapters.PositionAdapter())
                .build()
                .adapter(List::class.java)
                .toJson(list)
        }
    }

    /**
     * Mirrors toHeaders for related products and must keep the same adapter set as
     * fromRelatedProducts.
     */
    @TypeConverter
    @JvmStatic
    @Throws(IOException::class)
    fun toRelatedProducts(value: String?): List<RelatedProduct>? {
        return value?.let {
            Moshi.Builder()
                .add(JsonAdapters.PositionAdapter())
                .build()
                .adapter<List<RelatedProduct>>(
                    Types.newParameterizedType(
                        List::class.java,
                        RelatedProduct::class.java
                    )
                ).fromJson(value)
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromRelatedProducts(list: List<RelatedProduct>?): String? {
        return list?.let {
            Moshi.Builder()
                .add(JsonAdapters.PositionAdapter())
                .build()
                .adapter(List::class.java)
                .toJson(list)
        }
    }

    /**
     * Finds the constant with first, so a stored number with no matching ordinal throws
     * NoSuchElementException; if ContentType had three constants, 3 would throw. Reordering or
     * inserting constants silently remaps rows that are already stored.
     */
    @TypeConverter
    @JvmStatic
    fun toTypeEnum(value: Int?): ContentType? {
        return value?.let { enumValues<ContentType>().first { it.ordinal == value } }
    }

    @TypeConverter
    @JvmStatic
    fun fromTypeEnum(type: ContentType?): Int? {
        return type?.toInt()
    }

    @TypeConverter
    @JvmStatic
    fun toNoteTypeEnum(value: Int?): NoteType? {
        return value?.let { enumValues<NoteType>().first { it.ordinal == value } }
    }

    @TypeConverter
    @JvmStatic
    fun fromNoteTypeEnum(type: NoteType?): Int? {
        return type?.toInt()
    }

    @TypeConverter
    @JvmStatic
    fun toScreenEnum(value: Int?): TargetScreen? {
        return value?.let { enumValues<TargetScreen>().first { it.ordinal == value } }
    }

    @TypeConverter
    @JvmStatic
    fun fromScreenEnum(type: TargetScreen?): Int? {
        return type?.toInt()
    }

    /**
     * The highlight enums are non-null and are stored as plain ordinals, with no null path in
     * either direction.
     */
    @TypeConverter
    @JvmStatic
    fun fromHighlightColor(value: HighlightColor): Int {
        return value.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun fromHighlightSize(value: HighlightSize): Int {
        return value.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun fromHighlightNavType(value: HighlightNavType): Int {
        return value.ordinal
    }

    /**
     * Indexes the constants array directly, so an out-of-range ordinal throws
     * ArrayIndexOutOfBoundsException rather than NoSuchElementException.
     */
    @TypeConverter
    @JvmStatic
    fun toHighlightColor(value: Int): HighlightColor =
            enumValues<HighlightColor>()[value]

    @TypeConverter
    @JvmStatic
    fun toHighlightSize(value: Int): HighlightSize =
            enumValues<HighlightSize>()[value]

    @TypeConverter
    @JvmStatic
    fun toHighlightNavType(value: Int): HighlightNavType =
            enumValues<HighlightNavType>()[value]

}

/**
 * Used by the from-functions of the nullable enum pairs; it simply returns the ordinal.
 */
private inline fun <reified T : Enum<T>> T.toInt() = ordinal

private inline fun <reified T : Enum<T>> Int.toEnum(): T = enumValues<T>()[this]
