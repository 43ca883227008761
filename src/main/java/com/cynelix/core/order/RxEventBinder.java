/*
 * Wires an OrderManager owner to RxEventCenter: registerRxEvent subscribes seven handlers, and
 * each one forwards matching events to one OrderManager method on the Android main thread.
 * subscribe filters the shared RxEvent stream by tag, and addDisposable records each resulting
 * Disposable under its owner in disposablesByOwner. unRegisterRxEvent later disposes everything
 * recorded for that owner and drops its entry. Callers should pair each registerRxEvent with an
 * unRegisterRxEvent for the same owner.
 */
package com.cynelix.core.order;

import com.cynelix.core.channel.ChannelDetail;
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

import tv.athena.auth.api.AuthState;

public class RxEventBinder implements IRxEventRegister {

    /**
     * Each owner maps to the subscriptions made for it. The map and the copy-on-write lists allow
     * register, unregister and iteration to run from different threads.
     */
    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    protected RxEventBinder() {
    }

    /**
     * Returns the shared binder, which is created lazily through the holder class when first
     * called.
     */
    public static RxEventBinder getInstance() {
        return RxEventBinderHolder.INSTANCE;
    }

    private static class RxEventBinderHolder {
        private static RxEventBinder INSTANCE = new RxEventBinder();
    }

    @Override
    public void registerRxEvent(final Object owner) {
        // The owner is cast to OrderManager only inside each handler, so a different owner
        // registers without error but fails with a ClassCastException when an event arrives.
        // Calling this twice for one owner appends a second set of subscriptions, and every event
        // is then handled twice.
        subscribe(owner, Long.valueOf(-1330455998L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            // args[0] must be an IEntProtocol, or the cast fails on delivery.
            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((OrderManager) owner).onEntProtocolReceived((IEntProtocol) event.args[0]);

            }
        });
        subscribe(owner, Long.valueOf(795933631L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {

                ((OrderManager) owner).onEntProtocolError((IEntProtocol) event.args[0], (EntError) event.args[1]);

            }
        });
        subscribe(owner, Long.valueOf(-921454952L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            // Both arguments are cast to Long, so the posting side must supply boxed Long values:
            // an Integer in either slot fails the cast.
            public void onEvent(@NonNull RxEvent event) throws Exception {

                ((OrderManager) owner).onAuthUidChanged((Long) event.args[0], (Long) event.args[1]);

            }
        });
        subscribe(owner, Long.valueOf(2127835002L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {

                ((OrderManager) owner).onAuthStateChanged((AuthState) event.args[0]);

            }
        });
        subscribe(owner, Long.valueOf(-121267113L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {

                ((OrderManager) owner).onChannelJoined((ChannelDetail) event.args[0]);

            }
        });
        subscribe(owner, Long.valueOf(-622003046L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {

                ((OrderManager) owner).onChannelLeft((ChannelDetail) event.args[0]);

            }
        });
        subscribe(owner, Long.valueOf(-1288042317L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            // The list is cast to a raw List, so its element types are not checked here.
            public void onEvent(@NonNull RxEvent event) throws Exception {

                ((OrderManager) owner).onImChatMsgs((Long) event.args[0], (List) event.args[1], (Boolean) event.args[2]);

            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        // An owner that was never registered has no list, and the method then only performs a
        // harmless remove.
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables != null) {
            for (Disposable d : disposables) {
                // Already-disposed entries are skipped, and null entries are ignored.
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            // Clearing and then removing leaves no entry, so a later registerRxEvent starts a
            // fresh list.
            disposables.clear();
        }
        disposablesByOwner.remove(owner);
    }

    // Delivers events whose tag equals the given one on the given scheduler, tracked per owner.
    protected void subscribe(final Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        // The filter runs on whatever thread emits the event, and observeOn moves only the
        // consumer onto the given scheduler. The disposable from RxUtils.subscribe is stored so
        // that unregistering can cancel it.
        addDisposable(owner, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        return matches(event);
                    }

                    public boolean matches(@NonNull RxEvent event) throws Exception {
                        // The match uses equals on the event's tag with the boxed Long passed in,
                        // so it compares values, not object identity.
                        return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNext));
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        // The list is created on the owner's first subscription and then reused, so all of an
        // owner's subscriptions accumulate in one list.
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByOwner.put(owner, disposables);
        }
        disposables.add(disposable);
    }
}
