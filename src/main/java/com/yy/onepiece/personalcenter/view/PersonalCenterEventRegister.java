/*
 * Connects a PersonalCenterFragment to four tagged events on the shared RxEventCenter stream,
 * calling onAcctResChanged, onUserInfoChanged, openUserPage and onAuthChanged on the Android main
 * thread. registerRxEvent adds one subscribeEvent subscription per tag, and all four Disposables
 * go into a single list held by addSubscription under the fragment. One unRegisterRxEvent call
 * with that same fragment disposes all four, so registration and unregistration must use the
 * identical object.
 */
package com.yy.onepiece.personalcenter.view;

import com.cynelix.core.assistant.bean.AcctResInfo;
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

public class PersonalCenterEventRegister implements IRxEventRegister {

    private static class InstanceHolder {
        /**
         * The JVM creates INSTANCE only when getInstance first touches InstanceHolder, and only
         * once.
         */
        private static PersonalCenterEventRegister INSTANCE = new PersonalCenterEventRegister();
    }

    protected PersonalCenterEventRegister() {
    }

    /**
     * 获取单例
     */
    public static PersonalCenterEventRegister getInstance() {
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
        // Each matching event needs at least three args: an AcctResInfo, a List and a Map, in that
        // order. Any of them may be null, because reference casts accept null; a wrong type throws
        // ClassCastException inside the consumer.
        subscribeEvent(target, Long.valueOf(-407476420L),
                       AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer() {
                    @Override public void accept(@io.reactivex.annotations.NonNull Object o)
                            throws Exception {
                        handleEvent((RxEvent) o);
                    }

                    public void handleEvent(@io.reactivex.annotations.NonNull RxEvent event)  throws Exception {
                        ((PersonalCenterFragment) target).onAcctResChanged(
                                (AcctResInfo) event.args[0],
                                (java.util.List) event.args[1],
                                (java.util.Map) event.args[2]);
                    }
                });
        // onUserInfoChanged takes no arguments, so any args on this event are ignored; only its
        // tag matters.
        subscribeEvent(target, Long.valueOf(1422573593L),
                       AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer() {
                    @Override public void accept(@io.reactivex.annotations.NonNull Object o)
                            throws Exception {
                        handleEvent((RxEvent) o);
                    }

                    public void handleEvent(@io.reactivex.annotations.NonNull RxEvent event)  throws Exception {
                        ((PersonalCenterFragment) target).onUserInfoChanged(
                                );
                    }
                });
        // Like the previous subscription, this ignores event args and fires openUserPage for every
        // event carrying the tag.
        subscribeEvent(target, Long.valueOf(1533112492L),
                       AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer() {
                    @Override public void accept(@io.reactivex.annotations.NonNull Object o)
                            throws Exception {
                        handleEvent((RxEvent) o);
                    }

                    public void handleEvent(@io.reactivex.annotations.NonNull RxEvent event)  throws Exception {
                        ((PersonalCenterFragment) target).openUserPage(
                                );
                    }
                });
        // Both args are unboxed to long, so they must be Long values. An Integer 1 here throws
        // ClassCastException rather than widening, and null throws NullPointerException.
        subscribeEvent(target, Long.valueOf(-921454952L),
                       AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer() {
                    @Override public void accept(@io.reactivex.annotations.NonNull Object o)
                            throws Exception {
                        handleEvent((RxEvent) o);
                    }

                    public void handleEvent(@io.reactivex.annotations.NonNull RxEvent event)  throws Exception {
                        ((PersonalCenterFragment) target).onAuthChanged(
                                (long) event.args[0],
                                (long) event.args[1]);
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
        // Disposes every subscription made for this subscriber, four per registerRxEvent call, and
        // skips any that were already disposed.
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
     * The filter compares with equals against the captured tag. A Long tag of 1422573593 therefore
     * matches only an event whose tag is a Long of the same value. Delivery moves to scheduler
     * only after the filter has passed the event.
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
     * The list is created on first use and shared by every subscription of the same host, which is
     * what lets one unregister call clear them all.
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
