/*
 * passes coupon-record result events from RxEventCenter to a CouponRecordsFragment on the Android
 * main thread. registerRxEvent makes one subscription through subscribe, which keeps only events
 * whose tag equals a fixed Long. addDisposable stores its Disposable under the target, and
 * unRegisterRxEvent disposes it and removes the entry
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

public class CouponRecordsRxRegister implements IRxEventRegister {
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected CouponRecordsRxRegister() {
    
    }
    
    /**
     * built once, on the first getInstance call
     */
    static private class InstanceHolder {
        private static CouponRecordsRxRegister instance = new CouponRecordsRxRegister();
    }
    
    static public CouponRecordsRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        // the handler reads four positional args: code, message, record list and completion flag
        subscribe(target, Long.valueOf(-2127397674L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                // unboxing of args[0] and args[3]: a null throws NullPointerException and a wrong
                // type throws ClassCastException
                final int resultCode = ((Integer) event.args[0]).intValue();
                final String resultMsg = (String) event.args[1];
                // raw List, passed on as is; its element type is not checked here
                final List usedInfos = (List) event.args[2];
                final boolean isComplete = ((Boolean) event.args[3]).booleanValue();
                ((CouponRecordsFragment)target).onCouponRecordsResult(resultCode, resultMsg, usedInfos, isComplete);
            }
        });
    }

    /**
     * disposes only subscriptions not already disposed, clears the list, then removes the target
     * so a later registerRxEvent starts a fresh list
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

    /**
     * observeOn moves only events that passed the filter onto scheduler, which in this class is
     * the main thread
     */
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // only events carrying this tag reach the consumer
        Disposable disposable = RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent event) throws Exception {
                                return event.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                consumer
                );
        addDisposable(target, disposable);
    }

    /**
     * the first call for a target creates its list; later calls append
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
