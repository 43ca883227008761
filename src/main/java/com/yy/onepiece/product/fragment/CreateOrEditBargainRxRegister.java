/*
 * Routes certificate results from the shared event center to a bargain create-or-edit fragment.
 * registerRxEvent subscribes via subscribeEvent, which keeps RxEvents with a fixed Long tag and
 * observes them on the Android main thread. addDisposable stores each Disposable under its
 * observer, and unRegisterRxEvent disposes and forgets them. ProductCertificateRxRegister uses the
 * same tag value, so both see the same events.
 */
package com.yy.onepiece.product.fragment;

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
 * Forwards tagged RxEvents to a CreateOrEditBargainFragment and keeps its subscriptions per observer.
 */
public class CreateOrEditBargainRxRegister implements IRxEventRegister {

    /**
     * Maps each observer to its Disposables by equals; unregistration needs the same instance.
     */
    protected Map<Object, List<Disposable>> registrations = new ConcurrentHashMap<>();

    protected CreateOrEditBargainRxRegister() {
    }

    private static class InstanceHolder {
        /**
         * The holder class initialises once, on the first getInstance call, giving a single shared
         * register.
         */
        private static CreateOrEditBargainRxRegister INSTANCE = new CreateOrEditBargainRxRegister();
    }

    public static CreateOrEditBargainRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // Each call opens another subscription, so registering an observer twice delivers every
        // event twice until unregistration.
        subscribeEvent(observer, Long.valueOf(526317237L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handleEvent(event);
            }

            // The observer must be a CreateOrEditBargainFragment, with Integer, String and
            // ProductCertificate at args indexes 0 to 2; otherwise the handler throws when the
            // event arrives.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((CreateOrEditBargainFragment) observer).onCertificateResult((Integer) event.args[0], (String) event.args[1], (ProductCertificate) event.args[2]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // No list means the target was never registered.
        List<Disposable> lists = registrations.get(target);
        if (lists != null) {
            // Iterates a copy-on-write snapshot, so a concurrent add cannot break disposal.
            for (Disposable disposable : lists) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // Clearing empties the list for anyone still holding it before the key is dropped.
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
                        // Type-strict comparison: an Integer tag with the same number fails
                        // Long.equals.
                        return event.tag.equals(name);
                    }
                })
                .observeOn(scheduler), observerConsumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        // The observer's first Disposable creates the list; later ones append.
        List<Disposable> lists = registrations.get(observer);
        if (lists == null) {
            lists = new CopyOnWriteArrayList<>();
            registrations.put(observer, lists);
        }
        lists.add(disposable);
    }
}
