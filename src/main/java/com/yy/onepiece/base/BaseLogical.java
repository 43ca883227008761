/*
 * Ties a helper to a host LifecycleOwner. bind stores the host and adds this as a lifecycle
 * observer. onCreate registers with NotificationCenter so subclass @Observe handlers start
 * receiving notifications. onDestroy unregisters and sets activity to null.
 */
package com.yy.onepiece.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDisposeConverter;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.autodispose.AutoDisposeHelper;

/**
 * 绑定到宿主的生命周期,销毁时自动注销并释放宿主引用.
 */
public class BaseLogical<T extends LifecycleOwner> implements DefaultLifecycleObserver {
    protected T activity;

    public T getHost() {
        return activity;
    }

    public void bind(T activity) {
        this.activity = activity;
        // Lifecycle brings a newly added observer up to the owner's current state, so binding
        // after the host is created still delivers onCreate.
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        NotificationCenter.INSTANCE.addObserver(this);
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        NotificationCenter.INSTANCE.removeObserver(this);
        activity = null;
    }

    public <O> AutoDisposeConverter<O> bindToLifecycle() {
        return AutoDisposeHelper.autoDispose(activity, null);
    }


}
