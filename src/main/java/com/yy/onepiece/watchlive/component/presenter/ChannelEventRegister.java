/*
 * Forwards five tagged RxEvents to a TeachBuyTipsPresenter on the Android main thread. Each
 * subscription filters the shared RxEvent stream by one Long tag, casts the captured subscriber
 * and unpacks the event's args array by position before calling the matching presenter method. The
 * singleton keeps one Disposable list per subscriber, and unRegisterRxEvent disposes and forgets
 * all of them. Register and unregister must be called with the same subscriber object, or delivery
 * continues.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.channel.ChannelDetail;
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

public class ChannelEventRegister implements IRxEventRegister {
    protected ChannelEventRegister() {
    }

    /**
     * Lazy singleton: the holder class, and with it INSTANCE, is initialized only on the first
     * getInstance call, once per class loader.
     */
    private static class SingletonHolder {
        private static ChannelEventRegister INSTANCE = new ChannelEventRegister();
    }

    public static ChannelEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Shared by every subscriber of this register; ConcurrentHashMap lets different threads
     * register and unregister different subscribers without corrupting the map.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    /**
     * Opens five independent subscriptions, one per tag, in the order written; each adds one entry
     * to the subscriber's Disposable list. The subscriber must be a TeachBuyTipsPresenter, because
     * every consumer casts it when its event fires.
     */
    @Override
    public void registerRxEvent(final Object subscriber) {
        /**
         * 离开频道
         */
        subscribe(subscriber, Long.valueOf(-622003046L),
                AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    // The cast is repeated per event instead of once at registration, so a wrong
                    // subscriber type surfaces only when this tag is first emitted.
                    TeachBuyTipsPresenter teachBuyTipsPresenter= (TeachBuyTipsPresenter)subscriber;
                    // Expects a ChannelDetail at index 0; an empty args array throws
                    // ArrayIndexOutOfBoundsException on the main thread.
                    ChannelDetail channelDetail = (ChannelDetail)rxEvent.args[0];;
                    teachBuyTipsPresenter.onChannelLeave(channelDetail);
                    }
                });
        /**
         * 进入频道
         */
        subscribe(subscriber, Long.valueOf(-121267113L), AndroidSchedulers
                        .mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
            TeachBuyTipsPresenter teachBuyTipsPresenter= (TeachBuyTipsPresenter)subscriber;
            ChannelDetail channelDetail = (ChannelDetail)rxEvent.args[0];;
            teachBuyTipsPresenter.onChannelEnter(channelDetail);
            }
        });
        /**
         * 登录账号切换
         */
        subscribe(subscriber, Long.valueOf(-921454952L), AndroidSchedulers
                        .mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
            TeachBuyTipsPresenter teachBuyTipsPresenter= (TeachBuyTipsPresenter)subscriber;
            // Two Longs, read positionally: index 0 is passed as the first argument and index 1 as
            // the second, so swapping them at the sender swaps their meaning here.
            Long currentYyUid = (Long)rxEvent.args[0];
            Long cacheYyUid = (Long)rxEvent.args[1];
            teachBuyTipsPresenter.onLoginAccountChanged(currentYyUid, cacheYyUid);
            }
        });

        /**
         * 登陆状态改变
         */
        subscribe(subscriber, Long.valueOf(2127835002L), AndroidSchedulers
                        .mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
            TeachBuyTipsPresenter teachBuyTipsPresenter= (TeachBuyTipsPresenter)subscriber;
            // The single argument must be an AuthState; other positions of args are ignored.
            AuthState authState = (AuthState)rxEvent.args[0];
            teachBuyTipsPresenter.onLoginStateChange(authState);
            }
        });

        /**
         * 订单数量改变
         */
        subscribe(subscriber, Long.valueOf(-466395929L), AndroidSchedulers
                        .mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                TeachBuyTipsPresenter teachBuyTipsPresenter= (TeachBuyTipsPresenter)subscriber;
                // Boxed Integers are passed straight through, so a null placed by the sender
                // reaches the presenter as null.
                Integer  orderNum = (Integer)rxEvent.args[0];
                Integer orderFinishNum = (Integer)rxEvent.args[1];
                teachBuyTipsPresenter.onOrderCountChanged(orderNum, orderFinishNum);
            }
        });

    }

    /**
     * Disposes every subscription stored for this subscriber and removes its map entry, so a later
     * register call starts with a fresh list.
     */
    @Override
    public void unRegisterRxEvent(Object subscriber) {
        List<Disposable> disposableList = subscriptions.get(subscriber);
        if (disposableList != null) {
            // Looping over the CopyOnWriteArrayList uses a snapshot, so a concurrent addDisposable
            // during this loop is not disposed by it.
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // Emptying the list before removing the entry means any holder of the old list sees it
            // empty.
            disposableList.clear();
        }
        subscriptions.remove(subscriber);
    }

    // 只接收 tag 相同的 RxEvent，并在给定的 scheduler 上回调
    protected void subscribe(final Object subscriber, final Object tag,
                             Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Filter comes before observeOn, so tag matching runs on the emitting thread and only
        // matching events are handed to the scheduler.
        addDisposable(subscriber, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override public boolean test(@NonNull RxEvent t) throws Exception {
                                // Boxed equality, not ==: two distinct Long objects with value
                                // 2127835002 still match.
                                return t.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                consumer));
    }

    /**
     * Stores a Disposable under its subscriber so unRegisterRxEvent can find it later.
     */
    protected void addDisposable(Object subscriber, Disposable disposable) {
        List<Disposable> disposableList = subscriptions.get(subscriber);
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<Disposable>();
            // The new list is put into the map before the add below, so the Disposable lands in
            // the list the map holds.
            subscriptions.put(subscriber, disposableList);
        }
        disposableList.add(disposable);
    }

}
