package com.yy.onepiece.trace;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class RetryWithDelayTest {

    @Test
    public void retriesUpToMaxThenPassesTheErrorOn() throws Exception {
        AtomicInteger subscriptions = new AtomicInteger();
        TestObserver<Object> observer = Observable.error(new IOException("down"))
                .doOnSubscribe(d -> subscriptions.incrementAndGet())
                .retryWhen(new RetryWithDelay(2, 1))
                .test();

        observer.await(5, TimeUnit.SECONDS);
        observer.assertError(IOException.class);
        assertEquals(3, subscriptions.get());
    }

    @Test
    public void aSuccessAfterARetryCompletes() throws Exception {
        AtomicInteger subscriptions = new AtomicInteger();
        TestObserver<Integer> observer = Observable.defer(() -> subscriptions.incrementAndGet() < 2
                        ? Observable.<Integer>error(new IOException("once"))
                        : Observable.just(7))
                .retryWhen(new RetryWithDelay(3, 1))
                .test();

        observer.await(5, TimeUnit.SECONDS);
        observer.assertResult(7);
        assertEquals(2, subscriptions.get());
    }
}
