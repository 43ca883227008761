/*
 * Connects a DepositRecordPresenter to the shared RxEventCenter stream with one subscription.
 * Events whose tag equals a fixed Long are delivered on the Android main thread, and their four
 * positional args are cast and passed to onRecordsLoaded. The Disposable is kept under the target
 * in a concurrent map of copy-on-write lists. unRegisterRxEvent disposes everything kept for that
 * target and drops its entry. Calling registerRxEvent twice for one target delivers each event
 * twice until unregistration.
 */
package com.yy.onepiece.personalcenter.presenter;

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

public class DepositRecordEventRegister implements IRxEventRegister {
    /**
     * Keyed by registered target; each value lists the Disposables created for that target.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    private static class DepositRecordEventRegisterHolder {
        private static DepositRecordEventRegister instance = new DepositRecordEventRegister();
    }

    protected DepositRecordEventRegister() {

    }

    public static DepositRecordEventRegister getInstance() {
        return DepositRecordEventRegisterHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The args must be an int return code, a long start time, a boolean has-more flag and a
        // List, in that order, or the casts throw.
        subscribe(target, Long.valueOf(418237075L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                ((DepositRecordPresenter)target).onRecordsLoaded((int)value.args[0], (long)value.args[1], (boolean)value.args[2], (List)value.args[3]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(final Object ref) {
        List<Disposable> list = disposables.get(ref);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        // A second unregister for the same target finds no list and only repeats this removal of
        // an absent key.
        disposables.remove(ref);
    }

    protected void subscribe(Object ref, final Object tag, final Scheduler scheduler, final Consumer<RxEvent> onNext) {
        // only events carrying the given tag reach onNext
        addDisposable(ref, RxUtils.subscribe(RxEventCenter.<RxEvent> observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNext));
    }

    /**
     * Appends to the target's list, creating the list on the first subscription.
     */
    protected void addDisposable(Object ref, Disposable disposable) {
        List<Disposable> list = disposables.get(ref);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(ref, list);
        }
        list.add(disposable);
    }
}
