/*
 * Closed set of one-shot events MainViewModel posts from navigation routes.
 */
package com.galrania.amplatzer.ui.main

sealed class ViewEvent
