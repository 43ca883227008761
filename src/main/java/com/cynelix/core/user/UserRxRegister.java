package com.cynelix.core.user;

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

/**
 * Connects tagged RxEvents to a subscriber. The subscriber must be a DistributorCore, or the cast
 * in the handler fails.
 */
public class UserRxRegister implements IRxEventRegister {

    /**
     * Disposables are grouped per subscriber, found through its equals/hashCode. ConcurrentHashMap
     * rejects null keys, so a null subscriber throws.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    private static class InstanceHolder {
        private static UserRxRegister instance = new UserRxRegister();
    }

    protected UserRxRegister() {
    }

    public static UserRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each call adds new subscriptions. Registering twice without unregistering makes every event
     * reach the handler twice.
     */
    @Override
    public void registerRxEvent(final Object subscriber) {
        // login event tag
        subscribe(subscriber, -1511740790L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((DistributorCore) subscriber).onLoginSucceed((long) rxEvent.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object subscriber) {
        // Does nothing for a subscriber that was never registered.
        List<Disposable> transList = subscriptions.get(subscriber);
        if (transList != null) {
            for (Disposable sub : transList) {
                if (sub != null && !sub.isDisposed()) {
                    sub.dispose();
                }
            }
            transList.clear();
        }
        // Drops the entry, so a later register starts with a fresh list.
        subscriptions.remove(subscriber);
    }

    protected void subscribe(final Object subscriber, final Object tag, final Scheduler scheduler, Consumer<RxEvent> onNext) {
        addDisposable(subscriber, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        // Compared with equals, so a Long tag matches only a Long of the same
                        // value, never an Integer.
                        return ((RxEvent) o).tag.equals(tag);
                    }
                }).a(scheduler), onNext));
    }

    /**
     * Creates the list on first use. Iterating a CopyOnWriteArrayList works on a snapshot, so
     * unregistering never trips over a concurrent add.
     */
    protected void addDisposable(Object subscriber, Disposable disposable) {
        List<Disposable> transList = subscriptions.get(subscriber);
        if (transList == null) {
            transList = new CopyOnWriteArrayList<>();
            subscriptions.put(subscriber, transList);
        }
        transList.add(disposable);
    }

}
