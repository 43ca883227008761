/*
 * Routes events from RxEventCenter to target objects. registerRxEvent subscribes a target to two
 * tag keys, each delivered on the Android main thread and unpacked into the matching
 * AnchorAuthLogical method. Each Disposable is stored in a list keyed by its target.
 * unRegisterRxEvent disposes and removes that list, so it needs the same object that was
 * registered.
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

public class RxEventDispatcher implements IRxEventRegister {
    protected Map<Object, List<Disposable>> subscriptions;

    protected RxEventDispatcher() {
        subscriptions = new ConcurrentHashMap<>();
    }

    public static RxEventDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Each consumer casts the target to AnchorAuthLogical and reads args by position with
        // unboxing casts, so the args must match the method's parameter types in order.
        subscribe(target, 1049992952l, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AnchorAuthLogical) target).onAnchorAuthChanged((boolean) rxEvent.args[0], (long) rxEvent.args[1], (long) rxEvent.args[2]);
            }
        });
        subscribe(target, -1074636405l, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AnchorAuthLogical) target).onAuthResult((int) rxEvent.args[0], (String) rxEvent.args[1], (long) rxEvent.args[2], (Map<String, String>) rxEvent.args[3]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> s = subscriptions.get(target);
        if (s != null) {
            for (Disposable d : s) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            s.clear();
        }
        subscriptions.remove(target);
    }

    /**
     * Filters the shared RxEvent stream by tag, switches to the given scheduler and records the
     * subscription under the target.
     */
    protected void subscribe(final Object target, final Object key, Scheduler scheduler, Consumer<RxEvent> action) {
        addSubscription(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent e) throws Exception {
                // The long key is boxed to Long, so only a tag equal to that Long passes; an
                // Integer tag with the same value would not.
                return e.tag.equals(key);
            }
        }).observeOn(scheduler), action));
    }

    protected void addSubscription(Object target, Disposable disposable) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            // CopyOnWriteArrayList lets unRegisterRxEvent iterate a target's list while other
            // subscriptions are being added.
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(disposable);
    }

    private static class InstanceHolder {
        /**
         * The holder class delays creating the instance until getInstance is first called.
         */
        private static RxEventDispatcher instance = new RxEventDispatcher();
    }
}
