/*
 * These are the values of MainViewState.status, which defaults to OK.
 */
package com.galrania.amplatzer.ui.categories

enum class Status {
    IMPORT_ERROR,
    OLD_DATA,
    OK
}
