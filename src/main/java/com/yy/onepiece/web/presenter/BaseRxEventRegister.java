/*
 * Keeps one shared registry that subscribes a target object to tagged RxEvents from RxEventCenter
 * and disposes those subscriptions again on request. registerRxEvent wires two tags to the
 * target's onLogin and onLogout, delivered on the Android main thread, so the target has to be a
 * WebViewPresenter. subscribeEvent stores each subscription's Disposable under its target through
 * addDisposable. unRegisterRxEvent must later be given the same target object to dispose and drop
 * them.
 */
package com.yy.onepiece.web.presenter;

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

public class BaseRxEventRegister implements IRxEventRegister {

    /**
     * Keyed by target through equals and hashCode; each list holds every Disposable created for
     * that target, in subscription order.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected BaseRxEventRegister() {
    }

    public static BaseRxEventRegister getInstance() {
        // The holder class is loaded on the first getInstance call, and class initialization
        // guarantees a single instance across threads.
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static BaseRxEventRegister instance = new BaseRxEventRegister();
    }
    //在这里订阅RxEvent
    @Override
    public void registerRxEvent(final Object target) {
        // 处理RxEvent
        // 登录事件
        subscribeEvent(target, -1511740790L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((WebViewPresenter) target).onLogin((long) rxEvent.args[0]);
            }
        });

        // 退出登录事件
        subscribeEvent(target, -915768222L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((WebViewPresenter) target).onLogout();
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Unknown targets are a no-op; for known ones the list is cleared and the key removed, so
        // a later registerRxEvent starts with an empty list.
        List<Disposable> consumers = subscriptions.get(target);
        if (consumers != null) {
            for (Disposable disposable : consumers) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            consumers.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeEvent(final Object target, final Object tag, Scheduler schedulerType, final Consumer<RxEvent> consumer) {
        Disposable subscription =
                RxUtils.subscribe(
                        RxEventCenter
                                .observe(RxEvent.class)
                                .filter(new Predicate<RxEvent>() {
                                    @Override
                                    public boolean test(@NonNull RxEvent event) throws Exception {
                                        // Uses equals, so a Long tag matches only a Long event tag
                                        // of the same value; an Integer with the same number does
                                        // not match.
                                        return event.tag.equals(tag);
                                    }
                                })
                                .observeOn(schedulerType),
                        consumer);
        addDisposable(target, subscription);
    }


    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> consumers = subscriptions.get(target);
        if (consumers == null) {
            // A CopyOnWriteArrayList lets unRegisterRxEvent iterate the list while another thread
            // is still adding to it.
            consumers = new CopyOnWriteArrayList<>();
            subscriptions.put(target, consumers);
        }
        consumers.add(disposable);
    }
}
