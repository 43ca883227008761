/*
 * Routes tagged events from the shared RxEventCenter stream to a CpsWithdrawMoneyActivity, calling
 * its onOrderNotify on the Android main thread. registerRxEvent asks subscribeEvent for one
 * subscription filtered on a single tag. subscribeEvent passes the resulting Disposable to
 * addSubscription, which files it under the host in subscriptions. The host stays referenced by
 * the singleton until unRegisterRxEvent is called with that same object, which disposes the
 * subscription and removes the entry.
 */
package com.yy.onepiece.personalcenter.view;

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

public class CpsWithdrawMoneyEventRegister implements IRxEventRegister {

    private static class InstanceHolder {
        /**
         * Holder-class idiom: INSTANCE is built the first time getInstance reads InstanceHolder,
         * and JVM class initialisation guarantees that happens once even when several threads call
         * concurrently.
         */
        private static CpsWithdrawMoneyEventRegister INSTANCE = new CpsWithdrawMoneyEventRegister();
    }

    protected CpsWithdrawMoneyEventRegister() {
    }

    /**
     * 获取单例
     */
    public static CpsWithdrawMoneyEventRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //存放订阅
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    /**
     * 注册事件订阅
     *
     * @param target Host / Subscriber
     */
    @Override
    public void registerRxEvent(Object target) {
        // Preconditions: target must be a CpsWithdrawMoneyActivity, and each matching event must
        // carry at least four args in the order Integer, String, Long, Map. The unboxing casts
        // throw ClassCastException on another boxed type and NullPointerException on a null int or
        // long.
        subscribeEvent(target, Long.valueOf(377360466L),
                       AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer() {
                    @Override public void accept(@io.reactivex.annotations.NonNull Object o)
                            throws Exception {
                        handleEvent((RxEvent) o);
                    }

                    public void handleEvent(@io.reactivex.annotations.NonNull RxEvent event)  throws Exception {
                        ((CpsWithdrawMoneyActivity) target).onOrderNotify(
                                (int) event.args[0],
                                (String) event.args[1],
                                (long) event.args[2],
                                (java.util.Map) event.args[3]);
                    }
                });

    }

    /**
     * 取消事件订阅
     *
     * @param subscriber Host / Subscriber
     */
    @Override
    public void unRegisterRxEvent(Object subscriber) {
        // A subscriber that was never registered, or was already removed, finds no list, so a
        // repeated call only performs a no-op remove.
        List<Disposable> ss = subscriptions.get(subscriber);
        if (ss != null) {
            for (io.reactivex.disposables.Disposable i : ss) {
                if (i != null && !i.isDisposed())  i.dispose();
            }
            ss.clear();
        }
        subscriptions.remove(subscriber);
    }

    /**
     * Each call makes its own subscription, so registering the same host twice doubles every
     * callback until unregistered. Matching uses equals: a Long tag 5L matches only a Long 5, not
     * an Integer 5. Filtering runs before observeOn, so only matching events are handed to the
     * scheduler.
     */
    protected void subscribeEvent(Object host, Object tag, Scheduler scheduler, Consumer<RxEvent> action) {
        addSubscription(host,
                RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                            .filter(new Predicate() {
                                @Override public boolean test(@NonNull Object o) throws Exception {
                                    return matches((RxEvent) o);
                                }

                                public boolean matches(@NonNull RxEvent event)  throws Exception  {
                                            return event.tag.equals(tag);
                                    }
                                }).observeOn(scheduler),
                        action));
    }

    /**
     * The CopyOnWriteArrayList is created on first use for each host, and lets unRegisterRxEvent
     * iterate a snapshot without ConcurrentModificationException if another Disposable is added
     * meanwhile.
     */
    protected void addSubscription(Object o, Disposable d) {
        List<Disposable> ss = subscriptions.get(o);

        if (ss == null) {
            ss = new CopyOnWriteArrayList<>();
            subscriptions.put(o, ss);
        }
        ss.add(d);
    }

}
