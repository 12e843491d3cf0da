/*
 * Immutable MvRx screen state holding an optional highlight and its product.
 */
package com.galrania.amplatzer.ui.highlights

import com.galrania.amplatzer.db.model.HighlightAndProduct
import com.airbnb.mvrx.MvRxState

/**
 * The highlight defaults to null, so the state can start empty.
 */
data class HighlightViewState(val highlight: HighlightAndProduct? = null): MvRxState
