/*
 * Routes RxEvents from the shared event center to a category component. registerRxEvent opens one
 * subscription for a fixed Long tag, and subscribeEvent builds that filtered, main-thread stream.
 * addDisposable files the resulting Disposable under the observer in the registrations map, and
 * unRegisterRxEvent later disposes and drops everything filed there, so an observer must be
 * registered before it can be unregistered.
 */
package com.yy.onepiece.product.component;

import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards tagged RxEvents to a ProductCategoryComponent and keeps its subscriptions per observer.
 */
public class ProductCategoryRxRegister implements IRxEventRegister {

    /**
     * Holds each observer's Disposables, keyed by the observer's own equals and hashCode, so
     * unregistration must pass the same object; ConcurrentHashMap rejects null keys.
     */
    protected Map<Object, List<Disposable>> registrations = new ConcurrentHashMap<>();

    protected ProductCategoryRxRegister() {
    }

    private static class InstanceHolder {
        /**
         * Created when getInstance first loads the holder class; the JVM runs class initialisation
         * once, so every caller shares one register.
         */
        private static ProductCategoryRxRegister INSTANCE = new ProductCategoryRxRegister();
    }

    public static ProductCategoryRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // The observer must be a ProductCategoryComponent, but the cast runs only when an event
        // arrives. Calling this twice for one observer opens a second subscription, and each event
        // is then delivered twice until unregistration.
        subscribeEvent(observer, Long.valueOf(1313682991L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handleEvent(event);
            }

            // Expects args to hold an Integer, a String, a List and a Map at indexes 0 to 3; a
            // shorter array or another type fails here, inside the consumer.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((ProductCategoryComponent) observer).onCategoriesChanged(
                        (Integer) event.args[0], (String) event.args[1],
                        (List) event.args[2], (Map) event.args[3]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // A target that was never registered gives null, and only the remove below has effect.
        List<Disposable> lists = registrations.get(target);
        if (lists != null) {
            // CopyOnWriteArrayList iterates over a snapshot, so an add for this target during the
            // loop cannot throw ConcurrentModificationException.
            for (Disposable disposable : lists) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            lists.clear();
        }
        registrations.remove(target);
    }

    protected void subscribeEvent(Object observer, final Object name, final Scheduler scheduler, Consumer<RxEvent> observerConsumer) {
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        return matchesKey(event);
                    }

                    public boolean matchesKey(@NonNull RxEvent event) throws Exception {
                        // Long.equals matches only a Long of equal value, so an event tagged with
                        // Integer 7 never reaches a subscription keyed on Long 7.
                        return event.tag.equals(name);
                    }
                })
                .observeOn(scheduler), observerConsumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> lists = registrations.get(observer);
        // The first Disposable for an observer creates its list; later ones are appended to it.
        if (lists == null) {
            lists = new CopyOnWriteArrayList<>();
            registrations.put(observer, lists);
        }
        lists.add(disposable);
    }
}
