/*
 * Forwards two event classes from the RxBus named "Default", SellerOpenResultEvent and
 * SellerEndGoldenLuckyDrawEvent, to a SellerGoldenLuckyDrawListDialogFragment target on the
 * Android main thread. registerRxEvent opens one subscription per class, and addDisposable stores
 * both in the target's list. unRegisterRxEvent therefore ends them together, and neither can be
 * stopped alone through this class.
 */
package com.yy.onepiece.marketingtools;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.marketingtools.bean.SellerEndGoldenLuckyDrawEvent;
import com.yy.onepiece.marketingtools.bean.SellerOpenResultEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SellerGoldenLuckyDrawRegister implements IRxEventRegister {

    public static SellerGoldenLuckyDrawRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected SellerGoldenLuckyDrawRegister() {

    }

    /**
     * Values are the CopyOnWriteArrayLists built by addDisposable, keyed by each target's equals
     * and hashCode.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object target) {

		// INTERFACE: (SellerOpenResultEvent event) onOpenResult
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(SellerOpenResultEvent.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<SellerOpenResultEvent>() {
                    // The fragment cast happens per event, so a wrong target type shows up only
                    // when the first open-result or end event is delivered.
                    @Override
                    public void accept(@NonNull SellerOpenResultEvent event) throws Exception {
                        ((SellerGoldenLuckyDrawListDialogFragment) target).
                                onOpenResult(event);
                    }
                }));
		// INTERFACE: (SellerEndGoldenLuckyDrawEvent event) onLuckyDrawEnd
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(SellerEndGoldenLuckyDrawEvent.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<SellerEndGoldenLuckyDrawEvent>() {
                    // Each subscription is recorded as soon as it is created, so the first one
                    // stays removable by unRegisterRxEvent even if setting up this one throws.
                    @Override
                    public void accept(@NonNull SellerEndGoldenLuckyDrawEvent event) throws Exception {
                        ((SellerGoldenLuckyDrawListDialogFragment) target).
                                onLuckyDrawEnd(event);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // A target with no recorded list skips straight to the remove. Otherwise each live
        // subscription is disposed before the list is emptied.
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
        List<Disposable> list = disposablesByTarget.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, list);
        }
        list.add(disposable);
    }

    private static class SingletonHolder {
      private static SellerGoldenLuckyDrawRegister INSTANCE = new SellerGoldenLuckyDrawRegister();
    }
}
