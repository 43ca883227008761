package com.yy.common.http.retry;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Wraps another call adapter factory (RxJava's): the stream of a service method marked with
 * {@link Retry} resubscribes on error, which makes the call again, up to its retryCount.
 */
public final class RetryCallAdapterFactory extends CallAdapter.Factory {
    private final CallAdapter.Factory delegate;

    private RetryCallAdapterFactory(CallAdapter.Factory delegate) {
        this.delegate = delegate;
    }

    public static RetryCallAdapterFactory create(CallAdapter.Factory delegate) {
        return new RetryCallAdapterFactory(delegate);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = delegate.get(returnType, annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        int count = 0;
        for (Annotation annotation : annotations) {
            if (annotation instanceof Retry) {
                count = ((Retry) annotation).retryCount();
            }
        }
        return count > 0 ? new RetryingAdapter<>(adapter, count) : adapter;
    }

    private static final class RetryingAdapter<R, T> implements CallAdapter<R, Object> {
        private final CallAdapter<R, T> adapter;
        private final int count;

        RetryingAdapter(CallAdapter<R, T> adapter, int count) {
            this.adapter = adapter;
            this.count = count;
        }

        @Override
        public Type responseType() {
            return adapter.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object stream = adapter.adapt(call);
            if (stream instanceof Observable) {
                return ((Observable<?>) stream).retry(count);
            } else if (stream instanceof Single) {
                return ((Single<?>) stream).retry(count);
            } else if (stream instanceof Flowable) {
                return ((Flowable<?>) stream).retry(count);
            } else if (stream instanceof Maybe) {
                return ((Maybe<?>) stream).retry(count);
            } else if (stream instanceof Completable) {
                return ((Completable) stream).retry(count);
            }
            return stream;
        }
    }
}
