/*
 * Groups three RxJava schedulers (io, computation, main) into one value.
 */
package com.galrania.util

import io.reactivex.Scheduler

data class AppRxSchedulers(
    val io: Scheduler,
    val computation: Scheduler,
    val main: Scheduler
)
