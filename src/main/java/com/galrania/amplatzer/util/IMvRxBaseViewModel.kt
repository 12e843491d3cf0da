/*
 * Gives implementers one CompositeDisposable in which to gather their Rx subscriptions.
 */
package com.galrania.amplatzer.util

import io.reactivex.disposables.CompositeDisposable

interface IMvRxBaseViewModel {
    val disposables: CompositeDisposable
}
