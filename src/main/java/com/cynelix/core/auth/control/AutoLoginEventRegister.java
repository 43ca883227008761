package com.cynelix.core.auth.control;

import com.cynelix.core.auth.IAuthCore;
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

import tv.athena.auth.api.AuthState;

/**
 * Routes auth events to AutoAnonymousLoginControl on the main thread, with one list of
 * subscriptions per observer for bulk disposal.
 */
public class AutoLoginEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected AutoLoginEventRegister() {
    }

    public static AutoLoginEventRegister getInstance() {
        return AutoLoginEventRegister.AutoLoginEventRegisterHolder.instance;
    }

    @Override
    public void registerRxEvent(Object observer) {
        // The observer is cast to AutoAnonymousLoginControl only when an event arrives, so a wrong
        // type fails on the first event rather than at registration.
        subscribeEvent(observer, Long.valueOf(2127835002L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AutoAnonymousLoginControl) observer).onAuthStateChanged((AuthState) rxEvent.args[0]);
            }
        });
        // AuthControlEventRegister uses this same tag for onLoginSucceed, so one posted event
        // reaches both. The (long) cast needs a Long argument; an Integer throws
        // ClassCastException.
        subscribeEvent(observer, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AutoAnonymousLoginControl) observer).onAuthUidChanged((long) rxEvent.args[0]);
            }
        });
        // The arguments must arrive as (CoreError, ThirdType), in that order.
        subscribeEvent(observer, Long.valueOf(-1281100293L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AutoAnonymousLoginControl) observer).onLoginFailed((CoreError) rxEvent.args[0], (IAuthCore.ThirdType) rxEvent.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // Unregistering an unknown observer does nothing. Otherwise every subscription is disposed
        // and the entry is removed.
        List<Disposable> disposableList = disposables.get(observer);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        disposables.remove(observer);
    }

    /**
     * Tags are matched with equals, so a posted Integer never matches a Long tag of the same
     * value.
     */
    protected void subscribeEvent(Object observer, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .a(scheduler)
                , consumer);
        // Registering the same observer twice doubles its deliveries until it is unregistered.
        addDisposable(observer, disposable);
    }

    protected void addDisposable(Object listener, Disposable disposable) {
        List<Disposable> disposableList = disposables.get(listener);
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<>();
            disposables.put(listener, disposableList);
        }
        disposableList.add(disposable);
    }

    private static class AutoLoginEventRegisterHolder {
        private static AutoLoginEventRegister instance = new AutoLoginEventRegister();
    }

}
