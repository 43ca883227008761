/*
 * Subscribes a WatchLiveViewPagerContainer to a single tagged RxEvent and calls
 * onMultiMicStateChanged on the Android main thread when it arrives. The Disposable is stored per
 * target in disposablesByKey, and unRegisterRxEvent disposes it and removes the entry. It repeats
 * the structure of the other register: one lazily created singleton, filtering by tag equality,
 * and a lazily created list for each target.
 */
package com.yy.onepiece.watchlive;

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

public class WatchLiveViewPagerRxRegister implements IRxEventRegister {

    /**
     * Keyed by the target, so a null target throws in ConcurrentHashMap, and the target stays
     * referenced until it is unregistered.
     */
    protected Map<Object, List<Disposable>> disposablesByKey = new ConcurrentHashMap<>();

    protected WatchLiveViewPagerRxRegister() {
    }

    public static WatchLiveViewPagerRxRegister getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static WatchLiveViewPagerRxRegister instance = new WatchLiveViewPagerRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Only events whose tag equals this Long reach the container; event.args is not read.
        subscribe(target, -1045419926L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((WatchLiveViewPagerContainer) target).onMultiMicStateChanged();
                    }
                });
    }

    /**
     * Disposes the target's live subscriptions, then drops its entry; an unregistered target
     * changes nothing.
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        final List<Disposable> disposables = disposablesByKey.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByKey.remove(target);
    }

    protected void subscribe(Object target, final Object tag,
                             Scheduler scheduler, Consumer<RxEvent> subscriber) {
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent event) throws Exception {
                                // A boxed Long tag matches only an equal Long, and a null
                                // event.tag throws here.
                                return event.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                subscriber));
    }

    /**
     * Creates the list on a target's first subscription and appends to it after that.
     */
    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> disposables = disposablesByKey.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByKey.put(target, disposables);
        }
        disposables.add(d);
    }
}
