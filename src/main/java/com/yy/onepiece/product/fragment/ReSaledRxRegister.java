/*
 * Forwards resale list and delete results from the shared event center to a resale fragment.
 * registerRxEvent opens two subscriptions through subscribeEvent, each with its own fixed Long tag
 * and delivered on the Android main thread. addDisposable files both Disposables in one list per
 * observer, so a single unRegisterRxEvent call disposes both and removes the entry.
 */
package com.yy.onepiece.product.fragment;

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
 * Forwards tagged RxEvents to a ReSaledFragment and keeps its subscriptions per observer.
 */
public class ReSaledRxRegister implements IRxEventRegister {

    /**
     * Observer-to-subscriptions map keyed by equals; pass the registered instance when
     * unregistering.
     */
    protected Map<Object, List<Disposable>> registrations = new ConcurrentHashMap<>();

    protected ReSaledRxRegister() {
    }

    private static class InstanceHolder {
        /**
         * Built once, when getInstance first loads the holder, and shared by every caller.
         */
        private static ReSaledRxRegister INSTANCE = new ReSaledRxRegister();
    }

    public static ReSaledRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }



    @Override
    public void registerRxEvent(final Object observer) {
        // The observer must be a ReSaledFragment. A second registerRxEvent call for it adds two
        // more subscriptions and duplicate deliveries.
        subscribeEvent(observer, Long.valueOf(1530079345L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handleEvent(event);
            }

            // args must hold Integer, String, List, Integer and Boolean at indexes 0 to 4; a
            // mismatch throws when the event arrives.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((ReSaledFragment) observer).onProductListChanged(
                        (Integer) event.args[0], (String) event.args[1],
                        (List) event.args[2], (Integer) event.args[3], (Boolean) event.args[4]);
            }
        });

        // Separate tag, separate subscription; its Disposable lands in the same observer list.
        subscribeEvent(observer, Long.valueOf(-1594231054L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handleEvent(event);
            }

            // This tag carries only two args, an Integer then a String.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((ReSaledFragment) observer).onDeleteResult((Integer) event.args[0], (String) event.args[1]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Null when nothing was registered for the target.
        List<Disposable> lists = registrations.get(target);
        if (lists != null) {
            // Copy-on-write iteration over a snapshot disposes both subscriptions even if another
            // is added mid-loop.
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
                        // Matches only a Long of equal value; an Integer with the same number is
                        // rejected.
                        return event.tag.equals(name);
                    }
                })
                .observeOn(scheduler), observerConsumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        // The first subscription creates the list and the second appends, leaving two entries per
        // registration.
        List<Disposable> lists = registrations.get(observer);
        if (lists == null) {
            lists = new CopyOnWriteArrayList<>();
            registrations.put(observer, lists);
        }
        lists.add(disposable);
    }
}
