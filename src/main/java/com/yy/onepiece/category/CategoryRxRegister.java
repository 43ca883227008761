/*
 * Routes one tagged event from the shared RxEventCenter stream to a CategoryFragment.
 * registerRxEvent subscribes with a fixed Long tag, and matching events are delivered on the
 * Android main thread. The handler unpacks the event's three arguments into onSearchHintChanged.
 * subscribeEvent keeps each resulting Disposable under its target in disposablesByTarget, and
 * unRegisterRxEvent must be called with the same target object to stop delivery.
 */
package com.yy.onepiece.category;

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

public class CategoryRxRegister implements IRxEventRegister {

    /**
     * Subscriptions grouped by the object they were made for. Keys are matched with
     * equals/hashCode, so unregistering needs an equal target, and ConcurrentHashMap rejects a
     * null target.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected CategoryRxRegister() {

    }

    public static CategoryRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static CategoryRxRegister INSTANCE = new CategoryRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Only events whose tag equals this Long pass the filter. The handler casts target to
        // CategoryFragment and expects args[0] to be a Boolean and args[1] and args[2] to be
        // Strings, so an event of another shape fails in the casts. Registering the same target
        // twice adds a second subscription, and each event is then handled twice.
        subscribeEvent(target, Long.valueOf(2072890978L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((CategoryFragment) target).onSearchHintChanged((boolean) rxEvent.args[0], (String) rxEvent.args[1], (String) rxEvent.args[2]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes every still-live subscription of the target, then drops its entry. A target
        // that was never registered is a no-op.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(final Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable d = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return matchesTarget(rxEvent);
                    }

                    public boolean matchesTarget(@NonNull RxEvent rxEvent) throws Exception {
                        // Long.equals matches only another Long of equal value, so an Integer tag
                        // with the same digits is filtered out.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler),
            consumer);
        addDisposable(target, d);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            // A copy-on-write list lets unRegisterRxEvent iterate while another thread appends a
            // subscription.
            disposables = new java.util.concurrent.CopyOnWriteArrayList<Disposable>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
