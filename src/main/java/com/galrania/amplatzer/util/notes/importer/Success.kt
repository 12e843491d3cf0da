/*
 * Import outcome reported once the parsed note was passed to the repository.
 */
package com.galrania.amplatzer.util.notes.importer

object Success: ImportResult()
