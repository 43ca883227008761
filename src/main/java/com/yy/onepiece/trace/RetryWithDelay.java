/*
 * An RxJava retryWhen handler that maps each upstream error to a delayMillis timer, whose emission
 * triggers a resubscription. Once more than maxRetries errors have occurred, the error is passed
 * downstream instead.
 */
package com.yy.onepiece.trace;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Only ever incremented and shared by every subscription using this instance, so one instance
     * grants maxRetries retries in total; with maxRetries 3, errors 1 to 3 retry and error 4
     * fails.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return attempts.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // Pre-increment counts this error before comparing, so maxRetries 0 fails on the
                // first error.
                if (++retryCount <= maxRetries) {
                    // When this Observable calls onNext, the original Observable will be retried (i.e. re-subscribed).
                    return Observable.timer(delayMillis,
                            TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
