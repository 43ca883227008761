/*
 * Delivers collected-product events from the shared event center to a collected-products fragment.
 * registerRxEvent opens two subscriptions, each through subscribeEvent with its own fixed Long tag
 * and the Android main thread, and addDisposable puts both into the same per-observer list.
 * unRegisterRxEvent disposes that list, so one call ends both subscriptions at once.
 */
package com.yy.onepiece.product.fragment;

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
 * Forwards tagged RxEvents to a CollectedFragment and keeps its subscriptions per observer.
 */
public class CollectedRxRegister implements IRxEventRegister {

    /**
     * Per-observer subscription lists compared by equals; unregister with the instance that was
     * registered.
     */
    protected Map<Object, List<Disposable>> registrations = new ConcurrentHashMap<>();

    protected CollectedRxRegister() {
    }

    private static class InstanceHolder {
        /**
         * Created when getInstance first loads the holder, once, and shared by all callers.
         */
        private static CollectedRxRegister INSTANCE = new CollectedRxRegister();
    }

    public static CollectedRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // The observer must be a CollectedFragment. Registering twice adds two more subscriptions,
        // so each event arrives twice.
        subscribeEvent(observer, Long.valueOf(-896252143L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handleEvent(event);
            }

            // args must hold Integer, String, List, Integer and Boolean at indexes 0 to 4, or the
            // cast or index fails when the event arrives.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((CollectedFragment) observer).onCollectedProductsChanged(
                        (Integer) event.args[0], (String) event.args[1],
                        (List) event.args[2], (Integer) event.args[3], (Boolean) event.args[4]);
            }
        });

        // A second tag gets its own subscription; its Disposable joins the same list as the first.
        subscribeEvent(observer, Long.valueOf(-1483574241L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handleEvent(event);
            }

            // This tag carries three args: an Integer, a String and a List.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((CollectedFragment) observer).onProductsRemoved((Integer) event.args[0], (String) event.args[1], (List) event.args[2]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Null when the target was never registered; only the remove then acts.
        List<Disposable> lists = registrations.get(target);
        if (lists != null) {
            // The copy-on-write list iterates a snapshot, so both Disposables are disposed even if
            // another is added during the loop.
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
                        // Long.equals passes only a Long of equal value; an Integer tag never
                        // matches.
                        return event.tag.equals(name);
                    }
                })
                .observeOn(scheduler), observerConsumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        // The first tag subscription creates the list and the second appends, so the list holds
        // two entries after one registration.
        List<Disposable> lists = registrations.get(observer);
        if (lists == null) {
            lists = new CopyOnWriteArrayList<>();
            registrations.put(observer, lists);
        }
        lists.add(disposable);
    }
}
