/*
 * Forwards every CreateResp posted on the RxBus named "Default" to a
 * SellerShopWelfareTaskListDialogFragment target on the Android main thread. The single
 * subscription's Disposable is held under the target until unRegisterRxEvent disposes it and
 * removes the entry.
 */
package com.yy.onepiece.marketingtools;

import com.cynelix.core.shopwelfare.CreateResp;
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

public class SellerShopWelfareTaskListRegister implements IRxEventRegister {

    public static SellerShopWelfareTaskListRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected SellerShopWelfareTaskListRegister() {

    }

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    /**
     * The target is cast only inside the handler, so any Object registers. A target of another
     * type throws ClassCastException when the first CreateResp arrives.
     */
    @Override
    public void registerRxEvent(final Object target) {
		// INTERFACE: (CreateResp resp) onCreateResult
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(CreateResp.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<CreateResp>() {
                    // Other registers in this package also subscribe to CreateResp, so the same
                    // response can also reach registered MarketingToolsDialogFragment or
                    // SellerShopWelfareTaskListPagerFragment targets.
                    @Override
                    public void accept(@NonNull CreateResp resp) throws Exception {
                        ((SellerShopWelfareTaskListDialogFragment) target).
                                onCreateResult(resp);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            // Null or already disposed entries are skipped. The list is then emptied and the key
            // dropped, so a later register starts with a fresh list.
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
        List<Disposable> list = disposablesByTarget.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, list);
        }
        list.add(disposable);
    }

    private static class SingletonHolder {
      private static SellerShopWelfareTaskListRegister INSTANCE = new SellerShopWelfareTaskListRegister();
    }
}
