/*
 * Forwards app events to a WatchLiveContainer. registerRxEvent subscribes the given target to
 * tagged RxEvents from RxEventCenter and to typed objects on the "Default" RxBus. Each callback
 * casts the target to WatchLiveContainer and calls the matching handler on the Android main
 * thread. addDisposable files every resulting Disposable under the target in disposablesByKey, so
 * unRegisterRxEvent can dispose them all for that object. Registering the same target twice adds a
 * second full set of subscriptions, so each handler then fires twice per event until unregistered.
 */
package com.yy.onepiece.watchlive;

import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.channel.basechannel.ChannelBytesBean;
import com.cynelix.core.channel.basechannel.OtherUserCurrentChannelKickoffInfo;
import com.cynelix.core.shopwelfare.ShopWelfareProtocol.RedPacketFinishBc;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.watchlive.component.bean.WatchLiveCleanScreen;
import com.yy.onepiece.watchlive.helper.WatchLiveHelper;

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
 * One shared instance serves every target; the only per-target state is the entry in
 * disposablesByKey.
 */
public class WatchLiveRxRegister implements IRxEventRegister {

    /**
     * Keyed by the target object itself, so the map holds the target until unRegisterRxEvent
     * removes it. ConcurrentHashMap rejects null keys, so a null target throws on the first get.
     * Iterating a CopyOnWriteArrayList walks a snapshot, so adding during iteration never throws.
     */
    protected Map<Object, List<Disposable>> disposablesByKey = new ConcurrentHashMap<>();

    /**
     * Protected so callers go through getInstance.
     */
    protected WatchLiveRxRegister() {
    }

    public static WatchLiveRxRegister getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates exactly one instance.
     */
    private static class SingletonHolder {
        private static WatchLiveRxRegister instance = new WatchLiveRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Each tagged subscription lets through only events whose tag equals this constant, then
        // reads event.args by position. The number and types of arguments must match what the
        // poster supplied, or the cast throws inside the consumer.
        subscribe(target, 1388142754L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((WatchLiveContainer) target).onChannelKicked((ChannelBytesBean) event.args[0]);
                    }
                });

        subscribe(target, -1122212554L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((WatchLiveContainer) target).onChannelKickedMessage((int)event.args[0], (String)event.args[1]);
                    }
                });

        subscribe(target, 1716496504L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((WatchLiveContainer) target).onOtherUserKickoff((OtherUserCurrentChannelKickoffInfo) event.args[0]);
                    }
                });

        subscribe(target, 1393243567L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((WatchLiveContainer) target).onIs2SellerChanged((AssistantRelateInfo) event.args[0]);
                    }
                });

        subscribe(target, -1291243009L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((WatchLiveContainer) target).onMediaVideoReady((int) event.args[0]);
                    }
                });

        // Unlike the tagged events, this subscribes by class on the "Default" bus, so every posted
        // WatchLiveCleanScreen reaches the handler with no tag check.
        addDisposable(target,
                RxUtils.subscribe(RxBus.getBus("Default").register(WatchLiveCleanScreen.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<WatchLiveCleanScreen>() {
                    @Override
                    public void accept(@NonNull WatchLiveCleanScreen watchLiveCleanScreen) throws Exception {
                        ((WatchLiveContainer) target).onCleanScreenEvent(watchLiveCleanScreen);
                    }
                }));

        subscribe(target, 969282502L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((WatchLiveContainer) target).onJoinChannelFailed((long) event.args[0],
                                (long) event.args[1], (int) event.args[2], (String) event.args[3]);
                    }
                });

        addDisposable(target,
                RxUtils.subscribe(RxBus.getBus("Default").register(RedPacketFinishBc.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<RedPacketFinishBc>() {
                    @Override
                    public void accept(@NonNull RedPacketFinishBc inData) throws Exception {
                        ((WatchLiveContainer) target).onShopWelfareRedPacket(inData);
                    }
                }));

        subscribe(target, -1511740790L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((WatchLiveContainer) target).onLoginSucceed((long)event.args[0]);
                    }
                });

        // Any WatchLiveHelper instance posted on the "Default" bus is passed straight to onEvent.
        addDisposable(target,
                RxUtils.subscribe(RxBus.getBus("Default").register(WatchLiveHelper.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<WatchLiveHelper>() {
                    @Override
                    public void accept(@NonNull WatchLiveHelper Data) throws Exception {
                        ((WatchLiveContainer) target).onEvent(Data);
                    }
                }));
        }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target that was never registered this is null, and only the remove below runs.
        final List<Disposable> disposables = disposablesByKey.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Skips entries that are null or already disposed, so calling unregister twice is
                // harmless.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        // Removing the entry means a later registerRxEvent for the same target starts with a fresh
        // list.
        disposablesByKey.remove(target);
    }

    /**
     * Builds one tagged subscription. It observes all RxEvents, keeps those whose tag equals the
     * given tag, moves delivery to the scheduler, and stores the Disposable under the target.
     */
    protected void subscribe(Object target, final Object tag,
                             Scheduler scheduler, Consumer<RxEvent> subscriber) {
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent event) throws Exception {
                                // The tag arrives as a boxed Long, so equals matches only a Long
                                // of the same value. An Integer tag with the same number never
                                // matches, and a null event.tag throws.
                                return event.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                subscriber));
    }

    /**
     * Creates the target's list on first use, then appends; entries stay until unRegisterRxEvent
     * clears them.
     */
    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> disposables = disposablesByKey.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByKey.put(target, disposables);
        }
        disposables.add(d);
    }
}
