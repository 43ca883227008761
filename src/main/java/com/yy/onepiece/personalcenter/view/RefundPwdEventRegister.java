/*
 * Relays two tagged events from the shared RxEventCenter stream to a
 * RefundPwdVerificationCodeFragment, calling onVerifyStatus or showPhoneNumber on the Android main
 * thread. registerRxEvent builds one filtered subscription per tag through subscribeEvent.
 * addSubscription groups both Disposables under the fragment in subscriptions. unRegisterRxEvent
 * disposes that group and removes the entry; it must receive the same fragment object that was
 * registered.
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

public class RefundPwdEventRegister implements IRxEventRegister {

    private static class InstanceHolder {
        /**
         * Initialised once, on the first getInstance call, by the JVM's class loading of the
         * holder.
         */
        private static RefundPwdEventRegister INSTANCE = new RefundPwdEventRegister();
    }

    protected RefundPwdEventRegister() {
    }

    /**
     * 获取单例
     */
    public static RefundPwdEventRegister getInstance() {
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
        // args[0] must be a non-null Integer. The (int) cast unboxes it, so a Long or a null
        // throws before onVerifyStatus is reached.
        subscribeEvent(target, Long.valueOf(733249906L),
                       AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer() {
                    @Override public void accept(@io.reactivex.annotations.NonNull Object o)
                            throws Exception {
                        handleEvent((RxEvent) o);
                    }

                    public void handleEvent(@io.reactivex.annotations.NonNull RxEvent event)  throws Exception {
                        ((RefundPwdVerificationCodeFragment) target).onVerifyStatus(
                                (int) event.args[0]);
                    }
                });
        // Expects an Integer at args[0] and a String, or null, at args[1]. An event with fewer
        // than two args throws ArrayIndexOutOfBoundsException from this handler.
        subscribeEvent(target, Long.valueOf(1556015182L),
                       AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer() {
                    @Override public void accept(@io.reactivex.annotations.NonNull Object o)
                            throws Exception {
                        handleEvent((RxEvent) o);
                    }

                    public void handleEvent(@io.reactivex.annotations.NonNull RxEvent event)  throws Exception {
                        ((RefundPwdVerificationCodeFragment) target).showPhoneNumber(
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
        // Safe to call for a fragment that was never registered: the lookup returns null and only
        // the remove runs.
        List<Disposable> ss = subscriptions.get(subscriber);
        if (ss != null) {
            for (io.reactivex.disposables.Disposable i : ss) {
                if (i != null && !i.isDisposed())  i.dispose();
            }
            // Clearing after disposal leaves the removed list empty, so nothing keeps the
            // Disposables alive through it.
            ss.clear();
        }
        subscriptions.remove(subscriber);
    }

    /**
     * Listens to every RxEvent and passes on only those whose tag equals this subscription's tag,
     * then hands them to action on scheduler. Two registrations of one host create four
     * subscriptions, so each event would run its handler twice.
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
     * Keyed by host object; a CopyOnWriteArrayList gives iteration in unRegisterRxEvent a snapshot
     * that concurrent adds cannot disturb.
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
