/*
 * Hooks a UserBottomBasicFunctionPresenter to two sources on the Android main thread. One is a
 * tag-filtered RxEvent carrying an IEntProtocol in args[0]; the other is every CleanScreenState
 * posted on the "Default" RxBus channel, matched by class alone. Both Disposables go into the same
 * per-subscriber list, so a single unRegisterRxEvent call stops both.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.watchlive.component.event.CleanScreenState;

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

public class EntEventRegister implements IRxEventRegister {
    protected EntEventRegister() {
    }

    private static class SingletonHolder {
        private static EntEventRegister INSTANCE = new EntEventRegister();
    }

    public static EntEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * One Disposable list per subscriber object, shared by all users of the singleton.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    /**
     * Adds two subscriptions per call; the subscriber is cast to UserBottomBasicFunctionPresenter
     * only when an event arrives.
     */
    @Override
    public void registerRxEvent(final Object subscriber) {
        /**
         * 有互动推送
         */
        subscribe(subscriber, Long.valueOf(-1330455998L), AndroidSchedulers
                        .mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
            UserBottomBasicFunctionPresenter userBottomBasicFunctionPresenter= (UserBottomBasicFunctionPresenter)subscriber;
                // The protocol object is forwarded as received, with no check of its concrete
                // type.
                IEntProtocol iEntProtocol = (IEntProtocol)rxEvent.args[0];
                userBottomBasicFunctionPresenter.onEntProtocol(iEntProtocol);
            }
        });

        /**
         * 清屏状态推送
         */
        addDisposable(subscriber, RxUtils.subscribe(RxBus.channel("Default").observe(CleanScreenState.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<CleanScreenState>() {
            // Unlike the tagged subscription, this one has no filter: every CleanScreenState
            // posted on the "Default" channel reaches the presenter.
            @Override public void accept(@NonNull CleanScreenState cleanScreenState) throws Exception {
                UserBottomBasicFunctionPresenter userBottomBasicFunctionPresenter= (UserBottomBasicFunctionPresenter)subscriber;
                userBottomBasicFunctionPresenter.onShareTipEvent(cleanScreenState);
            }
        }));

    }

    /**
     * Unregistering a subscriber that was never registered does nothing, because the list lookup
     * returns null.
     */
    @Override
    public void unRegisterRxEvent(Object subscriber) {
        List<Disposable> disposableList = subscriptions.get(subscriber);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        subscriptions.remove(subscriber);
    }

    // 只接收 tag 相同的 RxEvent，并在给定的 scheduler 上回调
    protected void subscribe(final Object subscriber, final Object tag,
                             Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Filtering happens before observeOn, so non-matching events never reach the main thread.
        addDisposable(subscriber, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override public boolean test(@NonNull RxEvent t) throws Exception {
                                // Matches by value through Long.equals; an event whose tag is a
                                // different boxed type never matches.
                                return t.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                consumer));
    }

    /**
     * Lazily creates the subscriber's list on first use and appends to it afterwards.
     */
    protected void addDisposable(Object subscriber, Disposable disposable) {
        List<Disposable> disposableList = subscriptions.get(subscriber);
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(subscriber, disposableList);
        }
        disposableList.add(disposable);
    }

}
