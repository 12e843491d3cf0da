package com.galrania.amplatzer.common.data

/**
 * Supported navigation types for highlights.
 */
enum class HighlightNavType {
    /**
     * Enum order fixes ordinal values; reordering changes ordinal() results.
     */
    URL,
    PRODUCT,
    NONE
}
