/*
 * Base MvRx view model that runs an Rx Observable or Flowable through MvRx's execute and folds
 * each Async state into the view-model state through the given reducer. It also owns a
 * CompositeDisposable that is cleared after the parent's onCleared runs.
 */
package com.galrania.amplatzer.util

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class MvRxBaseViewModel<S : MvRxState>(
    initialState: S
) : BaseMvRxViewModel<S>(initialState, false),
    IMvRxBaseViewModel {

    override val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Runs [source], handing each of its states (loading, success, fail) to [stateReducer].
     */
    @JvmName("executeSource")
    fun <T> execute(source: Observable<T>, stateReducer: S.(Async<T>) -> S): Disposable =
        source.execute(stateReducer)

    /**
     * A Flowable is turned into an Observable, so both overloads go through the same execute path.
     */
    fun <T> execute(source: Flowable<T>, stateReducer: S.(Async<T>) -> S): Disposable =
        source.toObservable().execute(stateReducer)
}
