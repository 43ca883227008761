/*
 * Delivers two tagged RxEventCenter events to a PushLogical target on the Android main thread: one
 * carrying a NotifyInfo, one carrying a Boolean and a Long. Each tag gets its own subscription
 * from subscribeEvent, and addSubscription stores its Disposable per target in the subscriptions
 * map. Delivery continues until unRegisterRxEvent is called for the same target, which disposes
 * that list and drops the entry.
 */
package com.yy.onepiece.base.logical;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.push.bean.NotifyInfo;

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
 * <p> PushRxRegister auto sub rxbus</p>
 */
public class PushRxRegister implements IRxEventRegister {

    /**
     * Target-to-Disposables map. Each registerRxEvent call adds two Disposables to the target's
     * list, one per tag.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    protected PushRxRegister() {

    }

    public static PushRxRegister getInstance() {
        return SingletonHolder.instance;
    }


    @Override
    public void registerRxEvent(final Object target) {
        // each event is matched by the numeric tag it is posted with
        subscribeEvent(target, Long.valueOf(-1428705394L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Only args[0] is read, cast to NotifyInfo.
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((PushLogical) target).onPushNotify((NotifyInfo) (arg).args[0]);
            }
        });
        subscribeEvent(target, Long.valueOf(-1758620730L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // args[0] is read as Boolean and args[1] as Long, in that order.
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {

                ((PushLogical) target).onNotifyPermissionChanged((Boolean) (arg).args[0],(Long) (arg).args[1]);
            }
        });
    }

    /**
     * Disposes only subscriptions still live, empties the list, then removes the key. A target
     * that was never registered leaves the map unchanged.
     */
    @Override
    public void unRegisterRxEvent(final Object target) {
        List<Disposable> sub = subscriptions.get(target);
        if (sub != null) {
            for (Disposable disposable : sub) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            sub.clear();
        }
        subscriptions.remove(target);
    }


    /**
     * Each call opens its own subscription to the RxEvent stream. Events whose tag is not equal to
     * this one are dropped before the thread switch, so observeOn schedules only matching ones.
     */
    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> callback) {
        addSubscription(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler), callback)
        );
    }

    /**
     * The list is created on a target's first subscription and reused for its later ones.
     */
    protected void addSubscription(Object target, Disposable subscription) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, list);
        }

        list.add(subscription);
    }

    private static class SingletonHolder {
        private static PushRxRegister instance = new PushRxRegister();
    }
}
