/*
 * Delivers certificate results from the shared event center to a certificate component.
 * registerRxEvent subscribes through subscribeEvent, which keeps only RxEvents whose tag equals a
 * fixed Long and switches delivery to the Android main thread. Each Disposable is stored per
 * observer by addDisposable, and unRegisterRxEvent disposes and forgets that observer's list.
 * CreateOrEditBargainRxRegister filters on the same tag value, so both accept the same events.
 */
package com.yy.onepiece.product.component;

import com.cynelix.core.product.bean.ProductCertificate;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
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
 * Forwards tagged RxEvents to a ProductCertificateComponent and keeps its subscriptions per observer.
 */
public class ProductCertificateRxRegister implements IRxEventRegister {

    /**
     * Observer-to-subscriptions table; lookups use the observer's equals, so unregistration must
     * be given the registered instance.
     */
    protected Map<Object, List<Disposable>> registrations = new ConcurrentHashMap<>();

    protected ProductCertificateRxRegister() {
    }

    private static class InstanceHolder {
        /**
         * Lazily built the first time getInstance loads the holder; class initialisation happens
         * once, giving one shared register.
         */
        private static ProductCertificateRxRegister INSTANCE = new ProductCertificateRxRegister();
    }

    public static ProductCertificateRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // Each call adds one more subscription for this observer, so registering twice doubles
        // deliveries until unregistration.
        subscribeEvent(observer, Long.valueOf(526317237L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handleEvent(event);
            }

            // The observer must be a ProductCertificateComponent and args must hold an Integer, a
            // String and a ProductCertificate at indexes 0 to 2; otherwise the cast or index fails
            // when the event arrives.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((ProductCertificateComponent) observer).onCertificateChanged((Integer) event.args[0], (String) event.args[1], (ProductCertificate) event.args[2]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Unknown targets yield null; the remove below is then a no-op.
        List<Disposable> lists = registrations.get(target);
        if (lists != null) {
            // Iteration walks a snapshot of the CopyOnWriteArrayList, so additions during disposal
            // cannot break the loop.
            for (Disposable disposable : lists) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // Emptying the list also clears it for any caller still holding a reference to it.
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
                        // Long.equals is type-strict: a tag of Integer 3 does not match a Long 3.
                        return event.tag.equals(name);
                    }
                })
                .observeOn(scheduler), observerConsumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        // Creates the observer's list on its first Disposable and appends thereafter.
        List<Disposable> lists = registrations.get(observer);
        if (lists == null) {
            lists = new CopyOnWriteArrayList<>();
            registrations.put(observer, lists);
        }
        lists.add(disposable);
    }
}
