/*
 * Sends tagged product query results from RxEventCenter to a SelectPlanProductFragment on the
 * Android main thread, through one lazily built shared instance. registerRxEvent stores the
 * subscription's Disposable under the fragment, and unRegisterRxEvent disposes it and removes the
 * fragment from the map.
 */
package com.yy.onepiece.plan.fragment;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SelectPlanProductEventRegister implements IRxEventRegister{

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected SelectPlanProductEventRegister() {}

    public static SelectPlanProductEventRegister getInstance() { return
InstanceHolder.instance; }

    @Override
    public void registerRxEvent(final Object target) {

        // Only a Long tag of this value matches. The args must be a Boolean, a Boolean and a List
        // in that order, and the raw List cast checks no element types.
        subscribe(target, Long.valueOf(-68085426L),
io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {

                ((SelectPlanProductFragment)target).onQueryProductResult((boolean)event.args[0],
                        (boolean)event.args[1], (List)event.args[2]);
            }
        });
    }
    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> subList = subscriptions.get(target);
        if (null != subList) {
            // Any Disposable that has already ended is skipped; after the clear and remove, a
            // second unregister finds no list and returns.
            for (Disposable s : subList) {
                if (null != s && !s.isDisposed()) {
                    s.dispose();
                }
            }
            subList.clear();
        }

        subscriptions.remove(target);
    }

    // Delivers only the events whose tag equals the given tag
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> callback) {
        // observeOn moves only the callback to the main thread; the filter runs where the event is
        // emitted.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new
Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        })
                .observeOn(scheduler), callback));
    }

    protected void addDisposable(Object target, Disposable subscription) {
        List<Disposable> subList = subscriptions.get(target);
        // The first registration of a target creates its list, and each later subscribe appends to
        // it, so a repeated register doubles delivery.
        if (null == subList) {
            subList = new CopyOnWriteArrayList<>();
            subscriptions.put(target, subList);
        }

        subList.add(subscription);
    }

    private static class InstanceHolder {
        private static SelectPlanProductEventRegister instance = new
SelectPlanProductEventRegister();
    }
}
