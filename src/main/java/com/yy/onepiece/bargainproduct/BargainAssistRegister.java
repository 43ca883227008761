/*
 * Subscribes a BargainProductPresenter to two tagged event streams from RxEventCenter and disposes
 * them on request. registerRxEvent calls subscribeEvent once per event tag. subscribeEvent filters
 * the shared RxEvent stream by tag, moves delivery to the Android main thread, and passes the
 * resulting Disposable to addDisposable, which files it under the subscriber in the subscriptions
 * map. unRegisterRxEvent later disposes every Disposable filed under that subscriber and drops its
 * entry. The single shared instance holds the subscriptions of all registered subscribers at once.
 */
package com.yy.onepiece.bargainproduct;

import com.cynelix.core.assistant.bean.AssistantRelateInfo;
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

/**
 * Routes rx events to {@link BargainProductPresenter}.
 */
public class BargainAssistRegister implements IRxEventRegister {
    /**
     * Keyed by subscriber object, with one Disposable per subscribeEvent call. Registering the
     * same subscriber twice stores four entries, and each event is then delivered twice until that
     * subscriber is unregistered.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    protected BargainAssistRegister() {}

    /**
     * The holder class is loaded on the first call, so class initialization creates the instance
     * lazily and exactly once.
     */
    public static BargainAssistRegister getInstance() {return InstanceHolder.instance;}

    private static class InstanceHolder {
        private static BargainAssistRegister instance = new BargainAssistRegister();
    }

    @Override
    public void registerRxEvent(Object subscriber) {
        subscribeEvent(subscriber, Long.valueOf(1393243567L), AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        // The cast runs on each delivery, not at registration. A subscriber of
                        // another type only fails with ClassCastException when a matching event
                        // arrives.
                        final BargainProductPresenter frame = (BargainProductPresenter) subscriber;
                        frame.onAssistantRelateChanged((AssistantRelateInfo) rxEvent.args[0]);
                    }
                }
        );
        subscribeEvent(subscriber, Long.valueOf(-921454952L), AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        final BargainProductPresenter frame = (BargainProductPresenter) subscriber;
                        // Both arguments must be boxed Long values, because casting Object to long
                        // unboxes through Long; an Integer here throws ClassCastException.
                        frame.onAuthChanged((long) rxEvent.args[0], (long) rxEvent.args[1]);
                    }
                }
        );

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // A target that was never registered has no list, so only the remove below runs; a second
        // unregistration does nothing further.
        List<Disposable> list = subscriptions.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, Object eventId, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // Long.equals matches only another Long of equal value, so a tag
                                // posted as an Integer with the same number does not pass the
                                // filter.
                                return rxEvent.tag.equals(eventId);
                            }
                        }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(disposable);
    }
}
