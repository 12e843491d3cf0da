/*
 * Closed set of one-shot events the countries view model sends to its view.
 */
package com.galrania.amplatzer.ui.countries

sealed class ViewEvent
