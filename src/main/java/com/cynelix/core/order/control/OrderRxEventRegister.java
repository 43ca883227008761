package com.cynelix.core.order.control;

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
 * Routes RxEvents to a SellerRefundPolicyControl by tag and keeps each target's subscriptions for
 * disposal.
 */
public class OrderRxEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> registrations = new ConcurrentHashMap<>();

    protected OrderRxEventRegister() {

    }

    /**
     * Holder class gives lazy, thread-safe creation through class initialization.
     */
    private static class OrderRxEventRegisterHolder {

        private static OrderRxEventRegister instance = new OrderRxEventRegister();
    }

    public static OrderRxEventRegister getInstance() {
        return OrderRxEventRegisterHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {

        // Target must be a SellerRefundPolicyControl; args[0] and args[1] must be boxed Longs, or
        // the casts throw when the event arrives.
        subscribe(target, -921454952L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((SellerRefundPolicyControl) target).onAuthChanged((long) event.args[0],
                        (long) event.args[1]);
            }
        });

        // args[0] must be a Long uid and args[1] a List; these match onRefundPolicyQueried's
        // parameters.
        subscribe(target, 174922421L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((SellerRefundPolicyControl) target).onRefundPolicyQueried((long) event.args[0],
                        (java.util.List) event.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes every subscription of the target and forgets it; an unknown target is a no-op.
        List<Disposable> dispos = this.registrations.get(target);
        if(dispos != null) {
            for (Disposable disposable : dispos) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            dispos.clear();
        }
        this.registrations.remove(target);
    }

    protected void subscribe(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> subscriber) {
        Disposable disposable = RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        // Long tag compared by equals, so only a Long event tag of the same value
                        // matches.
                        return event.tag.equals(tag);
                    }
                })
                        .a(scheduler), subscriber);
        addDisposable(owner, disposable);
    }

    protected void addDisposable(Object owner, Disposable disposable) {

        List<Disposable> disposables = this.registrations.get(owner);
        if (disposables == null) {
            // Copy-on-write list so unRegisterRxEvent can iterate while other subscriptions are
            // added.
            disposables = new CopyOnWriteArrayList<>();
            this.registrations.put(owner, disposables);
        }

        disposables.add(disposable);
    }
}
