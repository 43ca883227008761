/*
 * Singleton that delivers auth-change events from RxEventCenter to a TransactionDetailPresenter on
 * the Android main thread. registerRxEvent opens one subscription, filtered by tag equality with a
 * fixed key, and stores it under the target in subscriptionMap. unRegisterRxEvent disposes and
 * drops everything stored for that target. A target registered twice holds two subscriptions and
 * gets each event twice until it is unregistered.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TransactionDetailRxEventRegister implements IRxEventRegister {

    private static class SingletonHolder {
        /**
         * Created once, when getInstance first loads the holder class.
         */
        private static TransactionDetailRxEventRegister INSTANCE = new TransactionDetailRxEventRegister();
    }

    /**
     * Holds the disposables for each target. CopyOnWriteArrayList values let the dispose loop
     * iterate over a snapshot.
     */
    protected Map<Object, List<Disposable>> subscriptionMap = new ConcurrentHashMap();

    protected TransactionDetailRxEventRegister() {
    }

    public static TransactionDetailRxEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        subscribe(target, 1864091283L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                dispatchAuthChanged(event);
            }

            // Arguments are the auth code bytes and the login status. The second is unboxed to
            // int, so it must be a non-null Integer.
            public void dispatchAuthChanged(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((TransactionDetailPresenter) target).onAuthChanged((byte[]) event.args[0], (int) event.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> subscriptions = subscriptionMap.get(target);
        if (subscriptions != null) {
            // Disposes only what is still live, then clears and removes the target's entry.
            for (Disposable subscription : subscriptions) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            subscriptions.clear();
        }
        subscriptionMap.remove(target);
    }

    protected void subscribe(Object target, final Object key, final Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable subscription = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                return matchesKey(event);
            }

            public boolean matchesKey(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                // Compares with equals on the tag, with the key boxed as a Long.
                return event.tag.equals(key);
            }
        }).observeOn(scheduler), consumer);
        addDisposable(target, subscription);
    }

    protected void addDisposable(Object target, Disposable subscription) {
        List<Disposable> subscriptions = subscriptionMap.get(target);
        // Builds the list on the first subscription for this target.
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            subscriptionMap.put(target, subscriptions);
        }
        subscriptions.add(subscription);
    }
}
