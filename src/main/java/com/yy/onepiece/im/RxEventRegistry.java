/*
 * Routes events carrying one fixed tag to a ChatCreateProductComponent. registerRxEvent subscribes
 * the target on the main thread and files the Disposable under it. unRegisterRxEvent disposes and
 * forgets all of that target's subscriptions. getInstance returns one lazily created shared
 * instance.
 */
package com.yy.onepiece.im;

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
 * RxEvent注册
 *
 */
public class RxEventRegistry implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposables;

    protected RxEventRegistry() {
        disposables = new ConcurrentHashMap<>();
    }

    public static RxEventRegistry getInstance() {
        return RxEventRegistry.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static RxEventRegistry instance = new RxEventRegistry();
    }

    /**
     * The target must be a ChatCreateProductComponent, and args must be an int, a String and a Map
     * in that order. Otherwise accept throws ClassCastException, or NullPointerException for a
     * null first arg.
     */
    @Override
    public void registerRxEvent(Object target) {
        subscribe(target, 1262835770L, AndroidSchedulers.mainThread(),
            new Consumer() {
                @Override
                public void accept(@NonNull Object event) throws Exception {
                    RxEvent rxEvent = (RxEvent) event;
                    ((ChatCreateProductComponent) target).onCreateProductEvent(
                            (int)rxEvent.args[0],
                            (String)rxEvent.args[1],
                            (Map)rxEvent.args[2]);
                }
            });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target that was never registered, only the remove below runs.
        final List<Disposable> disposableList = disposables.get(target);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }

        disposables.remove(target);
    }

    /**
     * Each call opens its own filtered subscription, and events pass only when their tag equals
     * the boxed Long tag.
     */
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> comsumer) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate() {
            @Override
            public boolean test(@NonNull Object object) throws Exception {
                RxEvent rxEvent = (RxEvent) object;
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), comsumer));
    }

    /**
     * ConcurrentHashMap rejects null keys, so a null target throws NullPointerException here. The
     * copy-on-write list lets unRegisterRxEvent iterate a snapshot while adds occur.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposableList = disposables.get(target);
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<>();
            disposables.put(target, disposableList);
        }
        disposableList.add(disposable);
    }
}
