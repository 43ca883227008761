/*
 * Subscribes a RedPacketBonusTabFragment to two RxEventCenter tags and keeps each subscription's
 * Disposable under that fragment, so unRegisterRxEvent can end them all. registerRxEvent builds
 * one tag-filtered, main-thread stream per tag through subscribeEvent, which files the result in
 * disposablesByOwner via addDisposable. Callers pair registerRxEvent with unRegisterRxEvent for
 * the same owner; registering twice without unregistering doubles the subscriptions, so each
 * callback runs twice per event.
 */
package com.yy.onepiece.games.redpacket;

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

public class RedPacketBonusEventRegister implements IRxEventRegister {

    /**
     * Keyed by the owner's equals and hashCode; ConcurrentHashMap rejects a null key, so a null
     * owner throws NullPointerException here.
     */
    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    protected RedPacketBonusEventRegister() {
    }

    public static RedPacketBonusEventRegister getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object owner) {

        // event id posted by StopBonusNotifier
        subscribeEvent(owner, 1091961607L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            // The cast to RedPacketBonusTabFragment happens on each event, not at registration, so
            // an owner of another type fails with ClassCastException only when a matching event
            // arrives.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((RedPacketBonusTabFragment) owner).onStopBonusResult();
            }
        });

        // event id posted by RechargeNotifier
        subscribeEvent(owner, 1813987845L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            // args[0] must be the String reason that RechargeNotifier packs; any other type throws
            // ClassCastException inside this callback.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((RedPacketBonusTabFragment) owner).onRechargeNotify((String) event.args[0]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // The loop ran over a CopyOnWriteArrayList snapshot, so clearing afterwards is safe
            // from ConcurrentModificationException; an owner with no list skips straight to the
            // remove, which is then a no-op.
            disposables.clear();
        }

        disposablesByOwner.remove(owner);
    }

    protected void subscribeEvent(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNextPredicate) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        // The long literals are autoboxed to Long, so Long.equals matches only
                        // when event.tag is also a Long of the same value.
                        return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNextPredicate);

        addDisposable(owner, disposable);
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByOwner.put(owner, disposables);
        }

        disposables.add(disposable);
    }

    /**
     * Holder is initialized on the first getInstance call, so the instance is created lazily and
     * once, under the JVM's class-initialization lock.
     */
    private static class Holder {
        private static RedPacketBonusEventRegister INSTANCE = new RedPacketBonusEventRegister();
    }
}
