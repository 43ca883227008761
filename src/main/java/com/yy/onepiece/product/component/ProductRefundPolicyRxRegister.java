/*
 * Passes refund-policy updates from the shared event center to a refund-policy component.
 * registerRxEvent opens one subscription, built by subscribeEvent, that keeps RxEvents tagged with
 * a fixed Long and observes them on the Android main thread. addDisposable files each Disposable
 * under its observer, and unRegisterRxEvent disposes that observer's whole list and removes the
 * entry, which ends delivery to it.
 */
package com.yy.onepiece.product.component;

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
 * Forwards tagged RxEvents to a ProductRefundPolicyComponent and keeps its subscriptions per observer.
 */
public class ProductRefundPolicyRxRegister implements IRxEventRegister {

    /**
     * Per-observer subscription lists; keys compare by equals, so the registered object itself
     * must be passed to unregister.
     */
    protected Map<Object, List<Disposable>> registrations = new ConcurrentHashMap<>();

    protected ProductRefundPolicyRxRegister() {
    }

    private static class InstanceHolder {
        /**
         * Initialised once, when getInstance first touches the holder class, so all callers share
         * this instance.
         */
        private static ProductRefundPolicyRxRegister INSTANCE = new ProductRefundPolicyRxRegister();
    }

    public static ProductRefundPolicyRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // A repeated call for the same observer adds a further subscription and duplicate
        // deliveries until unregistration.
        subscribeEvent(observer, Long.valueOf(174922421L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handleEvent(event);
            }

            // The observer must be a ProductRefundPolicyComponent, with a Long at args[0] and a
            // List at args[1]; a mismatch throws inside the consumer when the event arrives.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((ProductRefundPolicyComponent) observer).onRefundPoliciesUpdated((Long) event.args[0], (List) event.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Null here means nothing was registered for the target.
        List<Disposable> lists = registrations.get(target);
        if (lists != null) {
            // The list is copy-on-write, so this loop sees a fixed snapshot even if a subscription
            // is added meanwhile.
            for (Disposable disposable : lists) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            lists.clear();
        }
        // Dropping the key lets a later registration of the same observer start with a fresh list.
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
                        // Only a Long tag of equal value passes; an Integer of the same number is
                        // rejected by Long.equals.
                        return event.tag.equals(name);
                    }
                })
                .observeOn(scheduler), observerConsumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        // A missing list is created on the first Disposable; later ones are appended.
        List<Disposable> lists = registrations.get(observer);
        if (lists == null) {
            lists = new CopyOnWriteArrayList<>();
            registrations.put(observer, lists);
        }
        lists.add(disposable);
    }
}
