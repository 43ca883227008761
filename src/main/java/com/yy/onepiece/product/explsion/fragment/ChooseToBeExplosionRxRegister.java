/*
 * Forwards explosion-change events from the "Default" RxBus to a fragment that chooses explosions.
 * registerRxEvent subscribes by event type instead of filtering on a tag, observes on the Android
 * main thread, and records the Disposable through addDisposable. unRegisterRxEvent disposes and
 * drops that observer's list. ExplosionListRxRegister subscribes to the same bus and type.
 */
package com.yy.onepiece.product.explsion.fragment;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.product.explsion.presenter.CreateOrEditExplosionPresenter.ExplosionChangedEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards explosion change events from the default bus to a ChooseToBeExplosionFragment.
 */
public class ChooseToBeExplosionRxRegister implements IRxEventRegister {

    /**
     * Maps observers to their Disposables by equals; unregister with the registered instance.
     */
    protected Map<Object, List<Disposable>> registrations = new ConcurrentHashMap<>();

    protected ChooseToBeExplosionRxRegister() {
    }

    private static class InstanceHolder {
        /**
         * Built once when getInstance first loads this holder, and shared by every caller.
         */
        private static ChooseToBeExplosionRxRegister INSTANCE = new ChooseToBeExplosionRxRegister();
    }

    public static ChooseToBeExplosionRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // The observer must be a ChooseToBeExplosionFragment, cast only when an event arrives.
        // Each call opens another subscription, so double registration doubles deliveries.
        addDisposable(observer, RxUtils.subscribe(RxBus.get("Default").toObservable(ExplosionChangedEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), new Consumer<ExplosionChangedEvent>() {
            @Override
            public void accept(@NonNull ExplosionChangedEvent explosionChangedEvent) throws Exception {
                handleEvent(explosionChangedEvent);
            }

            public void handleEvent(@NonNull ExplosionChangedEvent explosionChangedEvent) throws Exception {
                ((ChooseToBeExplosionFragment) observer).onExplosionChanged(explosionChangedEvent);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Never-registered targets give null and skip the disposal loop.
        List<Disposable> lists = registrations.get(target);
        if (lists != null) {
            // Iterates a copy-on-write snapshot, so concurrent adds cannot break the loop.
            for (Disposable disposable : lists) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            lists.clear();
        }
        registrations.remove(target);
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        // First Disposable creates the observer's list; later ones are appended.
        List<Disposable> lists = registrations.get(observer);
        if (lists == null) {
            lists = new CopyOnWriteArrayList<>();
            registrations.put(observer, lists);
        }
        lists.add(disposable);
    }
}
