/*
 * delivers send-coupon result events from RxEventCenter to a SendCouponActivity on the Android
 * main thread. registerRxEvent subscribes once with a Long tag filter via subscribe. addDisposable
 * records the Disposable under the activity, and unRegisterRxEvent disposes it and drops the
 * entry, which also releases the map's hold on the activity
 */
package com.yy.onepiece.coupon;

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

public class SendCouponRxRegister implements IRxEventRegister {
    /**
     * maps each registered activity to its open subscriptions. ConcurrentHashMap rejects a null
     * key, so target must not be null
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected SendCouponRxRegister() {
    
    }
    
    /**
     * holds the one instance, built when getInstance first touches this class
     */
    static private class InstanceHolder {
        private static SendCouponRxRegister instance = new SendCouponRxRegister();
    }
    
    static public SendCouponRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        subscribe(target, Long.valueOf(-1824431070L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                // args[0] must be a non-null Integer and args[1] a String or null; other types
                // throw ClassCastException
                final int resultCode = ((Integer) event.args[0]).intValue();
                final String resultMsg = (String) event.args[1];
                ((SendCouponActivity)target).onSendCouponResult(resultCode, resultMsg);
            }
        });
    }

    /**
     * works on one activity only; other registered targets keep their subscriptions
     */
    @Override
    public void unRegisterRxEvent(Object target) {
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

    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // only events carrying this tag reach the consumer
        Disposable disposable = RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent event) throws Exception {
                                // the comparison uses the event tag's equals, so a tag of a
                                // different boxed type with the same number does not match
                                return event.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                consumer
                );
        addDisposable(target, disposable);
    }

    /**
     * appends to the target's list, creating it first if absent
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(disposable);
    }
}
