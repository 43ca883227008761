/*
 * Delivers tagged RxEvents to a log component: registerRxEvent subscribes it to one fixed tag, and
 * on the Android main thread passes the event's first argument, as local video stats, to
 * updateVideoStats. The single shared instance keeps each subscription's Disposable in a list
 * under the component object. unRegisterRxEvent disposes that list and removes it, so it must get
 * the same component object that was registered.
 */
package com.yy.onepiece.mobilelive.template.component.athena.live;

import com.thunder.livesdk.ThunderEventHandler;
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

public class LogComponentRxRegister implements IRxEventRegister {
    /**
     * Keyed by the component object through its equals and hashCode; each copy-on-write list can
     * be iterated for disposal while another thread adds to it without a
     * ConcurrentModificationException.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected LogComponentRxRegister() {
    }

    public static LogComponentRxRegister getInstance() {
        return LogRegisterHolder.instance;
    }

    private static class LogRegisterHolder {
        private static LogComponentRxRegister instance = new LogComponentRxRegister();
    }


    @Override
    public void registerRxEvent(final Object component) {
        // The component must be a MobileLiveLogComponent and args[0] a local video stats object,
        // because handleEvent casts both without checking.
        subscribe(component, 299276040L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer() {
            public void accept(@NonNull Object o) throws Exception {
                //noinspection unchecked
                handleEvent((RxEvent) o);
            }

            public void handleEvent(@NonNull RxEvent value) throws Exception {
                ((MobileLiveLogComponent) component)
                        .updateVideoStats((ThunderEventHandler.LocalVideoStats) value.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object component) {
        List<Disposable> disposables = subscriptions.get(component);
        if (disposables != null) {
            for (Disposable ref : disposables) {
                if (ref != null && !ref.isDisposed()) {
                    ref.dispose();
                }
            }
            disposables.clear();
        }
        // After removal a later registerRxEvent starts a new list; unregistering twice, or a
        // component never registered, does nothing.
        subscriptions.remove(component);
    }

    protected void subscribe(Object component, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = com.yy.common.rx.RxUtils.subscribe(com.yy.common.rx.event.RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return test((RxEvent) o);
                    }

                    public boolean test(@NonNull RxEvent value) throws Exception {
                        // Boxed values of different types never match here: an event tagged with
                        // Integer 5 does not pass a filter built with Long 5L.
                        return value.tag.equals(tag);
                    }
                }).observeOn(scheduler), consumer);
        addSubscription(component, disposable);
    }

    protected void addSubscription(Object component, Disposable disposable) {
        // The first subscription creates the list and later ones append, so registering the same
        // component twice keeps both subscriptions and each matching event is then handled twice.
        List<Disposable> disposables = subscriptions.get(component);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(component, disposables);
        }
        disposables.add(disposable);
    }
}
