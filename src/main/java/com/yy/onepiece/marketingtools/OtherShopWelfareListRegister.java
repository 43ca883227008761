/*
 * Delivers each ShopWelfareProtocol.JoinUserLimitBc posted on the RxBus named "Default" to an
 * OtherShopWelfareListDialog target on the Android main thread. registerRxEvent stores the one
 * subscription's Disposable under the target through addDisposable, and unRegisterRxEvent disposes
 * it and removes the target's entry.
 */
package com.yy.onepiece.marketingtools;

import com.cynelix.core.shopwelfare.ShopWelfareProtocol;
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

public class OtherShopWelfareListRegister implements IRxEventRegister {

    public static OtherShopWelfareListRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected OtherShopWelfareListRegister() {

    }

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    /**
     * Registering the same target twice adds a second subscription to its list, so each broadcast
     * is delivered twice until unRegisterRxEvent disposes both.
     */
    @Override
    public void registerRxEvent(final Object target) {
		// INTERFACE: (ShopWelfareProtocol.JoinUserLimitBc jb) onShopWelfareEvent
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(ShopWelfareProtocol.JoinUserLimitBc.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<ShopWelfareProtocol.JoinUserLimitBc>() {
                    // observeOn moves this call to the main thread whatever thread posted the
                    // broadcast. The cast to OtherShopWelfareListDialog is checked only here.
                    @Override
                    public void accept(@NonNull ShopWelfareProtocol.JoinUserLimitBc jb) throws Exception {
                        ((OtherShopWelfareListDialog) target).
                                onShopWelfareEvent(jb);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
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

    /**
     * Every Disposable enters through here, since this class has no tag-filtered subscribe helper.
     * A null target fails in the ConcurrentHashMap lookup.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = disposablesByTarget.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, list);
        }
        list.add(disposable);
    }

    private static class SingletonHolder {
      private static OtherShopWelfareListRegister INSTANCE = new OtherShopWelfareListRegister();
    }
}
