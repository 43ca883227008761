package com.cynelix.core.subscribe;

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
 * Routes tagged RxEvents to SubscribeCore handlers on the main thread and keeps each target's
 * disposables so unRegisterRxEvent can cancel them.
 */
public class EventBusRegistry implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected EventBusRegistry() {
    }

    private static class SingletonHolder {
        private static EventBusRegistry instance = new EventBusRegistry();
    }

    /**
     * The holder class builds the instance on first call. JVM class initialisation makes that
     * one-time and thread-safe.
     */
    public static EventBusRegistry getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        // Tags match by equals on a Long, so an event posted with an Integer tag of the same value
        // never arrives. The target must be a SubscribeCore or the cast fails when an event
        // arrives.
        subscribeEvent(target, Long.valueOf(-1330455998L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((SubscribeCore) target).onProtocolReceived((IEntProtocol) rxEvent.args[0]);
            }
        });
        subscribeEvent(target, Long.valueOf(795933631L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((SubscribeCore) target).onProtocolError((IEntProtocol) rxEvent.args[0], (EntError) rxEvent.args[1]);
            }
        });
        subscribeEvent(target, Long.valueOf(1310958389L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((SubscribeCore) target).onSvcDataReceived((int) rxEvent.args[0], (byte[]) rxEvent.args[1]);
            }
        });
    }

    /**
     * Unknown targets are a no-op. Already disposed entries are skipped.
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = disposablesByTarget.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = RxUtils.subscribeSafely(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // Every RxEvent passes through this filter for every registered tag.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .a(scheduler), consumer);
        addDisposable(target, disposable);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = disposablesByTarget.get(target);
        if (list == null) {
            // A copy-on-write list lets unRegisterRxEvent iterate while another registration adds
            // to it.
            list = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, list);
        }
        list.add(disposable);
    }
}
