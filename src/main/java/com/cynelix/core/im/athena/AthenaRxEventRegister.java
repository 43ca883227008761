/*
 * Subscribes a handler object to the account and channel events it needs and keeps every resulting
 * Disposable under that object, so a single unRegisterRxEvent call ends them all. Tagged RxEvents
 * from RxEventCenter are filtered by their numeric tag. User enter and leave broadcasts are picked
 * by type from the RxBus named "Default". Every callback runs on the Android main thread.
 * Registering the same subscriber twice appends a second set of subscriptions to its list, and
 * each event then reaches it twice.
 */
package com.cynelix.core.im.athena;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.bean.broadcast.UserEnterBroadCast;
import com.cynelix.core.channel.bean.broadcast.UserLeaveBroadCast;
import com.yy.common.rx.RxBus;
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

public class AthenaRxEventRegister implements IRxEventRegister {
    /**
     * Keyed by the subscriber object itself, so lookups use its equals and hashCode; a
     * ConcurrentHashMap rejects null keys, so a null subscriber throws.
     */
    protected Map<Object, List<Disposable>> disposablesByKey = new ConcurrentHashMap<>();

    protected AthenaRxEventRegister() {

    }

    public static AthenaRxEventRegister getInstance() {
        return AthenaRxEventRegister.InstanceHolder.instance;
    }

    /**
     * The subscriber must implement AthenaEventHandler, and each consumer casts it only when an
     * event arrives, so a wrong type surfaces as a ClassCastException at delivery, not here.
     * args[0] must hold a Long for the uid event and a ChannelDetail for the joined and left
     * events.
     */
    @Override
    public void registerRxEvent(Object subscriber) {
        subscribeEvent(subscriber, -1511740790L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AthenaEventHandler) subscriber).onAuthUidChanged((long) rxEvent.args[0]);
            }
        });
        subscribeEvent(subscriber, 577505742L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AthenaEventHandler) subscriber).onAnonymousLogin();
            }
        });
        subscribeEvent(subscriber, -915768222L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AthenaEventHandler) subscriber).onLogout();
            }
        });
        subscribeEvent(subscriber, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AthenaEventHandler) subscriber).onChannelJoined((ChannelDetail) rxEvent.args[0]);
            }
        });
        subscribeEvent(subscriber, -622003046L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AthenaEventHandler) subscriber).onChannelLeft((ChannelDetail) rxEvent.args[0]);
            }
        });
        // Broadcasts are matched by class through ofType rather than by tag, yet are stored under
        // the same subscriber key.
        addDisposable(subscriber, RxUtils.subscribe(RxBus.get("Default").ofType(UserEnterBroadCast.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<UserEnterBroadCast>() {
            @Override
            public void accept(@NonNull UserEnterBroadCast boardCast) throws Exception {
                ((AthenaEventHandler) subscriber).onUserEnter(boardCast);
            }
        }));
        addDisposable(subscriber, RxUtils.subscribe(RxBus.get("Default").ofType(UserLeaveBroadCast.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<UserLeaveBroadCast>() {
            @Override
            public void accept(@NonNull UserLeaveBroadCast boardCast) throws Exception {
                ((AthenaEventHandler) subscriber).onUserLeave(boardCast);
            }
        }));

    }

    /**
     * Disposes each stored subscription not yet disposed, then drops the key; for a subscriber
     * never registered this does nothing.
     */
    @Override
    public void unRegisterRxEvent(Object subscriber) {
        List<Disposable> disposables = disposablesByKey.get(subscriber);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByKey.remove(subscriber);
    }

    // Subscribes to events whose tag equals the given tag
    protected void subscribeEvent(Object subscriber, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        // Each call opens a separate subscription that sees every RxEvent and keeps those whose
        // tag equals the given one. The literal arrives boxed as a Long, so only a Long tag of the
        // same value matches.
        addDisposable(subscriber, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
        .filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), onNext));
    }

    protected void addDisposable(Object key, Disposable disposable) {
        List<Disposable> disposables = disposablesByKey.get(key);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByKey.put(key, disposables);
        }
        disposables.add(disposable);
    }

    private static class InstanceHolder {
        private static AthenaRxEventRegister instance = new AthenaRxEventRegister();
    }
}
