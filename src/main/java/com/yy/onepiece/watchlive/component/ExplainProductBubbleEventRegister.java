/*
 * registerRxEvent and unRegisterRxEvent must be called in pairs with the same target object,
 * because the subscriptions map keyed by that object is the only link between the live
 * subscription and its disposal.
 */
package com.yy.onepiece.watchlive.component;

import com.cynelix.core.product.ProductProtocols;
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

/**
 * Registers an ExplainProductBubbleComponent for ExplainProductBc messages on the "Default"
 * bus and keeps the Disposable per target.
 */
public class ExplainProductBubbleEventRegister implements IRxEventRegister {

    /**
     * Per-target Disposables. Keys are matched with equals and hashCode, so unregistering needs a
     * target equal to the one that was registered.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected ExplainProductBubbleEventRegister() {

    }

    public static ExplainProductBubbleEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Each call adds one more subscription for the target, so a repeated call without
     * unregistering makes the handler run twice per message.
     */
    @Override
    public void registerRxEvent(final Object target) {

        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(ProductProtocols.ExplainProductBc.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<ProductProtocols.ExplainProductBc>() {
            // The target is cast only when a message arrives, so a target of another type fails at
            // that point.
            @Override
            public void accept(@NonNull ProductProtocols.ExplainProductBc item) throws Exception {

                ((ExplainProductBubbleComponent) target).onExplainProductEvent(item);
            }
        }));
    }

    /**
     * A target with no entry is a no-op; the loop skips disposables that are already disposed.
     */
    @Override
    public void unRegisterRxEvent(Object object) {

        List<Disposable> list = subscriptions.get(object);
        if (null != list) {
            for (Disposable disposable : list) {
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        subscriptions.remove(object);
    }

    /**
     * The list is created on first add, and the copy-on-write list allows iteration during
     * concurrent adds.
     */
    protected void addDisposable(Object target, Disposable value) {

        List<Disposable> list = subscriptions.get(target);
        if (null == list) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(value);
    }

    /**
     * Built once, when getInstance first loads this holder class.
     */
    private static class SingletonHolder {
        private static ExplainProductBubbleEventRegister instance = new ExplainProductBubbleEventRegister();
    }
}
