/*
 * Replaces any upstream error with a single emitted false, so a failed Boolean check reads as
 * false.
 */
package com.cynelix.core.share

import io.reactivex.Observable
import io.reactivex.functions.Function

object FalseOnErrorFallback : Function<Throwable, Observable<Boolean>> {

    override fun apply(it: Throwable): Observable<Boolean> {
        return Observable.just(false)
    }
}
