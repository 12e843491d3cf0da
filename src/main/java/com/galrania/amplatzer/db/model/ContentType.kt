/*
 * Names three content kinds, one of which is TYPE_UNKNOWN.
 */
package com.galrania.amplatzer.db.model

enum class ContentType {
    TYPE_MODEL_INFO,
    TYPE_SIZING_CRITERIA,
    TYPE_UNKNOWN;
}
