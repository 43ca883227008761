/*
 * Connects a SearchProductPresenter to three streams: DoSearchEvent posts from the "Default"
 * RxBus, and two tagged RxEventCenter events carrying product attribute and product search
 * responses. Every consumer runs on the main thread and casts the target to SearchProductPresenter
 * only when an event arrives. All three disposables are kept under the target in the shared
 * instance, so unRegisterRxEvent stops them together.
 */
package com.yy.onepiece.search.presenter;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.search.event.DoSearchEvent;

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

public class SearchResultRegister implements IRxEventRegister {

    private static class InstanceHolder {
        private static SearchResultRegister instance = new SearchResultRegister();
    }

    public static SearchResultRegister getInstance() {
        return SearchResultRegister.InstanceHolder.instance;
    }

    /**
     * After one registerRxEvent, the target's list holds three disposables. A repeat registration
     * appends three more.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected SearchResultRegister() {

    }

    @Override
    public void registerRxEvent(final Object target) {
        // Unfiltered: each DoSearchEvent on the bus reaches onDoSearchEvent, whatever its text or
        // mode.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").toObservable(DoSearchEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<DoSearchEvent>() {
            @Override
            public void accept(@NonNull DoSearchEvent event) throws Exception {
                onDoSearch(event);
            }

            public void onDoSearch(@NonNull DoSearchEvent event) throws Exception {
                ((SearchProductPresenter)target).onDoSearchEvent(event);
            }

        }));


        // Only RxEvents tagged with this Long reach this consumer. Any other tag is dropped by the
        // filter in subscribe.
        subscribe(target, Long.valueOf(860191327L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onSearchResultsLoaded(rxEvent);
            }

            // Expects args of Boolean, String, List and passes them to
            // onSearchProductAttributesRsp. A fourth element, if present, is ignored.
            public void onSearchResultsLoaded(@NonNull RxEvent rxEvent) throws Exception {
                ((SearchProductPresenter)target).onSearchProductAttributesRsp(((Boolean)rxEvent.args[0]).booleanValue(), (String)rxEvent.args[1], (List)rxEvent.args[2]);
            }
        });
        // This second tag is filtered independently, so one RxEvent can match at most one of the
        // two tagged consumers.
        subscribe(target, Long.valueOf(-1661652001L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onSearchResultsUpdated(rxEvent);
            }

            // Expects Boolean, String, List, Boolean. For example, {true, "", list, true} becomes
            // onSearchProductRsp(true, "", list, true). Unboxing a null Boolean throws
            // NullPointerException.
            public void onSearchResultsUpdated(@NonNull RxEvent rxEvent) throws Exception {
                ((SearchProductPresenter)target).onSearchProductRsp(((Boolean)rxEvent.args[0]).booleanValue(), (String)rxEvent.args[1], (List)rxEvent.args[2], ((Boolean)rxEvent.args[3]).booleanValue());
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> ds = disposables.get(target);
        if (ds != null) {
            for (Disposable d : ds) {
                if (d != null && !d.isDisposed()) {
                    // Already-disposed entries are skipped rather than disposed again.
                    d.dispose();
                }
            }
            ds.clear();
        }
        // Removing the cleared entry means a later registerRxEvent for this target starts over
        // with a new list.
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
                        // Long.equals requires a Long argument of equal value, so a tag of another
                        // boxed type never matches.
                        return rxEvent.tag.equals(key);
                    }
                })
                .observeOn(scheduler), onNext));
    }

    protected void  addDisposable(Object target, Disposable disposable) {
        List<Disposable> ds = disposables.get(target);
        if (ds == null) {
            ds = new CopyOnWriteArrayList<>();
            // CopyOnWriteArrayList keeps the iteration in unRegisterRxEvent from throwing
            // ConcurrentModificationException if an add happens during it.
            disposables.put(target, ds);
        }
        ds.add(disposable);
    }
}
