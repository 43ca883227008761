/*
 * Subscribes a BargainResultPopup to one tagged RxEventCenter event and disposes that subscription
 * per popup. registerRxEvent passes the tag and a main-thread consumer to subscribeEvent.
 * subscribeEvent filters the shared RxEvent stream by tag and lets addDisposable file the
 * Disposable under the popup in the subscriptions map. unRegisterRxEvent disposes and removes the
 * popup's entries.
 */
package com.yy.onepiece.bargainproduct;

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
 * Routes rx events to {@link BargainResultPopup}.
 */
public class BargainResultRegister implements IRxEventRegister {

    /**
     * One list per registered popup. Each registerRxEvent call appends one Disposable, so
     * registering twice delivers each event twice.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    protected BargainResultRegister() {}

    public static BargainResultRegister getInstance() {return InstanceHolder.instance;}

    private static class InstanceHolder {
        private static BargainResultRegister instance = new BargainResultRegister();
    }

    @Override
    public void registerRxEvent(Object subscriber) {
        subscribeEvent(subscriber, Long.valueOf(1104228840L), AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        final BargainResultPopup frame = (BargainResultPopup) subscriber;
                        // args[0] must be a Boolean and args[1] a Long, since casting Object to a
                        // primitive unboxes through the wrapper type.
                        frame.onFollowChanged((boolean) rxEvent.args[0], (long) rxEvent.args[1]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposables that are already disposed are skipped. A target that was never registered
        // leaves nothing to do beyond the remove.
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
                RxEventCenter.observe(RxEvent.class).
                        filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // Only a Long tag equal to eventId passes the filter.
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
