/*
 * delivers vendor-info and appointment-cancel result events from RxEventCenter to an OwnerInfoCard
 * on the Android main thread. registerRxEvent opens two tag-filtered subscriptions through
 * subscribe, addDisposable files their Disposables under the target, and unRegisterRxEvent
 * disposes them and removes the entry
 */
package com.yy.onepiece.consignor.liveplan;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OwnerInfoCardRxRegister implements IRxEventRegister {
    /**
     * one list of Disposables per registered target; the target stays referenced here until
     * unRegisterRxEvent
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected OwnerInfoCardRxRegister() {
    
    }
    
    /**
     * built once, when getInstance first loads this holder
     */
    static private class InstanceHolder {
        private static OwnerInfoCardRxRegister instance = new OwnerInfoCardRxRegister();
    }
    
    static public OwnerInfoCardRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        subscribe(target, Long.valueOf(528898215L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                // explicit Integer cast then intValue: a null args[0] throws NullPointerException,
                // a non-Integer throws ClassCastException
                final int resultCode = ((Integer) event.args[0]).intValue();
                final String resultMsg = (String) event.args[1];
                // args[2] must be a HashMap itself, not just any Map, while args[3] only needs to
                // be a Map
                final HashMap vendorInfos = (HashMap) event.args[2];
                final Map liveVendorInfoMap = (Map) event.args[3];
                ((OwnerInfoCard)target).onVendorInfo(resultCode, resultMsg, vendorInfos, liveVendorInfoMap);
            }
        });
        // shares its tag with the plan-updated handler in LivePlanRxRegister, so both listeners
        // react to one such event
        subscribe(target, Long.valueOf(-1348995148L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                final int resultCode = (int) event.args[0];
                final String resultMsg = (String) event.args[1];
                ((OwnerInfoCard)target).onCancelAppointment(resultCode, resultMsg);
            }
        });
    }

    /**
     * a second call for the same target finds no entry and does nothing
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = subscriptions.get(target);
        if(list != null) {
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
     * each call adds exactly one Disposable for the target. The match uses the event tag's equals,
     * so a tag of another boxed type never matches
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
     * get-then-put creates the target's list on first use; later calls append to it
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
