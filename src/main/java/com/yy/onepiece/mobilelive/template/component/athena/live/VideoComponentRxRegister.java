/*
 * Connects one tagged RxEvent to a video component: registerRxEvent subscribes it so that each
 * matching event calls registerBackPressed on the Android main thread, ignoring the event's
 * arguments. One shared instance holds every component's Disposables in a map. unRegisterRxEvent
 * disposes them and removes the entry, which requires the same component object used at
 * registration.
 */
package com.yy.onepiece.mobilelive.template.component.athena.live;

import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoComponentRxRegister implements IRxEventRegister {
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected VideoComponentRxRegister() {
    }

    /**
     * The holder class is loaded, and the instance built, the first time getInstance runs, and the
     * JVM's class initialisation makes that a one-time step.
     */
    public static VideoComponentRxRegister getInstance() {
        return VideoRegisterHolder.instance;
    }

    private static class VideoRegisterHolder {
        private static VideoComponentRxRegister instance = new VideoComponentRxRegister();
    }

    @Override
    public void registerRxEvent(final Object component) {
        // The component must be a MobileLiveVideoComponent for the cast in handleEvent to succeed.
        subscribe(component, 1982347586L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer() {
            public void accept(@NonNull Object o) throws Exception {
                //noinspection unchecked
                handleEvent((RxEvent) o);
            }

            public void handleEvent(@NonNull RxEvent value) throws Exception {
                ((MobileLiveVideoComponent) component)
                        .registerBackPressed();
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object component) {
        List<Disposable> disposables = subscriptions.get(component);
        if (disposables != null) {
            // Null entries and subscriptions that are already disposed are skipped, so calling
            // dispose stays idempotent per entry.
            for (Disposable ref : disposables) {
                if (ref != null && !ref.isDisposed()) {
                    ref.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(component);
    }

    protected void subscribe(Object component, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // The tag filter runs before observeOn, so only matching events are moved to the
        // scheduler; the returned Disposable is stored under the component.
        Disposable disposable = com.yy.common.rx.RxUtils.subscribe(com.yy.common.rx.event.RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return test((RxEvent) o);
                    }

                    public boolean test(@NonNull RxEvent value) throws Exception {
                        return value.tag.equals(tag);
                    }
                }).observeOn(scheduler), consumer);
        addSubscription(component, disposable);
    }

    protected void addSubscription(Object component, Disposable disposable) {
        // Creates the list on the component's first subscription and appends afterwards.
        List<Disposable> disposables = subscriptions.get(component);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(component, disposables);
        }
        disposables.add(disposable);
    }
}
