/*
 * Delivers showcase events from RxEventCenter to a ShowcasePresenter. registerRxEvent makes five
 * subscriptions, one per numeric tag. Each subscription keeps only events whose tag equals its
 * tag, switches to the Android main thread, and calls one presenter method with args[0] as the
 * Integer result and args[1] as the String message. Every Disposable is stored under its target in
 * subscriptions, so unRegisterRxEvent can dispose of the whole set and drop the key. Registering
 * the same target twice appends a second set of subscriptions under that key.
 */
package com.yy.onepiece.shelves.showcase;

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

/**
 * Rx Subscribe事件注册
 */
public class RxEventRegistry implements IRxEventRegister {

    /**
     * ConcurrentHashMap rejects null keys, so a null target throws NullPointerException in
     * addSubscription and unRegisterRxEvent.
     */
    protected Map<Object, List<Disposable>> subscriptions;

    /**
     * Protected so subclasses can build their own registry; everyone else shares the instance from
     * getInstance.
     */
    protected RxEventRegistry() {
        subscriptions = new ConcurrentHashMap<>();
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization runs
     * once, so INSTANCE is built lazily and only once.
     */
    private static class InstanceHolder {
        private static RxEventRegistry INSTANCE = new RxEventRegistry();
    }

    public static RxEventRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The target is cast to ShowcasePresenter only when an event arrives, not here, so a
        // target of another type registers without error and fails on the first delivery.
        subscribeEvent(target, Long.valueOf(-1545458927L), AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object t) throws Exception {
                // The Consumer is raw, so accept receives Object; the cast holds because
                // subscribeEvent observes only RxEvent.class.
                onEvent((RxEvent) t);
            }

            // args[0] is unboxed into an int parameter, so a null first argument throws
            // NullPointerException, and a non-Integer or non-String argument throws
            // ClassCastException.
            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShowcasePresenter) target).onShowcaseRemoved((Integer) event.args[0], (String) event.args[1]);
            }
        });

        subscribeEvent(target, Long.valueOf(1937587471L), AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object t) throws Exception {
                onEvent((RxEvent) t);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShowcasePresenter) target).onShowcaseChanged((Integer) event.args[0], (String) event.args[1]);
            }
        });


        subscribeEvent(target, Long.valueOf(380253954L), AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object t) throws Exception {
                onEvent((RxEvent) t);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShowcasePresenter) target).onEmptyEvent((Integer) event.args[0], (String) event.args[1]);
            }
        });


        subscribeEvent(target, Long.valueOf(-895719600L), AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object t) throws Exception {
                onEvent((RxEvent) t);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShowcasePresenter) target).onProductListChanged((Integer) event.args[0], (String) event.args[1]);
            }
        });


        subscribeEvent(target, Long.valueOf(-1242470293L), AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object t) throws Exception {
                onEvent((RxEvent) t);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShowcasePresenter) target).onProductAddResult((Integer) event.args[0], (String) event.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // A target that was never registered has no list, and the method then only performs a
        // no-op remove.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // The list is emptied before the key is removed, so any other holder of that list
            // reference also sees no live disposables.
            disposables.clear();
        }
        subscriptions.remove(target);
    }

    /**
     * The match uses equals on boxed values, so the type matters: an event tagged with Integer 5
     * does not match a Long 5 tag. A null event.tag throws inside the filter.
     */
    protected void subscribeEvent(final Object target, final Object eventTag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addSubscription(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object t) throws Exception {
                        return matches((RxEvent) t);
                    }

                    public boolean matches(@NonNull RxEvent event) throws Exception {
                        return event.tag.equals(eventTag);
                    }
                })
                .observeOn(scheduler), consumer));
    }

    /**
     * Creates the target's list on first use. A CopyOnWriteArrayList lets unRegisterRxEvent
     * iterate over it while other adds happen, without ConcurrentModificationException.
     */
    protected void addSubscription(Object target, Disposable subscription) {
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList();
            subscriptions.put(target, disposables);
        }

        disposables.add(subscription);
    }
}
