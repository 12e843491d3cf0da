/*
 * Data-free singleton view event; MainActivity answers it by navigating to highlights.
 */
package com.galrania.amplatzer.ui.main

object FullHighLights : ViewEvent()
