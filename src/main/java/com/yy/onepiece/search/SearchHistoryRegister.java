/*
 * Subscribes a SearchPresenter to four kinds of RxEvent from RxEventCenter, each selected by its
 * own numeric tag. It unpacks each event's args array by position into a presenter call on the
 * main thread. All four subscriptions are stored under the target, so one unRegisterRxEvent call
 * disposes them together. The single instance keeps a separate list for each target, so
 * unregistering one presenter leaves the others subscribed.
 */
package com.yy.onepiece.search;

import com.cynelix.core.search.model.SearchHistory;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchHistoryRegister implements IRxEventRegister {

    private static class InstanceHolder {
        private static SearchHistoryRegister instance = new SearchHistoryRegister();
    }

    public static SearchHistoryRegister getInstance() {
        return SearchHistoryRegister.InstanceHolder.instance;
    }

    /**
     * One list per target, created on the first addDisposable. A full registerRxEvent adds four
     * entries to it.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected SearchHistoryRegister() {

    }

    @Override
    public void registerRxEvent(final Object target) {
        // args[0] must be a SearchHistory, which is passed to the presenter's
        // onSearchHistoryChanged.
        subscribe(target, Long.valueOf(-1795485221L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onSearchHistoryItemAdded(rxEvent);
            }

            public void onSearchHistoryItemAdded(@NonNull RxEvent rxEvent) throws Exception {
                ((SearchPresenter)target).onSearchHistoryChanged((SearchHistory)rxEvent.args[0]);
            }
        });

        subscribe(target, Long.valueOf(-1846179496L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onHistoryLoaded(rxEvent);
            }

            // Expects args laid out as Boolean, List, Boolean and passes them to
            // onHotSearchResult. A null Boolean throws NullPointerException when it is unboxed.
            public void onHistoryLoaded(@NonNull RxEvent rxEvent) throws Exception {
                ((SearchPresenter)target).onHotSearchResult(((Boolean)rxEvent.args[0]).booleanValue(), (List)rxEvent.args[1], ((Boolean)rxEvent.args[2]).booleanValue());
            }
        });

        subscribe(target, Long.valueOf(-295360743L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onHistoryUpdated(rxEvent);
            }

            // Uses the same Boolean, List, Boolean layout as above, passed to onRecommendResult.
            public void onHistoryUpdated(@NonNull RxEvent rxEvent) throws Exception {
                ((SearchPresenter)target).onRecommendResult(((Boolean)rxEvent.args[0]).booleanValue(), (List)rxEvent.args[1], ((Boolean)rxEvent.args[2]).booleanValue());
            }
        });

        subscribe(target, Long.valueOf(2072890978L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onSuggestionChanged(rxEvent);
            }

            // Expects Boolean, String, String. Casting null to String yields null, so a null
            // string reaches onDefaultSearchResult unchanged.
            public void onSuggestionChanged(@NonNull RxEvent rxEvent) throws Exception {
                ((SearchPresenter)target).onDefaultSearchResult(((Boolean)rxEvent.args[0]).booleanValue(), (String)rxEvent.args[1], (String)rxEvent.args[2]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target that was never registered, nothing is disposed and only the remove runs.
        List<Disposable> ds = disposables.get(target);
        if (ds != null) {
            for (Disposable d : ds) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            ds.clear();
        }
        disposables.remove(target);
    }

    // Delivers only the RxEvents whose tag equals the given key.
    protected void subscribe(Object target, final Object key, Scheduler scheduler, Consumer<RxEvent> onNext) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return matchesKey(rxEvent);
                    }

                    public boolean matchesKey(@NonNull RxEvent rxEvent) throws Exception {
                        // key is a Long, and Long.equals matches only another Long of the same
                        // value, so a tag stored as an Integer with the same number is filtered
                        // out.
                        return rxEvent.tag.equals(key);
                    }
                })
                .observeOn(scheduler), onNext));
    }

    protected void  addDisposable(Object target, Disposable disposable) {
        List<Disposable> ds = disposables.get(target);
        if (ds == null) {
            // CopyOnWriteArrayList lets the loop in unRegisterRxEvent iterate without
            // ConcurrentModificationException even if addDisposable runs at the same moment.
            ds = new CopyOnWriteArrayList<>();
            disposables.put(target, ds);
        }
        ds.add(disposable);
    }
}
