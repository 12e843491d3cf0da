/*
 * Note kinds: category, product or product model.
 */
package com.galrania.amplatzer.db.model

enum class NoteType {
    TYPE_CATEGORY,
    TYPE_PRODUCT,
    TYPE_PRODUCT_MODEL
}
