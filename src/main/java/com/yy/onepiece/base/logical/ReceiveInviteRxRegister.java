/*
 * Forwards one tagged RxEventCenter event, carrying a Long, to a ReceiveInviteLogical target's
 * onAuthChanged on the Android main thread. subscribeEvent filters by tag and passes the
 * subscription to addSubscription. addSubscription keeps it in the per-target subscriptions map
 * until unRegisterRxEvent disposes it and drops the entry.
 */
package com.yy.onepiece.base.logical;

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
 * <p> ReceiveInviteRxRegister auto sub rxbus</p>
 */
public class ReceiveInviteRxRegister implements IRxEventRegister {

    /**
     * Keyed by the target through its equals and hashCode. Each registration adds one Disposable
     * to the target's list.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    protected ReceiveInviteRxRegister() {

    }

    public static ReceiveInviteRxRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // the event is matched by the numeric tag it is posted with
        subscribeEvent(target, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // The tag equals the one LoginRxRegister routes to onLoginSucceed, so both callbacks
            // fire for the same event when both targets are registered. args[0] must be a Long.
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((ReceiveInviteLogical) target).onAuthChanged((Long) (arg).args[0]);
            }
        });
    }

    /**
     * Calling this for a target that was never registered leaves the map unchanged.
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
     * The filter uses rxEvent.tag.equals(tag): a Long tag of the same value passes, while a tag of
     * another boxed type with the same number never does.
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
     * Registering the same target twice puts two Disposables in its list, and each matching event
     * then calls onAuthChanged twice.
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
        private static ReceiveInviteRxRegister instance = new ReceiveInviteRxRegister();
    }
}
