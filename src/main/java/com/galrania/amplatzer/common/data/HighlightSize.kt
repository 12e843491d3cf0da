package com.galrania.amplatzer.common.data

/**
 * Sizes supported for highlights.
 */
enum class HighlightSize {
    /**
     * Enum order fixes ordinal values; reordering changes ordinal() results.
     */
    SMALL, FULL
}
