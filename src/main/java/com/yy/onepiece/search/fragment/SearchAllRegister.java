/*
 * Forwards each DoSearchEvent posted on the "Default" RxBus to a SearchAllFragment's onSearchEvent
 * on the main thread. Subscriptions are kept per target in one shared instance. The fragment keeps
 * receiving events until unRegisterRxEvent disposes its subscriptions.
 */
package com.yy.onepiece.search.fragment;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.search.event.DoSearchEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchAllRegister implements IRxEventRegister {

    private static class InstanceHolder {
        private static SearchAllRegister instance = new SearchAllRegister();
    }

    public static SearchAllRegister getInstance() {
        return SearchAllRegister.InstanceHolder.instance;
    }

    /**
     * Maps each target to its subscriptions. A second registerRxEvent for the same target appends
     * rather than replaces, doubling deliveries.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected SearchAllRegister() {

    }

    @Override
    public void registerRxEvent(final Object target) {
        // observeOn moves delivery to the Android main thread, whatever thread posted the event.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").toObservable(DoSearchEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<DoSearchEvent>() {
            @Override
            public void accept(@NonNull DoSearchEvent event) throws Exception {
                onDoSearch(event);
            }

            // The cast to SearchAllFragment runs per event, so a wrong target type surfaces as
            // ClassCastException at delivery.
            public void onDoSearch(@NonNull DoSearchEvent event) throws Exception {
                ((SearchAllFragment)target).onSearchEvent(event);
            }

        }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> ds = disposables.get(target);
        if (ds != null) {
            for (Disposable d : ds) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            // Clearing, then removing the map entry, leaves no trace of the target, so it can be
            // registered again from scratch.
            ds.clear();
        }
        disposables.remove(target);
    }

    protected void  addDisposable(Object target, Disposable disposable) {
        List<Disposable> ds = disposables.get(target);
        // Creates the list on first use for a target. Later calls for that target reuse the same
        // list.
        if (ds == null) {
            ds = new CopyOnWriteArrayList<>();
            disposables.put(target, ds);
        }
        ds.add(disposable);
    }
}
