package com.yy.common.rx.autodispose;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDisposeConverter;

/** Binds a subscription to a lifecycle, as {@link AutoDisposeHelper#autoDispose} does. */
public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> AutoDisposeConverter<T> bindToLifecycle(LifecycleOwner owner, @Nullable Lifecycle.Event untilEvent) {
        return AutoDisposeHelper.autoDispose(owner, untilEvent);
    }
}
