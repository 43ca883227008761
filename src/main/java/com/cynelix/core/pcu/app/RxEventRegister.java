/*
 * Keeps a per-target list of Rx event subscriptions so that they can all be disposed together.
 * registerRxEvent subscribes a target to two fixed event tags and delivers them on the Android
 * main thread. It casts the target to TerminalAPPReportImpl and calls its switch-to-foreground or
 * switch-to-background handler. unRegisterRxEvent disposes every subscription stored for that
 * target and forgets it. One shared instance is reached through getInstance.
 */
package com.cynelix.core.pcu.app;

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

public class RxEventRegister implements IRxEventRegister {

    /**
     * Maps each registered target to the disposables made for it. ConcurrentHashMap rejects null
     * keys, so a null target throws here.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected RxEventRegister() {
    }

    public static RxEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        // The cast runs only when a matching event arrives, so a target of any other type fails
        // then with ClassCastException, not at registration.
        subscribeRxEvent(target, Long.valueOf(1330836908L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((TerminalAPPReportImpl)target).onBack2foreground();
            }
        });
        subscribeRxEvent(target, Long.valueOf(380965538L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((TerminalAPPReportImpl)target).onFore2background();
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {

        // Each live disposable is disposed before the list is cleared, so no handler keeps firing
        // for a target that has been unregistered.
        List<Disposable> disposableList = subscriptions.get(target);
        if (disposableList != null) {
            for (Disposable disp : disposableList) {
                if (disp != null && !disp.isDisposed()) {
                    disp.dispose();
                }
            }
            disposableList.clear();
        }
        // Removing the entry means a later registerRxEvent for the same target starts with a fresh
        // list.
        subscriptions.remove(target);
    }

    protected void subscribeRxEvent(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> subscriber) {
        // Each call adds one independent stream from RxEventCenter, filtered down to events whose
        // tag equals the given tag.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<Object>() {
                            @Override
                            public boolean test(@NonNull Object event) throws Exception {
                                RxEvent rxEvent = (RxEvent) event;
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                subscriber));
    }

    /**
     * Creates the target's list on first use; later calls append, so registering twice keeps both
     * sets of subscriptions.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList();
            subscriptions.put(target, list);
        }
        list.add(disposable);
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and once, under JVM class-initialisation locking.
     */
    private static class SingletonHolder {
        private static RxEventRegister instance = new RxEventRegister();
    }
}
