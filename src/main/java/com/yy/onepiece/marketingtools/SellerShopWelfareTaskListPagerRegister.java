/*
 * Routes three event classes from the RxBus named "Default", CreateResp, ShopWelfareTaskInfo and
 * ShopWelfareProtocol.TaskFinishBc, to matching handlers of a
 * SellerShopWelfareTaskListPagerFragment target on the Android main thread. addDisposable files
 * each subscription's Disposable under the target, and unRegisterRxEvent disposes the whole set at
 * once.
 */
package com.yy.onepiece.marketingtools;

import com.cynelix.core.shopwelfare.CreateResp;
import com.cynelix.core.shopwelfare.ShopWelfareProtocol;
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SellerShopWelfareTaskListPagerRegister implements IRxEventRegister {

    public static SellerShopWelfareTaskListPagerRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected SellerShopWelfareTaskListPagerRegister() {

    }

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    /**
     * Each call opens three subscriptions. Repeating the call for a target without unregistering
     * doubles each one, so every event of the three classes would arrive twice.
     */
    @Override
    public void registerRxEvent(final Object target) {
		// INTERFACE: (CreateResp resp) onCreateResult
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(CreateResp.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<CreateResp>() {
                    // MarketingToolsRegister and SellerShopWelfareTaskListRegister also subscribe
                    // to CreateResp on this bus, each feeding its own target type.
                    @Override
                    public void accept(@NonNull CreateResp resp) throws Exception {
                        ((SellerShopWelfareTaskListPagerFragment) target).
                                onCreateResult(resp);
                    }
                }));
		// INTERFACE: (ShopWelfareTaskInfo info) onTaskInfoEvent
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(ShopWelfareTaskInfo.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<ShopWelfareTaskInfo>() {
                    // ShopWelfarePagerRegister and ShopWelfareTaskRegister subscribe to
                    // ShopWelfareTaskInfo and TaskFinishBc on the same bus as well.
                    @Override
                    public void accept(@NonNull ShopWelfareTaskInfo info) throws Exception {
                        ((SellerShopWelfareTaskListPagerFragment) target).
                                onTaskInfoEvent(info);
                    }
                }));
		// INTERFACE: (ShopWelfareProtocol.TaskFinishBc bc) onTaskFinishEvent
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(ShopWelfareProtocol.TaskFinishBc.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<ShopWelfareProtocol.TaskFinishBc>() {
                    // Here TaskFinishBc goes to onTaskFinishEvent, while ShopWelfarePagerRegister
                    // and ShopWelfareTaskRegister hand the same class to methods named
                    // onShopWelfareEvent.
                    @Override
                    public void accept(@NonNull ShopWelfareProtocol.TaskFinishBc bc) throws Exception {
                        ((SellerShopWelfareTaskListPagerFragment) target).
                                onTaskFinishEvent(bc);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // A missing list means nothing is recorded for this target, and the remove still runs.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // A new target gets an empty CopyOnWriteArrayList on its first disposable. Iterating that
        // list in unRegisterRxEvent does not fail if another thread appends.
        List<Disposable> list = disposablesByTarget.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, list);
        }
        list.add(disposable);
    }

    private static class SingletonHolder {
      private static SellerShopWelfareTaskListPagerRegister INSTANCE = new SellerShopWelfareTaskListPagerRegister();
    }
}
