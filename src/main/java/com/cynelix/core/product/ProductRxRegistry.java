/*
 * Wires one subscriber, which must be a ProductCore, to six event keys on the shared RxEvent
 * stream, and later tears those links down. registerRxEvent calls subscribe once per key.
 * subscribe keeps only events whose tag equals that key, moves delivery to the Android main
 * thread, and stores the Disposable from RxUtils.transform under the subscriber. unRegisterRxEvent
 * must later receive the same object to dispose them. Registering twice without it stores a second
 * set, so each matching event is delivered twice.
 */
package com.cynelix.core.product;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProductRxRegistry implements IRxEventRegister {

    private static class InstanceHolder {
        private static ProductRxRegistry instance = new ProductRxRegistry();
    }

    public static ProductRxRegistry getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Keyed by the subscriber object itself, so the lookup in unRegisterRxEvent relies on that
     * object's equals and hashCode.
     */
    protected Map<Object, List<io.reactivex.disposables.Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected ProductRxRegistry() {

    }

    @Override
    public void registerRxEvent(final Object subscriber) {
        // The cast to ProductCore happens only when an event arrives, so registering another type
        // succeeds and fails later at delivery; each consumer also casts event.args by position,
        // matching the poster's order.
        this.subscribe(subscriber, Long.valueOf(-1330455998L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((ProductCore)subscriber).onReceive((IEntProtocol)event.args[0]);
            }
        });
        this.subscribe(subscriber, Long.valueOf(795933631L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((ProductCore)subscriber).onReceiveError((IEntProtocol)event.args[0], (EntError)event.args[1]);
            }
        });
        this.subscribe(subscriber, Long.valueOf(1982347586L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((ProductCore)subscriber).onMobileLiveNotify();
            }
        });
        this.subscribe(subscriber, Long.valueOf(-121267113L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((ProductCore)subscriber).onChannelChanged((ChannelDetail)event.args[0]);
            }
        });
        // Four positional arguments, read as long, long, int and String; a poster that boxes the
        // first two as Integer would fail these (long) casts.
        this.subscribe(subscriber, Long.valueOf(969282502L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((ProductCore)subscriber).onChannelError((long)event.args[0], (long)event.args[1], (int)event.args[2], (String)event.args[3]);
            }
        });
        this.subscribe(subscriber, Long.valueOf(-622003046L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((ProductCore)subscriber).onChannelClosed((ChannelDetail)event.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object unRegObj) {
        // An object that was never registered yields null, and the method then only performs a
        // remove that changes nothing.
        List<Disposable> items = subscriptions.get(unRegObj);
        if (items != null) {
            for (Disposable item : items) {
                if (item != null && !item.isDisposed()) {
                    item.dispose();
                }
            }
            // Null and already-disposed entries were skipped above; clearing empties the list for
            // any other holder before the map entry is dropped.
            items.clear();
        }
        this.subscriptions.remove(unRegObj);
    }

    protected void subscribe(final Object subscriber, final Object what, final Scheduler scheduler, final Consumer<RxEvent> onNext) {
        this.addDisposable(subscriber, RxUtils.transform(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                        // what is a Long, so the match needs tag to be a Long of the same value; a
                        // boxed Integer never equals a Long.
                        return event.tag.equals(what);
                    }
                })
                .observeOn(scheduler), onNext));
    }

    protected void addDisposable(Object subscriber, Disposable disposable) {
        List<Disposable> items = subscriptions.get(subscriber);
        if (items == null) {
            // Created lazily per subscriber; a CopyOnWriteArrayList lets unRegisterRxEvent's loop
            // run over a snapshot even if a subscription is added meanwhile.
            items = new CopyOnWriteArrayList<>();
            subscriptions.put(subscriber, items);
        }
        items.add(disposable);
    }
}
