/*
 * Wires a target, expected to be a RedpacketFragment, to coupon-related events: four tag-filtered
 * RxEventCenter streams and one RxBus stream of BuyerQueryInRoomExistCouponRsp. Each stream is
 * delivered on the Android main thread and forwarded to a fragment method. registerRxEvent creates
 * the subscriptions and files their Disposables under the target, and unRegisterRxEvent disposes
 * them and forgets the target. One shared instance serves every target, so each register call
 * needs a matching unregister.
 */
package com.yy.onepiece.shop.fragments;

import com.cynelix.core.coupon.CouponProtocols.BuyerQueryInRoomExistCouponRsp;
import com.cynelix.core.coupon.bean.CouponWrapper;
import com.cynelix.core.coupon.bean.GrabCouponInfo;
import com.yy.common.rx.RxBus;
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

public class CouponRxEventRegister implements IRxEventRegister {

    /**
     * Keyed by the target object. Registering the same target twice appends a second set of
     * subscriptions to its list, so each event is handled twice until unregistered.
     */
    protected Map<Object, List<Disposable>> rxDisposables = new ConcurrentHashMap<>();

    protected CouponRxEventRegister(){

    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that happen once.
     */
    private static class InstanceHolder{
        private static CouponRxEventRegister INSTANCE = new CouponRxEventRegister();
    }

    public static CouponRxEventRegister getInstance(){
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        subscribe(target, -779138091L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((RedpacketFragment)target).onCurrentChannelAnchorUidChange((Long) rxEvent.args[0]);
            }
        });

        // Unlike the other subscriptions, this one selects by event class on the "Default" bus
        // rather than by tag, so every BuyerQueryInRoomExistCouponRsp posted there reaches the
        // fragment.
        addDisposable(target, RxUtils.subscribe(
        		RxBus.getBus("Default")
                        .toObservable(BuyerQueryInRoomExistCouponRsp.class)
                        .observeOn(AndroidSchedulers.mainThread())
                , new Consumer<BuyerQueryInRoomExistCouponRsp>() {
                        @Override
                        public void accept(@NonNull BuyerQueryInRoomExistCouponRsp listRsp) throws Exception {
                            ((RedpacketFragment)target).onChannelCouponRsp(listRsp);
                        }
                    }
        ));
        // Both args are unboxed to long, so each must be a boxed Long.
        subscribe(target, -921454952L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((RedpacketFragment)target).onAuthStateChanged((long)rxEvent.args[0], (long)rxEvent.args[1]);
                    }
                });

        // Args are read by position: an Integer, a String and a CouponWrapper.
        subscribe(target, 1539861848L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((RedpacketFragment)target).onCouponNotify((int)rxEvent.args[0],
                                (String) rxEvent.args[1], (CouponWrapper)rxEvent.args[2]);
                    }
                });
        subscribe(target, -1446342431L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((RedpacketFragment)target).onGrabCouponNotify((int)rxEvent.args[0], (String) rxEvent.args[1], (GrabCouponInfo)rxEvent.args[2]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {

        // Disposing each live subscription before clearing ends delivery to the target. Removing
        // the key afterwards drops the map's reference, and a later registration starts from a
        // fresh list.
        List<Disposable> disposables = rxDisposables.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        rxDisposables.remove(target);

    }

    /**
     * Every RxEvent from RxEventCenter passes this filter. The tags above arrive as boxed Long, so
     * equals matches only a Long of the same value; an Integer tag with an equal value does not
     * match, and a null event tag throws.
     */
    protected void subscribe(final Object target, final Object tag, Scheduler scheduler,
                             Consumer<RxEvent> consumer){
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                consumer
        ));
    }

    /**
     * Creates the target's list on first use. CopyOnWriteArrayList lets unRegisterRxEvent iterate
     * over a snapshot while another add happens.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = rxDisposables.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            rxDisposables.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
