/*
 * Keeps one shared registry that subscribes a collect-daily fragment to ValuationUpdatedEvent
 * objects on the "Default" RxBus channel and delivers them on the Android main thread. Each
 * target's Disposables are filed in a map keyed by the target object. registerRxEvent and
 * unRegisterRxEvent must therefore receive the same target, and unregistering disposes and forgets
 * everything filed for it.
 */
package com.yy.onepiece.valuation;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectDailyRxRegister implements IRxEventRegister {

    /**
     * Lists are copy-on-write, so unRegisterRxEvent can iterate over a list while another thread
     * appends to it without a ConcurrentModificationException.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected CollectDailyRxRegister() {
    }


    /**
     * The holder class is initialized on first access, so the instance is created lazily and only
     * once.
     */
    public static CollectDailyRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The target is cast to ValuationCollectDailyFragment when each event arrives, so a target
        // of another type fails at delivery, not at registration. Registering the same target
        // twice adds a second subscription, and its handler then runs twice per event.
        addSubscription(target,
                RxUtils.subscribe(RxBus.getChannel("Default").ofType(ValuationConfirmFragment.ValuationUpdatedEvent.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer<ValuationConfirmFragment.ValuationUpdatedEvent>() {
                    @Override
                    public void accept(@NonNull ValuationConfirmFragment.ValuationUpdatedEvent onConfirmEvent) throws Exception {
                        ((ValuationCollectDailyFragment) target).onConfirmEvent(onConfirmEvent);
                    }
                }));

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // If the target is unknown or already unregistered, the list is null and only the remove
        // runs, so a repeated call has no further effect.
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
     * Creates the target's list on its first subscription. Later registrations append to the same
     * list.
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
        private static CollectDailyRxRegister instance = new CollectDailyRxRegister();
    }

}
