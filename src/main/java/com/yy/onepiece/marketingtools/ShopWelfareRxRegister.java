/*
 * Subscribes a ShopWelfareTaskDialogFragment to two broadcast types on the "Default" RxBus and
 * keeps the resulting subscriptions per target so they can be torn down together. registerRxEvent
 * creates both subscriptions, with delivery on the Android main thread, and addDisposable files
 * each one under its target. unRegisterRxEvent disposes that target's list and drops its map
 * entry. The register is one shared instance reached through getInstance, so the map holds entries
 * for every target currently registered.
 */
package com.yy.onepiece.marketingtools;

import com.cynelix.core.shopwelfare.ShopWelfareProtocol.TaskFinishBc;
import com.cynelix.core.shopwelfare.ShopWelfareProtocol.UserStatusChangeBc;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShopWelfareRxRegister implements IRxEventRegister {
    /**
     * Keyed by the registered object, and each value lists the subscriptions made for it.
     * Unregistering one target therefore leaves other targets' subscriptions running.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap();

    protected ShopWelfareRxRegister() {
    }

    public static ShopWelfareRxRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // target must be a ShopWelfareTaskDialogFragment. The cast happens inside each consumer,
        // so a wrong type is only caught when the first event is delivered, not at registration.
        addDisposable(target, RxUtils.subscribe(RxBus.get("Default").observe(TaskFinishBc.class).observeOn(AndroidSchedulers.mainThread()),
				new Consumer<TaskFinishBc>() {
					@Override
					public void accept(@NonNull TaskFinishBc taskFinishBc) throws Exception {
						((ShopWelfareTaskDialogFragment) target).onTaskFinishEvent(taskFinishBc);
					}
				}));
		addDisposable(target, RxUtils.subscribe(RxBus.get("Default").observe(UserStatusChangeBc.class).observeOn(AndroidSchedulers.mainThread()),
				new Consumer<UserStatusChangeBc>() {
					@Override
					public void accept(@NonNull UserStatusChangeBc userStatusChangeBc) throws Exception {
						((ShopWelfareTaskDialogFragment) target).onTaskRefreshEvent(userStatusChangeBc);
					}
				}));

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> ds = (List) this.disposables.get(target);
        if (ds != null) {
            Iterator iterator = ds.iterator();

            while (iterator.hasNext()) {
                Disposable d = (Disposable) iterator.next();
                // Skips null entries and subscriptions that are already disposed. A second call
                // for the same target finds no list and only repeats the harmless remove.
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }

            ds.clear();
        }

        this.disposables.remove(target);
    }

    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> ds = (List) this.disposables.get(target);
        // The first subscription for a target creates its list and later ones append. Registering
        // the same target twice leaves four subscriptions, and each event reaches it twice.
        if (ds == null) {
            ds = new CopyOnWriteArrayList();
            this.disposables.put(target, ds);
        }

        ((List) ds).add(d);
    }

    /**
     * The instance is created when getInstance first touches this holder class, relying on the
     * JVM's class initialisation to build it once.
     */
    private static class SingletonHolder {
        private static ShopWelfareRxRegister instance = new ShopWelfareRxRegister();

    }
}
