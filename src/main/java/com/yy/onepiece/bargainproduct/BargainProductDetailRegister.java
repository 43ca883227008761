/*
 * Subscribes a BargainProductDetailFragment to two tagged RxEventCenter events and disposes those
 * subscriptions per fragment. registerRxEvent builds one tag-filtered, main-thread subscription
 * per event through subscribeEvent. addDisposable files each subscription's Disposable under the
 * fragment in the subscriptions map, and unRegisterRxEvent disposes and drops that fragment's
 * list. addDisposable and unRegisterRxEvent are synchronized on the shared singleton, so filing
 * and removing Disposables do not interleave.
 */
package com.yy.onepiece.bargainproduct;

import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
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
 * Routes rx events to {@link BargainProductDetailFragment}.
 */
public class  BargainProductDetailRegister implements IRxEventRegister {
    /**
     * One list per registered fragment, with two Disposables added per registerRxEvent call, so
     * repeated registration stacks duplicate deliveries.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    protected BargainProductDetailRegister() {}

    public static BargainProductDetailRegister getInstance() {return InstanceHolder.instance;}

    private static class InstanceHolder {
        private static BargainProductDetailRegister instance = new BargainProductDetailRegister();
    }

    @Override
    public void registerRxEvent(Object subscriber) {
        subscribeEvent(subscriber, Long.valueOf(1969372770L), AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        final BargainProductDetailFragment radioFragment = (BargainProductDetailFragment) subscriber;
                        // args must hold, in this order, an Integer, a String, an AddressInfo, a
                        // CustomerInfo, a boxed Long and a Map. The raw Map cast does not check
                        // the types of the map's contents.
                        radioFragment.onOrderNotify(
                                (Integer) rxEvent.args[0],
                                (String) rxEvent.args[1],
                                (AddressInfo) rxEvent.args[2],
                                (CustomerInfo) rxEvent.args[3],
                                (long) rxEvent.args[4],
                                (Map) rxEvent.args[5]);
                    }
                });

        subscribeEvent(subscriber, Long.valueOf(-1647700348L), AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        final BargainProductDetailFragment radioFragment = (BargainProductDetailFragment) subscriber;
                        // The int and long casts from Object unbox through Integer and Long, so
                        // args[0] and args[2] must be Integer and args[1] a Long. A null element
                        // throws NullPointerException on unboxing.
                        radioFragment.onSubscribeNotify((int) rxEvent.args[0],
                                (long) rxEvent.args[1], (int) rxEvent.args[2]);

                    }
                });
    }

    @Override
    public synchronized void unRegisterRxEvent(Object target) {
        // Each live Disposable is disposed before the list is cleared and the key removed, so no
        // further events reach the fragment after this returns.
        List<Disposable> list = subscriptions.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, Object eventId, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // The tag must be a Long equal to eventId; a numerically equal
                                // Integer tag is filtered out by Long.equals.
                                return rxEvent.tag.equals(eventId);
                            }
                        }).observeOn(scheduler), consumer));
    }

    /**
     * Synchronized, so the get-then-put that creates a fragment's list cannot run alongside
     * another addDisposable or an unRegisterRxEvent on this instance.
     */
    protected synchronized void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(disposable);
    }
}
