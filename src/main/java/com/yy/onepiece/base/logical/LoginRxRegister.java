/*
 * Connects a LoginLogical target to the shared RxEventCenter stream. registerRxEvent builds one
 * subscription per event tag through subscribeEvent. Each subscription filters RxEvent objects by
 * tag, moves delivery to the Android main thread and unpacks the event's args array into a
 * LoginLogical callback. addSubscription files every resulting Disposable under the target in the
 * subscriptions map. In this class only unRegisterRxEvent disposes them, so delivery continues
 * until it is called for the same target.
 */
package com.yy.onepiece.base.logical;

import com.cynelix.core.auth.IAuthCore;
import com.cynelix.core.auth.bean.DynamicAuth;
import com.cynelix.core.consts.CoreError;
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
 * <p> LoginRxRegister auto sub rxbus</p>
 */
public class LoginRxRegister implements IRxEventRegister {

    /**
     * Keyed by the target object itself, so lookup uses its equals and hashCode. Each value lists
     * every Disposable created for that target, and a ConcurrentHashMap rejects a null target key
     * with a NullPointerException.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    protected LoginRxRegister() {

    }

    public static LoginRxRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // each event is matched by the numeric tag it is posted with
        subscribeEvent(target, Long.valueOf(1864091283L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // args must hold a byte array at index 0 and an Integer at index 1, in that order, or
            // the casts throw ClassCastException inside the subscriber.
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((LoginLogical) target).onKickOff((byte[]) (arg).args[0], (Integer) (arg).args[1]);
            }
        });
        subscribeEvent(target, Long.valueOf(-1732001371L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((LoginLogical) target).onBindYYAccount((Long) (arg).args[0], (Boolean) (arg).args[1]);
            }
        });
        // The same tag value is also subscribed in ReceiveInviteRxRegister, so one event with it
        // reaches both onLoginSucceed here and onAuthChanged there when both targets are
        // registered.
        subscribeEvent(target, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((LoginLogical) target).onLoginSucceed((Long) (arg).args[0]);
            }
        });
        subscribeEvent(target, Long.valueOf(-1281100293L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((LoginLogical) target).onLoginFail((CoreError) (arg).args[0], (IAuthCore.ThirdType) (arg).args[1]);
            }
        });
        subscribeEvent(target, Long.valueOf(-703204486L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((LoginLogical) target).onDynamicToken((DynamicAuth) (arg).args[0]);
            }
        });
        subscribeEvent(target, Long.valueOf(36511357L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((LoginLogical) target).onDynamicTokenErr((CoreError) (arg).args[0]);
            }
        });
        // Five positional args are read: indices 0 and 4 as Boolean, 1 and 3 as String, and 2 as
        // Integer.
        subscribeEvent(target, Long.valueOf(672437878L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                ((LoginLogical) target).onPicCodeResult((Boolean) (arg).args[0], (String) (arg).args[1], (Integer) (arg).args[2], (String) (arg).args[3], (Boolean) (arg).args[4]);
            }
        });
    }

    /**
     * Disposes each still-live subscription of the target, empties the list and removes the map
     * entry. A target never registered finds null, and only the no-op remove runs.
     */
    @Override
    public void unRegisterRxEvent(final Object target) {
        List<Disposable> sub = subscriptions.get(target);
        if (sub != null) {
            for (Disposable disposable : sub) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            sub.clear();
        }
        subscriptions.remove(target);
    }


    /**
     * Every call opens a new subscription to the whole RxEvent stream, and the filter passes only
     * events whose tag equals the given Long. A posted Long 5 matches Long.valueOf(5L), but an
     * Integer 5 does not, because boxed equals compares type as well as value.
     */
    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> callback) {
        addSubscription(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler), callback)
        );
    }

    /**
     * Creates the per-target list on first use. Registering the same target twice appends a second
     * set of subscriptions, so each event is then delivered twice until unregistered.
     */
    protected void addSubscription(Object target, Disposable subscription) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, list);
        }

        list.add(subscription);
    }

    /**
     * Loaded only when getInstance first touches it, so the single shared instance is built at
     * that moment and reused afterwards.
     */
    private static class SingletonHolder {
        private static LoginRxRegister instance = new LoginRxRegister();
    }
}
