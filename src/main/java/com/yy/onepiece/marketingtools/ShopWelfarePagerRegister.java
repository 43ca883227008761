/*
 * Routes three event classes from the RxBus named "Default" to a ShopWelfarePagerFragment target
 * on the Android main thread: task info, task-finish broadcasts and user status change broadcasts.
 * registerRxEvent opens one subscription per class, and addDisposable files each Disposable under
 * the target. unRegisterRxEvent disposes them together and removes the target from
 * disposablesByTarget.
 */
package com.yy.onepiece.marketingtools;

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

public class ShopWelfarePagerRegister implements IRxEventRegister {

    public static ShopWelfarePagerRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected ShopWelfarePagerRegister() {

    }

    /**
     * This map is shared by every target registered on the one instance, and ConcurrentHashMap
     * throws NullPointerException for a null target key.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object target) {
		// INTERFACE: (ShopWelfareTaskInfo info) onTaskInfoEvent
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(ShopWelfareTaskInfo.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<ShopWelfareTaskInfo>() {
                    // Each handler casts target when its event arrives, so a target that is not a
                    // ShopWelfarePagerFragment fails only at delivery, with ClassCastException.
                    @Override
                    public void accept(@NonNull ShopWelfareTaskInfo info) throws Exception {
                        ((ShopWelfarePagerFragment) target).
                                onTaskInfoEvent(info);
                    }
                }));
		// INTERFACE: (ShopWelfareProtocol.TaskFinishBc bc) onShopWelfareEvent
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(ShopWelfareProtocol.TaskFinishBc.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<ShopWelfareProtocol.TaskFinishBc>() {
                    // TaskFinishBc is delivered here to onShopWelfareEvent.
                    // ShopWelfareTaskRegister and SellerShopWelfareTaskListPagerRegister subscribe
                    // to the same class for their own targets.
                    @Override
                    public void accept(@NonNull ShopWelfareProtocol.TaskFinishBc bc) throws Exception {
                        ((ShopWelfarePagerFragment) target).
                                onShopWelfareEvent(bc);
                    }
                }));
		// INTERFACE: (ShopWelfareProtocol.UserStatusChangeBc jb) onShopWelfareUpdateEvent
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(ShopWelfareProtocol.UserStatusChangeBc.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<ShopWelfareProtocol.UserStatusChangeBc>() {
                    // observeOn hands this call to the main thread regardless of which thread
                    // posted the UserStatusChangeBc.
                    @Override
                    public void accept(@NonNull ShopWelfareProtocol.UserStatusChangeBc jb) throws Exception {
                        ((ShopWelfarePagerFragment) target).
                                onShopWelfareUpdateEvent(jb);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // A target with no list, whether never registered or already unregistered, only reaches
        // the remove below.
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
        // Creates the target's CopyOnWriteArrayList lazily. With three subscriptions per register
        // call, one call leaves three entries here.
        List<Disposable> list = disposablesByTarget.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, list);
        }
        list.add(disposable);
    }

    private static class SingletonHolder {
      private static ShopWelfarePagerRegister INSTANCE = new ShopWelfarePagerRegister();
    }
}
