/*
 * Forwards explosion-change events from the "Default" RxBus to an explosion list fragment.
 * registerRxEvent subscribes by event type, observes on the Android main thread, and stores the
 * Disposable per observer through addDisposable. unRegisterRxEvent disposes the observer's
 * subscriptions and removes its entry. ChooseToBeExplosionRxRegister listens to the same bus and
 * type.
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
 * Forwards explosion change events from the default bus to an ExplosionListFragment.
 */
public class ExplosionListRxRegister implements IRxEventRegister {

    /**
     * Observer-to-Disposables map, keyed by equals, so unregistration needs the registered object.
     */
    protected Map<Object, List<Disposable>> registrations = new ConcurrentHashMap<>();

    protected ExplosionListRxRegister() {
    }

    private static class InstanceHolder {
        /**
         * Initialised once on the first getInstance call and shared afterwards.
         */
        private static ExplosionListRxRegister INSTANCE = new ExplosionListRxRegister();
    }

    public static ExplosionListRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // The observer must be an ExplosionListFragment; the cast runs per event. Registering
        // twice yields two subscriptions and duplicate deliveries.
        addDisposable(observer, RxUtils.subscribe(RxBus.get("Default").toObservable(ExplosionChangedEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), new Consumer<ExplosionChangedEvent>() {
            @Override
            public void accept(@NonNull ExplosionChangedEvent explosionChangedEvent) throws Exception {
                handleEvent(explosionChangedEvent);
            }

            public void handleEvent(@NonNull ExplosionChangedEvent explosionChangedEvent) throws Exception {
                ((ExplosionListFragment) observer).onExplosionEvent(explosionChangedEvent);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Null means no subscriptions were recorded for this target.
        List<Disposable> lists = registrations.get(target);
        if (lists != null) {
            // Copy-on-write iteration uses a snapshot, so additions during disposal are not seen.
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
        // Creates the list on the observer's first Disposable and appends afterwards.
        List<Disposable> lists = registrations.get(observer);
        if (lists == null) {
            lists = new CopyOnWriteArrayList<>();
            registrations.put(observer, lists);
        }
        lists.add(disposable);
    }
}
