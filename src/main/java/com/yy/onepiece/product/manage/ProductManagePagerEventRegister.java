/*
 * Subscribes a ProductManagePagerFragment to ProductManagePagerFragmentEvent objects from the
 * "Default" RxBus, delivered to onPagerEvent on the Android main thread. The resulting Disposable
 * is filed under the fragment, so unRegisterRxEvent can dispose it and drop the entry. Unlike the
 * other registers, it has no tag-based subscribeEvent helper and builds its single subscription
 * directly.
 */
package com.yy.onepiece.product.manage;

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

public class ProductManagePagerEventRegister implements IRxEventRegister {

    /**
     * The holder class is initialised on the first getInstance call, and that initialisation
     * creates the one instance.
     */
    private static class InstanceHolder {
        private static ProductManagePagerEventRegister instance = new ProductManagePagerEventRegister();
    }

    public static ProductManagePagerEventRegister getInstance(){
        return InstanceHolder.instance;
    }

    protected ProductManagePagerEventRegister(){
    }

    /**
     * Maps each target to its Disposables; the entry keeps the target reachable until
     * unregistering.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    @Override
    public void registerRxEvent(final Object target) {

        // The target must be a ProductManagePagerFragment. A second registration for the same
        // target adds another subscription, and each event is then delivered twice.
        addDisposable(target, RxUtils
            .subscribe(RxBus.getBus("Default").toObservable(ProductManagePagerFragment.ProductManagePagerFragmentEvent.class)
                   .observeOn(AndroidSchedulers.mainThread()), new Consumer<ProductManagePagerFragment.ProductManagePagerFragmentEvent>() {
                @Override
                public void accept(
                        @NonNull ProductManagePagerFragment.ProductManagePagerFragmentEvent fragmentEvent)
                        throws Exception {
                    ((ProductManagePagerFragment)target).onPagerEvent(fragmentEvent);
                }
            }));

    }


    @Override
    public void unRegisterRxEvent(Object target) {
        // Null for an unregistered target, so the call only runs the no-op remove.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Only live subscriptions are disposed; null and already-ended entries are
                // skipped.
                if (disposable == null || disposable.isDisposed()) {
                    continue;
                }
                disposable.dispose();
            }
            disposables.clear();
        }
        subscriptions.remove(target);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(target);
        // Creates the target's list on its first subscription, before the Disposable is added.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
