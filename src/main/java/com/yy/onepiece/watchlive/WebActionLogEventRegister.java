/*
 * Subscribes a target ActionWebViewLogComponent to WebActionEvent and TextEvent objects on the
 * "Default" RxBus. Both are delivered on the Android main thread, and each type is selected by
 * class rather than by tag. The two Disposables are stored under the target, and unRegisterRxEvent
 * disposes them and drops the entry. Register and unregister must be called with the same target
 * object, or the subscriptions stay active.
 */
package com.yy.onepiece.watchlive;

import com.cynelix.core.webaction.event.TextEvent;
import com.cynelix.core.webaction.event.WebActionEvent;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebActionLogEventRegister implements IRxEventRegister {

    /**
     * Maps each target to its two Disposables until unRegisterRxEvent removes it.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected WebActionLogEventRegister() {
    }

    private static class SingletonHolder {
        private static WebActionLogEventRegister INSTANCE = new WebActionLogEventRegister();
    }

    public static WebActionLogEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // toObservable picks events by class, so every WebActionEvent on the bus reaches this
        // target. Casting target to ActionWebViewLogComponent means only that type can be
        // registered here without a cast failure on delivery.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default")
                .toObservable(WebActionEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<WebActionEvent>() {
            @Override
            public void accept(@NonNull WebActionEvent event) throws Exception {
                ((ActionWebViewLogComponent) target).onWebActionEvent(event);
            }
        }));
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default")
                .toObservable(TextEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<TextEvent>() {
            @Override
            public void accept(@NonNull TextEvent event) throws Exception {
                ((ActionWebViewLogComponent) target).onActionClosed(event);
            }
        }));
    }

    /**
     * Disposes whichever of the target's Disposables are still live, then clears and removes the
     * list. For an unregistered target only the remove runs.
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = disposables.get(target);
        if (list != null) {
            for (Disposable d : list) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            list.clear();
        }
        disposables.remove(target);
    }

    /**
     * Creates the per-target copy-on-write list on first use and appends each Disposable. The
     * copy-on-write list lets unregister iterate over a stable snapshot.
     */
    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(target, list);
        }
        list.add(d);
    }

}
