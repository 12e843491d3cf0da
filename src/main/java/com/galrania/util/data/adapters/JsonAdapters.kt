/*
 * Moshi adapters translate short lowercase strings to a row-position enum and three highlight
 * enums, and back. Moshi finds the methods by their @FromJson and @ToJson annotations once an
 * instance is added to a builder. Reading is lenient: any string that matches no branch becomes a
 * fallback constant rather than failing. Writing uses an exhaustive when, so a new enum constant
 * will not compile until it is given a string here.
 */
package com.galrania.util.data.adapters

import com.galrania.amplatzer.common.data.HighlightColor
import com.galrania.amplatzer.common.data.HighlightNavType
import com.galrania.amplatzer.common.data.HighlightSize
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object JsonAdapters {

    enum class RowPosition { TOP, MIDDLE, BOTTOM }

    class PositionAdapter {
        @FromJson
        fun fromJson(position: String): RowPosition {
            // "mid" has no branch of its own and reaches MIDDLE through else, as does any unknown
            // value; for example, "bottom" reads as MIDDLE, not BOTTOM.
            return when (position) {
                "top" -> RowPosition.TOP
                "bot" -> RowPosition.BOTTOM
                else -> RowPosition.MIDDLE
            }
        }

        @ToJson
        fun toJson(position: RowPosition): String {
            return when (position) {
                RowPosition.TOP -> "top"
                RowPosition.MIDDLE -> "mid"
                RowPosition.BOTTOM -> "bot"
            }
        }
    }

    class HighlightColorAdapter {
        @FromJson
        fun fromJson(color: String): HighlightColor {
            // Every value other than "light", including "dark" and unknown text, reads as DARK.
            return when (color) {
                "light" -> HighlightColor.LIGHT
                else -> HighlightColor.DARK
            }
        }

        @ToJson
        fun toJson(color: HighlightColor): String {
            return when (color) {
                HighlightColor.LIGHT -> "light"
                HighlightColor.DARK -> "dark"
            }
        }
    }

    class HighlightSizeAdapter {
        @FromJson
        fun fromJson(size: String): HighlightSize {
            // Anything other than "full" reads as SMALL, so "small" itself goes through else.
            return when (size) {
                "full" -> HighlightSize.FULL
                else -> HighlightSize.SMALL
            }
        }

        @ToJson
        fun toJson(size: HighlightSize): String {
            return when (size) {
                HighlightSize.SMALL -> "small"
                HighlightSize.FULL -> "full"
            }
        }
    }

    class HighlightNavTypeAdapter {
        @FromJson
        fun fromJson(navType: String): HighlightNavType {
            // "url" and any unknown type, such as "video", both read as URL.
            return when (navType) {
                "product" -> HighlightNavType.PRODUCT
                "none" -> HighlightNavType.NONE
                else -> HighlightNavType.URL
            }
        }

        @ToJson
        fun toJson(navType: HighlightNavType): String {
            return when (navType) {
                HighlightNavType.PRODUCT -> "product"
                HighlightNavType.URL -> "url"
                HighlightNavType.NONE -> "none"
            }
        }
    }
}
