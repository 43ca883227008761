/*
 * Forwards ProductList objects posted on the "Default" RxBus to a registered target's
 * onProductsSelected, on the Android main thread. Each registration stores its Disposable under
 * the target in a shared map. unRegisterRxEvent disposes and drops everything stored for that
 * target, so each register call needs a matching unregister to stop delivery.
 */
package com.yy.onepiece.lookforgoods.fragment;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.lookforgoods.model.ProductList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CreateQuoteRxRegister implements IRxEventRegister {

    /**
     * Keyed by target object; registering the same target twice stores two Disposables and
     * delivers each ProductList to it twice.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected CreateQuoteRxRegister() {
    }

    public static CreateQuoteRxRegister getInstance() {
        return CreateQuoteRxRegister.InstanceHolder.instance;
    }

    /**
     * Class initialization of the holder creates the single instance on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static CreateQuoteRxRegister instance = new CreateQuoteRxRegister();
    }

    @Override
    public void registerRxEvent(Object target) {
        // The target is cast to CreateQuoteFragment only when an event arrives, so a target of
        // another type is accepted here and fails at delivery.
        addDisposable(target, RxUtils.subscribe(RxBus.get("Default").toObservable(ProductList.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<ProductList>() {
            @Override
            public void accept(@NonNull ProductList productList) throws Exception {
                ((CreateQuoteFragment) target).onProductsSelected(productList);
            }
        }));

    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        List<Disposable> subscriptionList = subscriptions.get(observer);
        if (subscriptionList != null) {
            for (Disposable sub : subscriptionList) {
                if (sub != null && !sub.isDisposed())
                    sub.dispose();
            }
            subscriptionList.clear();
        }
        subscriptions.remove(observer);
    }


    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> subscriptionList = subscriptions.get(observer);
        if (subscriptionList == null) {
            subscriptionList = new CopyOnWriteArrayList<>();
            subscriptions.put(observer, subscriptionList);
        }
        subscriptionList.add(disposable);
    }
}
