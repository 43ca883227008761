package com.yy.common.rx.autodispose;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Binds a subscription to a lifecycle: it is disposed when the owner's lifecycle passes the given
 * event (ON_DESTROY when none is given), or at once if the owner is already destroyed. The
 * methods of each name do the same.
 */
public final class AutoDisposeHelper {
    /** The main thread, at once when already on it: the lifecycle adds and removes observers there alone. */
    private static final Scheduler MAIN = Schedulers.from(task -> {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else new Handler(Looper.getMainLooper()).post(task);
    });

    private AutoDisposeHelper() {
    }

    public static <T> AutoDisposeConverter<T> autoDispose(LifecycleOwner owner, @Nullable Lifecycle.Event untilEvent) {
        Lifecycle.Event end = untilEvent != null ? untilEvent : Lifecycle.Event.ON_DESTROY;
        Lifecycle lifecycle = owner.getLifecycle();
        Maybe<Object> scope = Maybe.create(emitter -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onSuccess(end);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == end || event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onSuccess(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        });
        return AutoDispose.autoDisposable(scope.subscribeOn(MAIN).unsubscribeOn(MAIN));
    }

    public static <T> AutoDisposeConverter<T> autoDispose(LifecycleOwner owner) {
        return autoDispose(owner, null);
    }

    public static <T> AutoDisposeConverter<T> autoDisposeWith(LifecycleOwner owner) {
        return autoDispose(owner, null);
    }

    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner owner) {
        return autoDispose(owner, null);
    }

    public static <T> AutoDisposeConverter<T> quietAutoDispose(LifecycleOwner owner) {
        return autoDispose(owner, null);
    }
}
