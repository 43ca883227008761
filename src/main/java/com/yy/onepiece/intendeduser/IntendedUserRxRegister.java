/*
 * Connects a target to two event streams on the "Default" RxBus and keeps the resulting
 * subscriptions for each target. One stream carries intended-user lists and the other carries
 * single intended-user changes. Both are delivered on the main thread to the target, cast to
 * AllIntendedUsersFragment. registerRxEvent adds the subscriptions and unRegisterRxEvent disposes
 * them, so each register call needs a matching unregister, or the bus keeps delivering to a stale
 * target.
 */
package com.yy.onepiece.intendeduser;

import com.cynelix.core.intendeduser.IntendedUserList;
import com.cynelix.core.intendeduser.IsIntendedUser;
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

public class IntendedUserRxRegister implements IRxEventRegister {

    /**
     * Keyed by target; each list holds the subscriptions made by registerRxEvent for that target,
     * two per call.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    /**
     * Protected, so outside the package and its subclasses instances come only through
     * getInstance.
     */
    protected IntendedUserRxRegister() {
    }

    public static IntendedUserRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        // Observed on the main thread because the handler calls straight into the fragment.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(IntendedUserList.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        handleUserList((IntendedUserList) o);
                    }

                    public void handleUserList(@NonNull IntendedUserList list) throws Exception {
                        ((AllIntendedUsersFragment) target).onUserListLoaded(list);
                    }
                }));

        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(IsIntendedUser.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        handleUser((IsIntendedUser) o);
                    }

                    public void handleUser(@NonNull IsIntendedUser user) throws Exception {
                        ((AllIntendedUsersFragment) target).onIntendedUserChanged(user);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes each subscription that is still live, then drops the target's entry; calling
        // this for an unknown target, or a second time, does nothing.
        List<Disposable> targetUnsubscribers = disposablesByTarget.get(target);
        if (targetUnsubscribers != null) {
            for (Disposable disposable : targetUnsubscribers) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            targetUnsubscribers.clear();
        }
        disposablesByTarget.remove(target);
    }

    /**
     * Creates the target's list on its first subscription; later calls append to the same list.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> targetUnsubscribers = disposablesByTarget.get(target);
        if (targetUnsubscribers == null) {
            targetUnsubscribers = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, targetUnsubscribers);
        }
        targetUnsubscribers.add(disposable);
    }

    /**
     * Holder idiom: the single instance is built when InstanceHolder is first used, which is the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static IntendedUserRxRegister instance = new IntendedUserRxRegister();
    }
}
