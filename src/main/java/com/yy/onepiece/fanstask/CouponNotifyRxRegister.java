/*
 * Routes coupon notification events from RxEventCenter to a ModifyFansTaskCouponActivity.
 * registerRxEvent subscribes to RxEvent objects whose tag equals one fixed Long, moves delivery to
 * the Android main thread, and calls onCouponNotify with the event's first three args. Each
 * subscription's Disposable is stored under its target in pendingSubscriptions. unRegisterRxEvent
 * disposes and drops them, so every register must be paired with an unregister for the same target
 * object.
 */
package com.yy.onepiece.fanstask;

import com.cynelix.core.coupon.bean.FanTaskCoupon;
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

public class CouponNotifyRxRegister implements IRxEventRegister {

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this nested class, not when
     * the outer class loads.
     */
    private static class InstanceHolder {
        private static CouponNotifyRxRegister INSTANCE = new CouponNotifyRxRegister();
    }

    public static CouponNotifyRxRegister getInstance() {
        return CouponNotifyRxRegister.InstanceHolder.INSTANCE;
    }

    /**
     * Subscriptions per target. Registering the same target twice stores two of them, and each
     * matching event is delivered twice until the target is unregistered.
     */
    protected Map<Object, List<Disposable>> pendingSubscriptions = new ConcurrentHashMap<>();

    protected CouponNotifyRxRegister() { }

    @Override
    public void registerRxEvent(Object target) {
        subscribe(target,
                Long.valueOf(-1045464047L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // args must hold an Integer, a String and a FanTaskCoupon in that order, and
                    // target must be a ModifyFansTaskCouponActivity. Both casts are checked only
                    // when an event arrives, so a mismatch throws ClassCastException then, not at
                    // registration.
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((ModifyFansTaskCouponActivity) target).onCouponNotify((int) event.args[0],
                                                (java.lang.String) event.args[1],
                                                (FanTaskCoupon) event.args[2]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = pendingSubscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        // Runs even when nothing was registered for target; removing an absent key changes
        // nothing.
        pendingSubscriptions.remove(target);
    }

    protected void subscribe(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // The event's own tag decides equality, so a Long tag with the
                                // same value passes while an Integer holding the same number fails
                                // equals and is dropped.
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                onNext
        ));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = pendingSubscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            pendingSubscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
