/*
 * Binds an observer, which must be a LunmaiCore, to five tagged RxEventCenter events and delivers
 * each one on the Android main thread to the matching LunmaiCore method, with the event's args
 * cast back to their types. registerRxEvent builds one filtered subscription per tag through
 * subscribeEvent, which files the resulting Disposable under the observer in subscriptions. The
 * subscriptions stay live until unRegisterRxEvent disposes them and removes the entry.
 */
package com.cynelix.core.channel.lunmai;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.mic.MicInfo;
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
 * 轮麦注册器
 */
public class LunmaiRxRegistry implements IRxEventRegister {

    protected LunmaiRxRegistry() {
    }

    public static LunmaiRxRegistry getInstance() {
        return LunmaiRxRegistryHolder.instance;
    }

    private static class LunmaiRxRegistryHolder {
        private static LunmaiRxRegistry instance = new LunmaiRxRegistry();
    }

    /**
     * Keys observers by their equals and hashCode. Being a ConcurrentHashMap, it throws
     * NullPointerException on a null observer.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(Object observer) {

        // The cast to LunmaiCore happens inside each consumer, so a wrong observer type fails only
        // when a matching event arrives, not at registration.
        subscribeEvent(observer, -1330455998L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((LunmaiCore) observer).onLunmaiStartRsp((IEntProtocol) event.args[0]);
            }
        });

        subscribeEvent(observer, 795933631L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((LunmaiCore) observer).onLunmaiStartError((IEntProtocol) event.args[0], (EntError) event.args[1]);
            }
        });

        // AthenaRxRegistry subscribes to this same tag and routes it to onLeaveChannel, so one
        // post reaches both registries.
        subscribeEvent(observer, -622003046L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((LunmaiCore) observer).onChannelChanged((ChannelDetail) event.args[0]);
            }
        });

        // This is the tag ChannelMicNotifier.onMicInfoUpdate posts, so its MicInfo arrives here as
        // args[0].
        subscribeEvent(observer, -979907136L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((LunmaiCore) observer).onMicInfoChanged((MicInfo) event.args[0]);
            }
        });

        // Same tag as ChannelMicNotifier.onMicTimeUpdate: onMicTimeUpdate(3, info) posts args [3,
        // info], which is unboxed here into onMicStateUpdate(3, info) on the main thread.
        subscribeEvent(observer, 1380242511L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((LunmaiCore) observer).onMicStateUpdate((int) event.args[0],
                        (MicInfo) event.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // For an observer that was never registered or was already removed there is no list, so
        // only the harmless remove runs.
        List<Disposable> subscribeList = subscriptions.get(observer);
        if (subscribeList != null) {
            for (Disposable disposable : subscribeList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            subscribeList.clear();
        }
        subscriptions.remove(observer);
    }

    /**
     * Each call opens its own stream from RxEventCenter, keeps only events whose tag equals
     * eventTag (a boxed Long in every call here), then moves to scheduler before consumer runs.
     */
    protected void subscribeEvent(final Object observer, final Object eventTag, Scheduler scheduler,
                                  Consumer<RxEvent> consumer) {
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull final RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(eventTag);
                            }
                        })
                        .observeOn(scheduler)
                , consumer));
    }

    /**
     * A second registerRxEvent for the same observer appends a second set of Disposables, so each
     * event is handled twice until unRegisterRxEvent disposes both sets.
     */
    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> subscribeList = subscriptions.get(observer);
        if (subscribeList == null) {
            subscribeList = new CopyOnWriteArrayList<>();
            subscriptions.put(observer, subscribeList);
        }
        subscribeList.add(disposable);
    }


}
