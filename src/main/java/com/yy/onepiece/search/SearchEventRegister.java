/*
 * Routes ItemPosition events from the "Default" RxBus to a SearchFragment on the main thread. It
 * keeps each target's subscriptions so that unRegisterRxEvent can dispose them. One shared
 * instance serves every target. Call registerRxEvent before events are expected and
 * unRegisterRxEvent when the target goes away.
 */
package com.yy.onepiece.search;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.search.event.ItemPosition;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchEventRegister implements IRxEventRegister {

    /**
     * The holder class delays creating the singleton until getInstance is first called, and class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static SearchEventRegister instance = new SearchEventRegister();
    }

    public static SearchEventRegister getInstance() {
        return SearchEventRegister.InstanceHolder.instance;
    }

    /**
     * Keyed by the target object. Each list holds every subscription made for that target, so
     * registering the same target twice leaves two live subscriptions and each event reaches it
     * twice.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected SearchEventRegister() {

    }

    @Override
    public void registerRxEvent(final Object target) {
        // The cast to SearchFragment happens only when an event arrives, so a target of another
        // type fails at delivery time, not here.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").toObservable(ItemPosition.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<ItemPosition>() {
            @Override
            public void accept(@NonNull ItemPosition position) throws Exception {
                onSearchEvent(position);
            }

            public void onSearchEvent(@NonNull ItemPosition position) throws Exception {
                ((SearchFragment)target).onTabEvent(position);
            }

        }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> ds = disposables.get(target);
        if (ds != null) {
            for (Disposable d : ds) {
                // Entries already disposed are skipped, so disposing twice is avoided.
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            ds.clear();
        }
        // Removing the entry lets a later registerRxEvent for the same target start with a fresh
        // list.
        disposables.remove(target);
    }

    protected void  addDisposable(Object target, Disposable disposable) {
        List<Disposable> ds = disposables.get(target);
        if (ds == null) {
            ds = new CopyOnWriteArrayList<>();
            disposables.put(target, ds);
        }
        ds.add(disposable);
    }
}
