/*
 * forwards ProductSelectedEvent objects from the bus named Default to a CouponFragment on the
 * Android main thread. Unlike the tag-based registers, it matches events by class alone, and keeps
 * each target's Disposable in subscriptions so unRegisterRxEvent can dispose it
 */
package com.yy.onepiece.coupon;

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

public class CouponFragmentRxRegister implements IRxEventRegister {
    /**
     * per-target Disposable lists; an entry lives until unRegisterRxEvent removes it
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected CouponFragmentRxRegister() {
    
    }
    
    static private class InstanceHolder {
        private static CouponFragmentRxRegister instance = new CouponFragmentRxRegister();
    }
    
    static public CouponFragmentRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        // one subscription per call, so registering a fragment twice delivers each event to it
        // twice until it is unregistered
        addDisposable(target, RxUtils.subscribe(
                RxBus.getBus("Default")
                        .observe(CouponFragment.ProductSelectedEvent.class)
                        .observeOn(AndroidSchedulers.mainThread()),
                new Consumer<CouponFragment.ProductSelectedEvent>() {
            @Override
            public void accept(@NonNull CouponFragment.ProductSelectedEvent event) throws Exception {
                // the target must be a CouponFragment, or the cast throws ClassCastException on
                // the first event rather than at registration
                CouponFragment f = (CouponFragment)target;
                f.onProductsSelected(event);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = subscriptions.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        subscriptions.remove(target);
    }

    /**
     * creates the target's list on first use. Copy-on-write lets unRegisterRxEvent iterate a
     * snapshot while adds occur
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(disposable);
    }
}
