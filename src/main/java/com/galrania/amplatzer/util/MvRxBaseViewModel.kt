package com.galrania.amplatzer.util

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import io.reactivex.disposables.CompositeDisposable

open class MvRxBaseViewModel<S : MvRxState>(
    initialState: S
) : BaseMvRxViewModel<S>(initialState, false),
    IMvRxBaseViewModel {

    override val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added, so none outlive the view model.
        disposables.clear()
    }
}
