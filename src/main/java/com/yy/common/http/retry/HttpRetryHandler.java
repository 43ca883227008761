package com.yy.common.http.retry;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** For retryWhen: resubscribes after an error up to maxRetries times, then passes the error on. */
public class HttpRetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;

    public HttpRetryHandler(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        AtomicInteger retries = new AtomicInteger();
        return errors.flatMap(error -> retries.incrementAndGet() <= maxRetries
                ? Observable.just(retries.get())
                : Observable.error(error));
    }
}
