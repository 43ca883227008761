/*
 * Keeps one process-wide registry that subscribes a target to ShownState events on the "Default"
 * RxBus and passes each one, on the Android main thread, to the target's onAuctionEvent. Each
 * subscription's Disposable is stored under its target in a shared map, so unRegisterRxEvent can
 * dispose all of a target's subscriptions at once. Register and unregister must be called with the
 * same target object, because the map looks targets up by equals and hashCode.
 */
package com.yy.onepiece.watchlive.component;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.watchlive.component.event.ShownState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionRxRegistry implements IRxEventRegister {

    /**
     * Maps each registered target to the disposables created for it; the concurrent map lets
     * registration and unregistration come from different threads.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    /**
     * Initialization-on-demand holder: the instance is built the first time getInstance touches
     * Holder, and JVM class initialization runs that only once.
     */
    private static class Holder {
        private static ActionRxRegistry instance = new ActionRxRegistry();
    }

    protected ActionRxRegistry() {

    }

    public static ActionRxRegistry getInstance() {
        return Holder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The target is cast to ActionComponent only when an event arrives, so the target must be
        // an ActionComponent; the cast is not checked at registration time.
        addSubscription(target, RxUtils.subscribe(RxBus.getBus("Default")
                        .toObservable(ShownState.class).observeOn(AndroidSchedulers.mainThread()),
                new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object event) throws Exception {
                        handleEvent((ShownState) event);
                    }

                    public void handleEvent(@io.reactivex.annotations.NonNull ShownState event) throws Exception {
                        ((ActionComponent) target).onAuctionEvent(event);
                    }
                }));

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target that was never registered or was already removed, subData is null and only
        // the remove runs, so a second call does nothing more.
        List<Disposable> subData = subscriptions.get(target);
        if (subData != null) {
            for (Disposable subscription : subData) {
                if (null != subscription && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            subData.clear();
        }
        subscriptions.remove(target);
    }

    protected void addSubscription(Object target, Disposable subscriber) {
        // The list is created on the target's first subscription; CopyOnWriteArrayList lets
        // unRegisterRxEvent iterate over a snapshot while another thread adds.
        List<Disposable> subData = subscriptions.get(target);
        if (subData == null) {
            subData = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, subData);
        }
        subData.add(subscriber);
    }
}
