/*
 * Subscribes objects to tagged RxEvents from RxEventCenter and stores each subscription's
 * Disposable under the object that subscribed, so unRegisterRxEvent can cancel all of them at
 * once. registerRxEvent ties one tag to a ChannelCore callback that runs on the Android main
 * thread. subscribeEvent builds the filtered stream, and addDisposable records the result.
 */
package com.cynelix.core.channel;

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

public class ChannelRxRegister implements IRxEventRegister {

    /**
     * Maps each registered object to its subscriptions. An entry exists from the first
     * subscription until unRegisterRxEvent removes it.
     */
    protected Map<Object, List<Disposable>> disposablesByKey = new ConcurrentHashMap<>();

    protected ChannelRxRegister() {
    }

    public static ChannelRxRegister getInstance() {
        return ChannelRxRegister.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ChannelRxRegister instance = new ChannelRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The target must be a ChannelCore and the event's first two arguments must be Longs.
        // Otherwise the cast fails when an event arrives, not at registration.
        subscribeEvent(target, Long.valueOf(-921454952L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((ChannelCore) target).onLoginAccountChanged((Long) (event.args[0]), (Long) (event.args[1]));
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object object) {

        List<Disposable> disposables = disposablesByKey.get(object);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        // Removal runs even when no list was found, so unregistering an unknown or already removed
        // object does nothing.
        disposablesByKey.remove(object);
    }


    protected void subscribeEvent(final Object key, final Object tag, Scheduler observeScheduler, Consumer<RxEvent> observer) {
        addDisposable(key, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // Matching uses the event tag's equals, so only a tag equal to the Long
                        // passed in matches; an Integer of the same value does not.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(observeScheduler), observer));
    }


    protected void addDisposable(Object key, Disposable d) {
        List<Disposable> disposables = disposablesByKey.get(key);
        if (disposables == null) {
            // A copy-on-write list lets unRegisterRxEvent iterate over the subscriptions while
            // another thread adds one, without a ConcurrentModificationException.
            disposables = new CopyOnWriteArrayList<>();
            disposablesByKey.put(key, disposables);
        }
        disposables.add(d);
    }
}
