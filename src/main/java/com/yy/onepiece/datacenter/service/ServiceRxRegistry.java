/*
 * Delivers the same radio-group events, filtered on RadioGroupNotifier.RXEVENT_TAG, to a
 * RefundReasonRankPresenter, whose loadRefundReasons receives the posted checked id on the Android
 * main thread. Disposables are kept per target in listeners, and unRegisterRxEvent disposes all of
 * them. One instance is shared through getInstance.
 */
package com.yy.onepiece.datacenter.service;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.datacenter.customer.RadioGroupNotifier;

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

public class ServiceRxRegistry implements IRxEventRegister {

    /**
     * Holds one list of subscriptions per target. A second registerRxEvent for the same target
     * adds another subscription, so events are delivered twice until the target is unregistered.
     */
    protected Map<Object, List<Disposable>> listeners = new ConcurrentHashMap<>();

    protected ServiceRxRegistry() {
    }

    public static ServiceRxRegistry getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ServiceRxRegistry instance = new ServiceRxRegistry();
    }

    @Override
    public void registerRxEvent(Object target) {
        subscribe(target, RadioGroupNotifier.RXEVENT_TAG, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                // The cast runs only when an event arrives, so registering an object that is not a
                // RefundReasonRankPresenter fails at delivery, not at registration. args[0] is
                // unboxed to int.
                RefundReasonRankPresenter businessPresenter = (RefundReasonRankPresenter) target;
                int checked = (int) rxEvent.args[0];
                businessPresenter.loadRefundReasons(checked);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = listeners.get(target);
        if(list != null) {
            for(Disposable disposable: list) {
                // Skips null entries and subscriptions that already ended.
                if(disposable == null || disposable.isDisposed()) {
                    continue;
                }
                disposable.dispose();
            }
            list.clear();
        }
        // Removing the key after clearing means the next registerRxEvent for this target starts a
        // fresh list.
        listeners.remove(target);
    }

    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // Drops every event whose tag is not equal to the one passed in.
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler), consumer);
        addDisposable(target, disposable);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = listeners.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(target, list);
        }
        list.add(disposable);
    }
}
