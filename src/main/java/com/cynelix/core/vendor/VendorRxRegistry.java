package com.cynelix.core.vendor;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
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
 * Keeps each subscriber's disposables so that unRegisterRxEvent can dispose all of them at once.
 */
public class VendorRxRegistry implements IRxEventRegister{

    protected VendorRxRegistry() {
    }

    public static VendorRxRegistry getInstance() {
        return VendorRxRegistry.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static VendorRxRegistry instance = new VendorRxRegistry();
    }

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object subscriber) {
        // The subscriber is cast to VendorCore only when an event arrives, so any other type
        // registers fine but fails on delivery. Both consumers run on the Android main thread.
        subscribe(subscriber, -1330455998L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((VendorCore)subscriber).onEntClientProtocol((IEntProtocol)rxEvent.args[0]);
            }
        });

        // args[0] must be an IEntProtocol and args[1] an EntError, matching the sender's order.
        subscribe(subscriber, 795933631L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((VendorCore)subscriber).onEntClientError((IEntProtocol)rxEvent.args[0],(EntError)rxEvent.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object obj) {
        // ConcurrentHashMap rejects null keys, so obj must be non-null. Calling this twice is
        // harmless, since the second call finds nothing.
        List<Disposable> disposables = subscriptions.get(obj);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(obj);
    }

    /**
     * The tag is boxed, e.g. as a Long; equals matches only an event tag of the same boxed type
     * and value.
     */
    protected void subscribe(final Object subscribeObj, final Object tag, Scheduler scheduler, Consumer<RxEvent> action) {
        // only events whose tag equals the given one reach the action
        Disposable disposable = RxUtils
                .subscribe(RxEventCenter
                                .observe(RxEvent.class)
                                .filter(new Predicate<RxEvent>() {
                                    @Override
                                    public boolean test(@NonNull RxEvent optional) throws Exception {
                                        return optional.tag.equals(tag);
                                    }
                                })
                                .a(scheduler)
                        , action
                );

        addSubscription(subscribeObj, disposable);
    }

    /**
     * Registering the same subscriber twice keeps both subscriptions, so each event is delivered
     * twice until unregistered.
     */
    protected void addSubscription(Object o, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(o);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(o, disposables);
        }
        disposables.add(disposable);
    }

}
