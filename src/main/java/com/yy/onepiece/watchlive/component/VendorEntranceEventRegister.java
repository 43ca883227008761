/*
 * Connects a VendorEntranceComponent to four tagged RxEvents from RxEventCenter, each handled on
 * the Android main thread. subscribeEvent filters the shared event stream by one tag per call, and
 * addDisposable records each subscription under the target. The args array of each event is
 * unpacked by position into the handler's parameters. unRegisterRxEvent with the same target ends
 * all four subscriptions.
 */
package com.yy.onepiece.watchlive.component;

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

public class VendorEntranceEventRegister implements IRxEventRegister {

    /**
     * Disposables per target, shared by the single instance across every registered target.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected VendorEntranceEventRegister() {

    }

    public static VendorEntranceEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The target is cast only when an event arrives, so a target that is not a
     * VendorEntranceComponent fails then. Registering twice doubles every handler call.
     */
    @Override
    public void registerRxEvent(final Object target) {

        // Expects an Integer, a String and a Boolean; the two primitive slots are unboxed and must
        // not be null.
        subscribeEvent(target, -716752504L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((VendorEntranceComponent) target).onVendorVisibilityChanged((int) o.args[0], (String) o.args[1],
                        (boolean) o.args[2]);
            }
        });

        // Five args in order: Integer, String, Long, String, String. Only the first and third are
        // unboxed.
        subscribeEvent(target, -807304339L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((VendorEntranceComponent) target).onVendorInfoUpdated((int) o.args[0], (String) o.args[1], (long) o.args[2],
                        (String) o.args[3], (String) o.args[4]);
            }
        });

        // The event's args are ignored; only the tag match triggers the call.
        subscribeEvent(target, -743401483L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((VendorEntranceComponent) target).onVendorDataChanged();
            }
        });

        // args[0] is cast to String, so a null is passed through unchanged.
        subscribeEvent(target, 1973119624L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((VendorEntranceComponent) target).onVendorMessage((String) o.args[0]);
            }
        });
    }

    /**
     * Disposes the target's subscriptions and removes the entry. An unknown target does nothing.
     */
    @Override
    public void unRegisterRxEvent(Object object) {

        List<Disposable> list = subscriptions.get(object);
        if (null != list) {
            for (Disposable disposable : list) {
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        subscriptions.remove(object);
    }

    // Subscribes to the RxEvents whose tag equals the given one
    protected void subscribeEvent(final Object object, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {

        // Each call tests every RxEvent posted to RxEventCenter, so four predicates run per event
        // for one registered target.
        addDisposable(object,
                RxUtils.subscribe(RxEventCenter
                        .observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {

                                // A null event tag throws here, and a tag boxed as a type other
                                // than Long never matches.
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler), consumer));
    }

    /**
     * Creates a copy-on-write list the first time a target is seen, so it can be iterated while
     * adds happen.
     */
    protected void addDisposable(Object target, Disposable value) {

        List<Disposable> list = subscriptions.get(target);
        if (null == list) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(value);
    }

    /**
     * Built once, when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static VendorEntranceEventRegister instance = new VendorEntranceEventRegister();
    }
}
