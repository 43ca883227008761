/*
 * Routes tagged RxEvents from RxEventCenter to a UserCoreImpl subscriber on the Android main
 * thread. registerRxEvent opens one filtered subscription per tag: the login event, the database
 * query results posted by UserDbNotify and the basic-info request result posted by UserNotify.
 * Each Disposable is kept in a per-subscriber list, which unRegisterRxEvent disposes. Calls must
 * pair up, because registering the same subscriber twice adds a second set of subscriptions and
 * delivers each event twice until unregistration.
 */
package com.cynelix.core.user;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserBeanBase;
import com.cynelix.core.user.bean.UserInfo;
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

public class UserDbRxRegister implements IRxEventRegister {

    /**
     * Maps each subscriber object to the Disposables created for it; an entry lives from the first
     * subscription until unRegisterRxEvent removes it.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    private static class InstanceHolder {
        private static UserDbRxRegister instance = new UserDbRxRegister();
    }

    protected UserDbRxRegister() {
    }

    public static UserDbRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The subscriber must be a UserCoreImpl: every consumer casts it, so any other type fails with
     * ClassCastException when the first matching event arrives.
     */
    @Override
    public void registerRxEvent(final Object subscriber) {
        subscribe(subscriber, -1511740790L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((UserCoreImpl) subscriber).onLoginSucceed((long) rxEvent.args[0]);
            }
        });

        // Arguments are read by position, matching the order in which
        // UserDbNotify.onQueryBasicUserInfo packs them: requestId, uidList, result list, error.
        subscribe(subscriber, -1002055001L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((UserCoreImpl) subscriber).onQueryBasicUserInfo((String) rxEvent.args[0], (List<Long>) rxEvent.args[1], (List<UserInfo>) rxEvent.args[2], (CoreError) rxEvent.args[3]);
            }
        });

        subscribe(subscriber, 226795641L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((UserCoreImpl) subscriber).onQueryDetailUserInfo((String) rxEvent.args[0], (long) rxEvent.args[1], (UserInfo) rxEvent.args[2], (CoreError) rxEvent.args[3]);
            }
        });

        // The follow-info result feeds onQueryIsFollowingUser, passing uid, toUid, the relation
        // record and the error.
        subscribe(subscriber, -216460011L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((UserCoreImpl) subscriber).onQueryIsFollowingUser((long) rxEvent.args[0], (long) rxEvent.args[1], (UserBeanBase) rxEvent.args[2], (CoreError) rxEvent.args[3]);
            }
        });

        subscribe(subscriber, 1248658381L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((UserCoreImpl) subscriber).onQueryFollowers((long) rxEvent.args[0], (List<UserInfo>) rxEvent.args[1], (CoreError) rxEvent.args[2]);
            }
        });

        subscribe(subscriber, 759179682L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((UserCoreImpl) subscriber).onQueryFollowings((Long) rxEvent.args[0], (List<UserInfo>) rxEvent.args[1], (CoreError) rxEvent.args[2]);
            }
        });

        // This tag comes from UserNotify.onRequestBasicUserInfo, which packs requestId last, so it
        // is read from args[4].
        subscribe(subscriber, -1021559757L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((UserCoreImpl) subscriber).onRequestBasicUserInfo((List<Long>) rxEvent.args[0], (List<UserInfo>) rxEvent.args[1], (Boolean) rxEvent.args[2], (CoreError) rxEvent.args[3], (String) rxEvent.args[4]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object subscriber) {
        // Disposes only live subscriptions, then clears the list and drops the map entry; an
        // unknown subscriber is a no-op.
        List<Disposable> transList = subscriptions.get(subscriber);
        if (transList != null) {
            for (Disposable sub : transList) {
                if (sub != null && !sub.isDisposed()) {
                    sub.dispose();
                }
            }
            transList.clear();
        }
        subscriptions.remove(subscriber);
    }

    /**
     * Every subscription listens to the whole RxEvent stream and keeps only events whose tag
     * equals the given one. Matching uses equals rather than identity, so separately boxed Long
     * tags of the same value match. The switch to the main thread happens after filtering, so
     * unmatched events never reach it.
     */
    protected void subscribe(final Object subscriber, final Object tag, final Scheduler scheduler, Consumer<RxEvent> onNext) {
        addDisposable(subscriber, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return ((RxEvent) o).tag.equals(tag);
                    }
                }).observeOn(scheduler), onNext));
    }

    protected void addDisposable(Object subscriber, Disposable disposable) {
        // The first subscription for a subscriber creates its list. CopyOnWriteArrayList iteration
        // walks a snapshot, so adds made while unRegisterRxEvent loops cannot throw
        // ConcurrentModificationException.
        List<Disposable> transList = subscriptions.get(subscriber);
        if (transList == null) {
            transList = new CopyOnWriteArrayList<>();
            subscriptions.put(subscriber, transList);
        }
        transList.add(disposable);
    }

}
