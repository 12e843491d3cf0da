/*
 * Import outcome holding the id of the already stored clashing note.
 */
package com.galrania.amplatzer.util.notes.importer

data class Conflict(val noteId: Int) : ImportResult()
