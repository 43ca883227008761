/*
 * Keeps one shared registry that subscribes a target to tagged RxEvents from RxEventCenter and
 * disposes those subscriptions on request. registerRxEvent calls subscribeEvent, which filters the
 * event stream by tag and moves delivery to the Android main thread. subscribeEvent then hands the
 * resulting Disposable to addSubscription, which files it under the target in eventSubscriptions.
 * unRegisterRxEvent disposes everything filed under that target and drops it, so each
 * registerRxEvent call should be paired with one unRegisterRxEvent call.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatEventRegister implements IRxEventRegister {

    /**
     * Maps each registered target to its Disposables; ConcurrentHashMap rejects null keys, so
     * target must never be null here.
     */
    protected Map<Object, List<Disposable>> eventSubscriptions = new ConcurrentHashMap<>();

    public static ChatEventRegister getInstance() {
        return ChatEventRegister.InstanceHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily, once, under the JVM's class-initialisation locking.
     */
    private static class InstanceHolder {
        private static ChatEventRegister INSTANCE = new ChatEventRegister();
    }

    protected ChatEventRegister() {

    }

    @Override
    public void registerRxEvent(Object target) {
        // Delivered events must carry an Integer at args[0] and a String at args[1]. The cast to
        // QuickAuctionPresenter happens only when an event arrives, so registration accepts any
        // target. The same tag value is subscribed by WatchLiveEventRegister, so one event with
        // this tag reaches both registers' targets.
        subscribeEvent(target, 1937587471L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((QuickAuctionPresenter) target).onHotSaleJoinResult((Integer) event.args[0], (String) event.args[1]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target that was never registered, or was already unregistered, no list is found
        // and the final remove changes nothing, so repeated calls are harmless.
        List<Disposable> disposables = eventSubscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            disposables.clear();
        }
        eventSubscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, Object tag, io.reactivex.Scheduler scheduler,
                                  Consumer<RxEvent> onNext) {
        addSubscription(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // The tag is compared with equals against a boxed Long, so an
                                // event whose tag is another boxed type, such as Integer, never
                                // matches even with the same numeric value.
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                onNext));
    }


    protected void addSubscription(Object target, Disposable disposable) {
        List<Disposable> disposables = eventSubscriptions.get(target);
        if (disposables == null) {
            // CopyOnWriteArrayList lets unRegisterRxEvent iterate over a snapshot while another
            // thread appends to the same list.
            disposables = new CopyOnWriteArrayList<>();
            eventSubscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
