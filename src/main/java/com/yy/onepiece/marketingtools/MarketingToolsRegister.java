/*
 * Connects a MarketingToolsDialogFragment target to two sources, both handled on the Android main
 * thread: one tagged RxEvent from RxEventCenter, matched by subscribe, and every CreateResp object
 * posted on the RxBus named "Default". Both Disposables go into the target's list through
 * addDisposable, and unRegisterRxEvent disposes them together and removes the target's entry.
 */
package com.yy.onepiece.marketingtools;

import com.cynelix.core.shopwelfare.CreateResp;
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

public class MarketingToolsRegister implements IRxEventRegister {

    public static MarketingToolsRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected MarketingToolsRegister() {

    }

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object target) {
      	// INTERFACE: (String orderId) onRechargeNotify
        subscribe(target, (long) 1813987845,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // A null args[0] reaches onRechargeNotify as null, while any non-String value
                    // throws ClassCastException here.
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((MarketingToolsDialogFragment) target).
                                onRechargeNotify((String) rxEvent.args[0]);
                    }
                });
		// INTERFACE: (CreateResp resp) onCreateResult
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(CreateResp.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<CreateResp>() {
                    // This subscription is chosen by class, not tag, so every CreateResp on the
                    // "Default" bus lands here. SellerShopWelfareTaskListRegister and
                    // SellerShopWelfareTaskListPagerRegister subscribe to the same class on the
                    // same bus for their own targets.
                    @Override
                    public void accept(@NonNull CreateResp resp) throws Exception {
                        ((MarketingToolsDialogFragment) target).
                                onCreateResult(resp);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Entries that are null or already disposed are skipped. The rest are disposed
                // before the list is cleared and the key removed.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

      protected void subscribe(final Object target,
                             final Object tag,
                             Scheduler scheduler,
                             Consumer<RxEvent> onNext) {
        // Only the recharge handler takes this path; the CreateResp subscription skips the tag
        // filter and calls addDisposable directly.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNext));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = disposablesByTarget.get(target);
        // The first disposable for a target creates its list and later ones append, so both
        // subscriptions from one register call share a list.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, list);
        }
        list.add(disposable);
    }

    private static class SingletonHolder {
      private static MarketingToolsRegister INSTANCE = new MarketingToolsRegister();
    }
}
