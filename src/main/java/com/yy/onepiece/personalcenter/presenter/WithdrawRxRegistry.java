/*
 * Delivers one tagged event from RxEventCenter, a map of user ids to phone binding and real-name
 * status, to an OnePieceGoldenShowPresenter's onShopStatusChanged on the Android main thread.
 * registerRxEvent subscribes through subscribeEvent, and addDisposable keeps the Disposable under
 * the observer. unRegisterRxEvent disposes it and drops the observer, and getInstance returns the
 * one lazily made instance.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.shop.BindPhoneAndRealNameStatus;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.RxUtils;
import com.yy.common.yyp.Uint64;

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

public class WithdrawRxRegistry  implements IRxEventRegister {

    protected WithdrawRxRegistry() {
    }

    public static WithdrawRxRegistry getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static WithdrawRxRegistry instance = new WithdrawRxRegistry();
    }

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object observer) {
        // MyIncomeRxRegistry routes this same tag to MyIncomePresenter.onShopNotify, so a single
        // shop status event reaches both presenters when both are registered. The map cast is
        // unchecked, so wrong key or value types only surface where the entries are used.
        subscribeEvent(observer, Long.valueOf(880673920L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((OnePieceGoldenShowPresenter)observer).onShopStatusChanged(
                    (Map<Uint64, BindPhoneAndRealNameStatus>)event.args[0]
                    
                );
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        List<Disposable> disposables = subscriptions.get(observer);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    // Already disposed entries are skipped. The list is cleared and the key
                    // removed, so a second unRegisterRxEvent call for the same observer finds
                    // nothing and does nothing.
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(observer);
    }

    protected void subscribeEvent(Object observer, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // only events carrying the given tag reach the consumer
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                       return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(observer);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(observer, disposables);
        }
        disposables.add(disposable);
    }
}
