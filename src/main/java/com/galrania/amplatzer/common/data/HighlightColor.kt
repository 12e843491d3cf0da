package com.galrania.amplatzer.common.data

/**
 * Colors supported for highlights.
 */
enum class HighlightColor {
    /**
     * Enum order fixes ordinal values; reordering changes ordinal() results.
     */
    LIGHT, DARK
}
