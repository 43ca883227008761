/*
 * Subscribes a ValuationCollectTabFragment to RxEventCenter events carrying the tag that
 * RefreshNotifier.onRefresh posts and calls onRefreshNotify on the main thread. subscribeEvent
 * filters the shared RxEvent stream by tag, addSubscription files the Disposable under the target,
 * and unRegisterRxEvent disposes and removes all of that target's subscriptions.
 */
package com.yy.onepiece.valuation;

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

public class CollectTabRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected CollectTabRxRegister() {
    }


    public static CollectTabRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // refresh event posted by RefreshNotifier
        subscribeEvent(target, Long.valueOf(286013094L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((ValuationCollectTabFragment) target).onRefreshNotify();
            }
        });


    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Looking up an unknown target yields null, so unregistering twice has no further effect.
        List<Disposable> subscriptionsList = subscriptions.get(target);

        if (subscriptionsList != null) {
            for (Disposable subscription : subscriptionsList) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            subscriptionsList.clear();
        }

        subscriptions.remove(target);
    }

    /**
     * Each subscription sees every RxEvent and keeps only those whose tag equals the given tag.
     * observeOn moves the consumer onto the scheduler.
     */
    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addSubscription(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate() {
            @Override
            public boolean test(@NonNull Object event) throws Exception {
                RxEvent rxEvent = (RxEvent) event;
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    /**
     * A target's list is created on its first subscription; registering the same target again
     * appends, so its handler then runs once per registration.
     */
    protected void addSubscription(Object target, Disposable subscription) {
        List<Disposable> subscriptionList = subscriptions.get(target);
        if (subscriptionList == null) {
            subscriptionList = new CopyOnWriteArrayList<>();
            subscriptions.put(target, subscriptionList);
        }

        subscriptionList.add(subscription);
    }

    private static class InstanceHolder {
        private static CollectTabRxRegister instance = new CollectTabRxRegister();
    }

}
