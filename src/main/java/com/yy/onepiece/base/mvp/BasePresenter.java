/*
 * Holds the view a presenter drives and keeps the presenter registered with NotificationCenter
 * only between attachView and detachView; release is an empty hook that the hosts call after
 * detaching.
 */
package com.yy.onepiece.base.mvp;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDisposeConverter;
import com.yy.common.notification.NotificationCenter;

public class BasePresenter<V extends PresenterView> {

    /**
     * Null before attachView and after detachView; volatile so a write made on one thread is seen
     * on others.
     */
    protected volatile V view;

    public void attachView(V view) {
        this.view = view;
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void detachView() {
        NotificationCenter.INSTANCE.removeObserver(this);
        this.view = null;
    }

    public V getView2() {
        return view;
    }

    public V getView() {
        return view;
    }

    public void release(){

    }

    /**
     * These read the view directly, so call them only while a view is attached.
     */
    public <T> AutoDisposeConverter<T> bindToLifecycle2() {
        return view.bindToLifecycle();
    }

    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        return view.bindToLifecycle();
    }

    public <T> AutoDisposeConverter<T> bindToLifecycle(Lifecycle.Event event) {
        return view.bindToLifecycle(event);
    }
}
