/*
 * Routes events from a shared Rx event bus to a ShopCore target object. registerRxEvent makes six
 * subscriptions, each keeping only bus events whose tag equals a fixed Long, moving delivery to
 * the Android main thread, and calling one ShopCore method with arguments cast from event.args.
 * Each resulting Disposable is stored under its target by addDisposable, and unRegisterRxEvent
 * disposes that target's subscriptions and drops its entry. One shared instance is reached through
 * getInstance, so the calls for one target share the subscriptions map.
 */
package com.cynelix.core.shop;

import com.cynelix.core.shop.ShopProtocols;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.event.RxEvent;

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

public class ShopEventRegister implements IRxEventRegister {

    /**
     * Keyed by target object; the concurrent map and copy-on-write lists allow adding and
     * iterating from different threads without external locking.
     */
    protected Map<Object,List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    /**
     * Callers go through getInstance; being protected, subclasses can still construct their own.
     */
    protected ShopEventRegister() {}

    public static ShopEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized only when getInstance first reads INSTANCE, and class
     * initialization runs once.
     */
    private static class SingletonHolder {
        private static ShopEventRegister INSTANCE = new ShopEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Tags are matched with equals, so an event must carry a Long of the same value; an
        // Integer with the same digits would not match.
        subscribe(target, Long.valueOf(-1330455998L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception
            {
                onEntProtocol(event);
            }

            public void onEntProtocol(@NonNull RxEvent event) throws Exception
            {
                ((ShopCore) target).onEntProtocol((IEntProtocol) event.args[0]);
            }
        });
        // Expects two payload entries: args[0] as the protocol and args[1] as the error.
        subscribe(target, Long.valueOf(795933631L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception
            {
                onEntError(event);
            }

            public void onEntError(@NonNull RxEvent event) throws Exception
            {
                ((ShopCore) target).onEntError((IEntProtocol) event.args[0],(EntError)event.args[1]);
            }
        });
        subscribe(target, Long.valueOf(-622003046L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception
            {
                onChannelReset(event);
            }

            public void onChannelReset(@NonNull RxEvent event) throws Exception
            {
                ((ShopCore) target).onChannelReset((ChannelDetail)event.args[0]);
            }
        });
        subscribe(target,Long.valueOf(1393243567L),AndroidSchedulers.mainThread(),new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception
            {
                onBatchPurchaseCheckResult(event);
            }

            public void onBatchPurchaseCheckResult(@NonNull RxEvent event) throws Exception
            {
                ((ShopCore) target).checkBatchPurchaseResult((ShopProtocols.BatchQueryPurchaseAmountByAnchorRes)event.args[0]);
            }
        });
        // This and the next subscription pass no payload on, so only the tag matters.
        subscribe(target,Long.valueOf(1982347586L),AndroidSchedulers.mainThread(),new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception
            {
               onMobileLiveEvent(event);
            }

            public void onMobileLiveEvent(@NonNull RxEvent event) throws Exception
            {
                ((ShopCore) target).onMobileLiveEvent();
            }
        });
        subscribe(target,Long.valueOf(-915768222L),AndroidSchedulers.mainThread(),new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception
            {
                onAuthChanged(event);
            }
            public void onAuthChanged(@NonNull RxEvent event) throws Exception
            {
                ((ShopCore) target).onAuthChanged();
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // A target that was never registered gives null here, so only the remove runs and a
        // repeated unregister does nothing more.
        List<Disposable> disposables = subscriptions.get(target);

        if (disposables != null) {
            for (Disposable d : disposables) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            disposables.clear();
        }

        subscriptions.remove(target);
    }

    // Subscribes the consumer to bus events whose id equals the given tag, delivered on the given scheduler.
    protected void subscribe(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Each call opens its own filtered stream, so every subscription sees all bus events and
        // discards the ones whose tag differs.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler)
                , consumer));
    }


    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> disposables = subscriptions.get(target);

        // The first subscription for a target creates its list and later ones append, so
        // registering the same target twice stores twelve disposables and each matching event
        // reaches it twice until unregistered.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(target, disposables);
        }

        disposables.add(d);
    }


}
