/*
 * Connects the ConfigCoreImpl event handlers to the RxJava event center. Registering a target
 * makes three subscriptions, each filtering RxEvents by a fixed tag and calling the matching
 * handler on the Android main thread with the event's arguments cast to that handler's types.
 * Subscriptions are kept per target, so unRegisterRxEvent can dispose all of them and drop the
 * target's entry.
 */
package com.cynelix.core.config.impl;

import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxEventRegistrar implements IRxEventRegister {
    /**
     * Keyed by the registered target; each copy-on-write list holds the disposables made for it.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    private static class InstanceHolder {
        private static RxEventRegistrar INSTANCE = new RxEventRegistrar();
    }

    public static RxEventRegistrar getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Protected, so instances come from the holder or from subclasses.
     */
    protected RxEventRegistrar() {}

    @Override
    public void registerRxEvent(final Object target) {
        // The target must be a ConfigCoreImpl, and args[0] must be an IEntProtocol; a wrong type
        // fails with a cast error when a matching event arrives, not at registration.
        subscribe(target, -1330455998L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((ConfigCoreImpl)target).onReceive((IEntProtocol)event.args[0]);
            }
        });
        // Expects two arguments: the message and its EntError.
        subscribe(target, 795933631L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((ConfigCoreImpl)target).onError((IEntProtocol)event.args[0], (EntError)event.args[1]);
            }
        });
        subscribe(target, -1656946578L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((ConfigCoreImpl)target).onSvcConnectChange((IEntClient.SvcConnectState)event.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Entries that are already disposed are skipped; clearing the list and removing the key
        // let a later register start fresh.
        List<Disposable> subList = subscriptions.get(target);
        if (subList != null) {
            for (Disposable sub : subList) {
                if (sub != null && !sub.isDisposed()) {
                    sub.dispose();
                }
            }
            subList.clear();
        }
        subscriptions.remove(target);
    }

    /**
     * Each call adds a new subscription, so registering the same target twice delivers every event
     * twice until it is unregistered.
     */
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable sub = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        // The long tag is boxed to a Long, so an event matches only if its tag is
                        // a Long with the same value; an Integer tag with that value would not
                        // match.
                        return event.tag.equals(tag);
                    }
                }).observeOn(scheduler), consumer);
        addSubscription(target, sub);
    }

    protected void addSubscription(Object target, Disposable sub) {
        // Creates the target's list the first time a subscription is added for it.
        List<Disposable> subList = subscriptions.get(target);
        if (subList == null) {
            subList = new CopyOnWriteArrayList<>();
            subscriptions.put(target, subList);
        }
        subList.add(sub);
    }
}
