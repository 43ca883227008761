/*
 * Singleton that connects a SubscribeAndFansPresenter to the app-wide RxEventCenter stream.
 * registerRxEvent opens four subscriptions for one target. Each keeps only events whose tag equals
 * a fixed key, delivers them on the Android main thread and unpacks the event's argument array
 * into one presenter callback. The disposables are kept per target in subscriptionMap, and
 * unRegisterRxEvent disposes and forgets them. Each register call therefore needs a matching
 * unregister, or the target keeps receiving events.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.subscribe.SubscribeFriendInfo;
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

public class SubscribeRxEventRegister implements IRxEventRegister {
    /**
     * Maps each target to its live subscriptions. Each value is a CopyOnWriteArrayList, so the
     * dispose loop iterates over a snapshot.
     */
    protected Map<Object, List<Disposable>> subscriptionMap = new ConcurrentHashMap();

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that happen once.
     */
    private static class SingletonHolder {
        private static SubscribeRxEventRegister INSTANCE = new SubscribeRxEventRegister();
    }

    /**
     * Protected, so outside this package and its subclasses the only instance comes from
     * getInstance.
     */
    protected SubscribeRxEventRegister() {
    }

    public static SubscribeRxEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The target must be a SubscribeAndFansPresenter, since each consumer casts it. A second
        // register call for the same target adds a second set of subscriptions and doubles every
        // callback.
        subscribe(target, 1580908378L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                dispatchListLoaded(event);
            }

            // Arguments are unboxed by position: result code, uid, page, page size, the friend
            // list and the has-more flag. A missing or differently typed argument throws when the
            // event arrives.
            public void dispatchListLoaded(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((SubscribeAndFansPresenter) target).onListLoaded(
                         (Integer) event.args[0] , (Long) event.args[1] , (Integer) event.args[2] ,(Integer) event.args[3] ,
                        (List<SubscribeFriendInfo>) event.args[4], (Integer) event.args[5]
                );
            }
        });
        subscribe(target, -2003507190L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                dispatchMoreListLoaded(event);
            }

            public void dispatchMoreListLoaded(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((SubscribeAndFansPresenter) target).onMoreListLoaded(
                        (Integer) event.args[0] , (Long) event.args[1] , (Integer) event.args[2] ,(Integer) event.args[3] ,
                        (List<SubscribeFriendInfo>) event.args[4], (Integer) event.args[5]
                );
            }
        });

        subscribe(target, -1758620730L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                dispatchFollowed(event);
            }

            // The second argument is unboxed straight to long, so it must be a non-null Long.
            public void dispatchFollowed(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((SubscribeAndFansPresenter) target).onFollowed(
                        (Boolean) event.args[0]  ,(long) event.args[1]
                );
            }
        });

        subscribe(target, 1517989439L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                dispatchUnfollowed(event);
            }

            public void dispatchUnfollowed(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((SubscribeAndFansPresenter) target).onUnfollowed(
                        (Boolean) event.args[0]  ,(long) event.args[1]
                );
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes only subscriptions that are still live, then empties and removes the list. For
        // a target that was never registered this does nothing.
        List<Disposable> subscriptions = subscriptionMap.get(target);
        if (subscriptions != null) {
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
        // Filtering before observeOn means only matching events are handed to the scheduler.
        Disposable subscription = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                return matchesKey(event);
            }

            public boolean matchesKey(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                return event.tag.equals(key);
            }
        }).observeOn(scheduler), consumer);
        addDisposable(target, subscription);
    }

    protected void addDisposable(Object target, Disposable subscription) {
        // Creates the target's list on its first subscription, then appends.
        List<Disposable> subscriptions = subscriptionMap.get(target);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            subscriptionMap.put(target, subscriptions);
        }
        subscriptions.add(subscription);
    }
}
