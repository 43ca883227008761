/*
 * Subclasses implement only onResult. Because onError is empty here, a failed stream is dropped
 * silently unless a subclass overrides it. The Disposable from onSubscribe is not kept, so the
 * subscription cannot be cancelled through this class.
 */
package com.yy.common.http.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把 onNext 转给 onResult 的 Observer，其余回调为空实现
 */
public abstract class ResponseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    public abstract void onResult(T result);

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
