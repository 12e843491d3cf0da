/*
 * Immutable model of a highlight: size, texts, color, optional image and navigation, a from–till
 * date range, counters and a never-show-again flag.
 */
package com.galrania.amplatzer.db.model

import com.galrania.amplatzer.common.data.HighlightColor
import com.galrania.amplatzer.common.data.HighlightNavType
import com.galrania.amplatzer.common.data.HighlightSize
import org.threeten.bp.OffsetDateTime

data class Highlight(
    val id: Int,
    val size: HighlightSize,
    val title: String,
    val caption: String,
    val label: String? = null,
    val image: Image? = null,
    val color: HighlightColor,
    val navigation: Navigation?,
    val date: Date,
    val frequency: Int,
    val matVeevaNumber: String,
    val displayed: Int,
    val neverShowAgain: Boolean
) {
    /**
     * Both image variants are nullable, so either one may be missing on its own.
     */
    data class Image(
        val small: String?,
        val full: String?
    )

    data class Navigation(
        val button: String,
        val link: String,
        val type: HighlightNavType
    )

    /**
     * Both bounds are OffsetDateTime values, so each one keeps its own UTC offset.
     */
    data class Date(
        val from: OffsetDateTime,
        val till: OffsetDateTime
    )
}
