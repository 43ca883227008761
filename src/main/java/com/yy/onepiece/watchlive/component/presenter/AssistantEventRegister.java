/*
 * Routes two tagged RxEventCenter events to a WatchCheckXiaoerPresenter on the Android main thread
 * and tracks each resulting subscription under its target. registerRxEvent calls subscribeEvent
 * once per tag. subscribeEvent builds a filtered main-thread stream and hands its Disposable to
 * addDisposable, which files it in disposablesByTarget. unRegisterRxEvent later disposes that
 * target's subscriptions and drops its entry, so every register call needs an unregister with the
 * same target object.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.RxUtils;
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

public class AssistantEventRegister implements IRxEventRegister {

    /**
     * Keys are the registered targets, matched by equals and hashCode; ConcurrentHashMap rejects a
     * null target with a NullPointerException on get or put.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected AssistantEventRegister() {
    }

    /**
     * INSTANCE is built when getInstance first touches this holder class, and JVM class
     * initialisation makes that happen once across threads.
     */
    private static class InstanceHolder {
        private static AssistantEventRegister INSTANCE = new AssistantEventRegister();
    }

    public static AssistantEventRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The target is cast to WatchCheckXiaoerPresenter only when an event arrives, so a target
        // of another type registers without error and then fails with ClassCastException at
        // delivery. Registering one target twice adds a second pair of subscriptions, and each
        // event then reaches the presenter twice.
        subscribeEvent(target, Long.valueOf(-1509606997L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.AssistantEventRegister.1
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchCheckXiaoerPresenter) target).onAssistantInfoUpdate((AssistantRelateInfo) event.args[0]);
            }
        });
        subscribeEvent(target, Long.valueOf(1393243567L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.AssistantEventRegister.2
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchCheckXiaoerPresenter) target).onIs2SellerChanged((AssistantRelateInfo) event.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposableList = this.disposablesByTarget.get(target);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        this.disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> callback) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.AssistantEventRegister.3
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                // Long.equals matches only another Long of equal value, so an event tagged
                // -1509606997L passes only the first subscription's filter; an Integer tag with
                // the same value does not match.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), callback));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposableList = this.disposablesByTarget.get(target);
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<>();
            this.disposablesByTarget.put(target, disposableList);
        }
        disposableList.add(disposable);
    }
}
