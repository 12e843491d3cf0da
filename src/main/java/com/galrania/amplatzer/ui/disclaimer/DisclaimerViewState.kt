/*
 * Immutable MvRx state for the disclaimer screen; showOnly comes from the navigation args.
 */
package com.galrania.amplatzer.ui.disclaimer

import com.galrania.amplatzer.db.model.Disclaimer
import com.airbnb.mvrx.MvRxState

data class DisclaimerViewState(
    val disclaimer: Disclaimer? = null,
    val viewEvent: ViewEvent? = null,
    val showOnly: Boolean = false
) : MvRxState {
    /**
     * MvRx uses this to build the initial state from DisclaimerArgs.
     */
    constructor(args: DisclaimerArgs) : this(showOnly = args.showOnly)
}
