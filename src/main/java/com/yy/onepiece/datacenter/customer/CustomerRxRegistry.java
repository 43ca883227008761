/*
 * Delivers radio-group selection events to a CustomerRankPresenter. registerRxEvent subscribes the
 * target to every RxEvent whose tag equals RadioGroupNotifier.RXEVENT_TAG, moves delivery to the
 * Android main thread and passes the posted id to onDayRangeChanged. Each subscription's
 * Disposable is stored under its target in listeners. unRegisterRxEvent disposes all of them and
 * drops the entry. The shared instance comes from getInstance.
 */
package com.yy.onepiece.datacenter.customer;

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

public class CustomerRxRegistry implements IRxEventRegister {

    /**
     * Keyed by the registered target. Registering the same target twice adds a second Disposable,
     * so its presenter receives each event twice until it is unregistered.
     */
    protected Map<Object, List<Disposable>> listeners = new ConcurrentHashMap<>();

    protected CustomerRxRegistry() {
    }

    public static CustomerRxRegistry getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call; JVM class initialisation makes that creation
         * happen once.
         */
        private static CustomerRxRegistry instance = new CustomerRxRegistry();
    }

    @Override
    public void registerRxEvent(Object target) {
        // The target must be a CustomerRankPresenter. The cast runs inside the consumer, so a
        // wrong type fails only when an event arrives. args[0] carries the checkId posted by
        // RadioGroupNotifier.
        subscribe(target, RadioGroupNotifier.RXEVENT_TAG, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                CustomerRankPresenter businessPresenter = (CustomerRankPresenter) target;
                int checked = (int) rxEvent.args[0];
                businessPresenter.onDayRangeChanged(checked);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = listeners.get(target);
        if(list != null) {
            for(Disposable disposable: list) {
                // Null entries and subscriptions that already ended are skipped rather than
                // disposed again.
                if(disposable == null || disposable.isDisposed()) {
                    continue;
                }
                disposable.dispose();
            }
            // The list is emptied before its key is removed, so a caller still holding the list
            // sees no stale Disposables.
            list.clear();
        }
        listeners.remove(target);
    }

    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // Every RxEvent on the center passes through here, and only those
                                // whose tag equals the given one reach the consumer.
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler), consumer);
        addDisposable(target, disposable);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = listeners.get(target);
        // The first Disposable for a target creates its list. CopyOnWriteArrayList lets
        // unRegisterRxEvent iterate while another thread adds.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(target, list);
        }
        list.add(disposable);
    }
}
