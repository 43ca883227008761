package com.yy.common.rx;

import com.yy.common.mLog.LogHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Subscribes consumers to observables with an error consumer that logs, so that an error never
 * reaches RxJava's global handler. The subscribing methods of each name do the same.
 */
public final class RxUtils {
    private static final String TAG = "RxUtils";

    private static final Consumer<Throwable> ERROR_CONSUMER = throwable -> LogHelper.logError(TAG, "rx error", throwable);

    private RxUtils() {
    }

    public static <T> Disposable subscribe(Observable<T> observable, Consumer<? super T> consumer) {
        return observable.subscribe(consumer, ERROR_CONSUMER);
    }

    public static <T> Disposable subscribeSafely(Observable<T> observable, Consumer<? super T> consumer) {
        return subscribe(observable, consumer);
    }

    public static <T> Disposable subscribeWith(Observable<T> observable, Consumer<? super T> consumer) {
        return subscribe(observable, consumer);
    }

    public static <T> Disposable bind(Observable<T> observable, Consumer<? super T> consumer) {
        return subscribe(observable, consumer);
    }

    public static <T> Disposable bindTo(Observable<T> observable, Consumer<? super T> consumer) {
        return subscribe(observable, consumer);
    }

    public static <T> Disposable transform(Observable<T> observable, Consumer<? super T> consumer) {
        return subscribe(observable, consumer);
    }

    public static <T> Disposable compose(Observable<T> observable, Consumer<? super T> consumer) {
        return subscribe(observable, consumer);
    }

    public static <T> Disposable applySchedulers(Observable<T> observable, Consumer<? super T> consumer) {
        return subscribe(observable, consumer);
    }

    /** The consumer that logs an error. The other names below give the same consumer. */
    public static Consumer<Throwable> errorConsumer() {
        return ERROR_CONSUMER;
    }

    public static Consumer<Throwable> getErrorConsumer() {
        return ERROR_CONSUMER;
    }

    public static Consumer<Throwable> defaultErrorConsumer() {
        return ERROR_CONSUMER;
    }

    public static Consumer<Throwable> errorHandler() {
        return ERROR_CONSUMER;
    }

    public static Consumer<Throwable> defaultErrorHandler() {
        return ERROR_CONSUMER;
    }

    public static Consumer<Throwable> defErrorHandler() {
        return ERROR_CONSUMER;
    }

    public static Consumer<Throwable> handleError() {
        return ERROR_CONSUMER;
    }

    public static Consumer<Throwable> asConsumer() {
        return ERROR_CONSUMER;
    }

    public static Consumer<Throwable> ioToMain() {
        return ERROR_CONSUMER;
    }
}
