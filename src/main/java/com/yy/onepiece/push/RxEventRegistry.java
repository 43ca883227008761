/*
 * Keeps per-owner lists of RxJava subscriptions to RxEventCenter so they can be disposed together.
 * registerRxEvent subscribes the owner to RxEvents tagged with one Long key, delivered on the main
 * thread, and forwards their two Long arguments to PushManager.onLoginAccountChanged. subscribe
 * and addSubscription file each Disposable under its owner, and unRegisterRxEvent disposes and
 * drops them.
 */
package com.yy.onepiece.push;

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

public class RxEventRegistry implements IRxEventRegister {
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected RxEventRegistry() {}

    public static RxEventRegistry getInstance() {
        return RxEventRegistryHolder.instance;
    }

    /**
     * The owner must be a PushManager and each matching event must carry two Long args, old id
     * then new id; otherwise the casts in onLoginEvent throw.
     */
    public void registerRxEvent(final Object owner) {
        subscribe(owner, Long.valueOf(-921454952L), AndroidSchedulers.mainThread(), new Consumer() {
            public void accept(@NonNull Object
                                       event) throws Exception {
                onLoginEvent((RxEvent) event);
            }

            public void onLoginEvent(@NonNull RxEvent event) throws Exception {
                ((PushManager) owner).onLoginAccountChanged(((Long) event.args[0]).longValue(), ((Long) event.args[1]).longValue());
            }
        });
    }

    /**
     * An unknown owner is a no-op; already disposed entries are skipped, and the owner's map entry
     * is removed so a later register starts a new list.
     */
    public void unRegisterRxEvent(Object owner) {
        List<Disposable> ss = this.subscriptions.get(owner);
        if (ss != null) {
            for (Disposable item : ss) {
                if ((item != null) && (!item.isDisposed())) {
                    item.dispose();
                }

            }

            ss.clear();
        }

        this.subscriptions.remove(owner);
    }

    protected void subscribe(Object owner, final Object key,
                             Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Matching uses tag.equals(key) with a boxed Long key, so a tag with the same value in
        // another box type, such as an Integer, does not match.
        Disposable d = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new
                Predicate() {
                    public boolean test(@NonNull Object event)
                            throws Exception {
                        return ((RxEvent) event).tag.equals(key);
                    }
                }).observeOn(
                scheduler), consumer);
        addSubscription(owner, d);
    }

    protected void addSubscription(Object owner, Disposable subscription) {
        List<Disposable> ss = this.subscriptions.get(owner);
        if (ss == null) {
            ss = new CopyOnWriteArrayList<>();
            this.subscriptions.put(owner, ss);
        }

        ss.add(subscription);
    }

    private static class RxEventRegistryHolder {
        private static RxEventRegistry instance = new RxEventRegistry();
    }
}
