/*
 * Delivers events with one tag from the shared RxEventCenter stream to an
 * EditUserDescribeFragment's onEditUserResult, on the Android main thread. registerRxEvent creates
 * that single filtered subscription via subscribeEvent. addSubscription keeps the Disposable in
 * subscriptions, grouped under the fragment. unRegisterRxEvent, called with the same fragment,
 * disposes the list and drops the map entry; until then the singleton holds the fragment.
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

public class EditUserDescribeEventRegister implements IRxEventRegister {

    private static class InstanceHolder {
        /**
         * Created lazily and only once, when getInstance first loads the holder class.
         */
        private static EditUserDescribeEventRegister INSTANCE = new EditUserDescribeEventRegister();
    }

    protected EditUserDescribeEventRegister() {
    }

    /**
     * 获取单例
     */
    public static EditUserDescribeEventRegister getInstance() {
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
        // Each matching event must have args[0] as an Integer and args[1] as a String (or null). A
        // null or non-Integer first arg makes the int unboxing throw. The cast of target also
        // throws unless the registered object is an EditUserDescribeFragment.
        subscribeEvent(target, Long.valueOf(1453675534L),
                       AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer() {
                    @Override public void accept(@io.reactivex.annotations.NonNull Object o)
                            throws Exception {
                        handleEvent((RxEvent) o);
                    }

                    public void handleEvent(@io.reactivex.annotations.NonNull RxEvent event)  throws Exception {
                        ((EditUserDescribeFragment) target).onEditUserResult(
                                (int) event.args[0],
                                (String) event.args[1]);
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
        // Already-disposed entries are skipped rather than disposed again. The list is cleared as
        // well as removed, so any other reference to it sees it empty.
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
     * Subscribes to all RxEvent objects and keeps only those whose tag equals the given tag, then
     * switches to the given scheduler before calling action. Registering a host twice yields two
     * independent subscriptions and two callbacks per event.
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
     * The host object is the map key, so its equals and hashCode decide whether two registrations
     * share one list.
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
