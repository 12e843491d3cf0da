/*
 * Sealed base of the import outcomes, letting a when over them be exhaustive.
 */
package com.galrania.amplatzer.util.notes.importer

sealed class ImportResult
