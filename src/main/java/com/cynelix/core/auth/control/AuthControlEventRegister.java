package com.cynelix.core.auth.control;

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
 * Routes service and login events to LoginToServiceControl on the main thread, keeping each
 * observer's subscriptions together for disposal.
 */
public class AuthControlEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected AuthControlEventRegister() {
    }

    public static AuthControlEventRegister getInstance() {
        return AuthControlEventRegister.AuthControlEventRegisterHolder.instance;
    }

    @Override
    public void registerRxEvent(Object observer) {
        // The (int) cast needs a boxed Integer argument; a Long throws ClassCastException. The
        // observer must be a LoginToServiceControl.
        subscribeEvent(observer, Long.valueOf(-1138219663L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LoginToServiceControl) observer).onSvcChannelState((int) rxEvent.args[0]);
            }
        });
        // AutoLoginEventRegister uses this same tag for onAuthUidChanged, so one posted event
        // drives both. The argument must be a Long.
        subscribeEvent(observer, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LoginToServiceControl) observer).onLoginSucceed((long) rxEvent.args[0]);
            }
        });
        // Any arguments carried by this event are ignored.
        subscribeEvent(observer, Long.valueOf(-915768222L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LoginToServiceControl) observer).onLogout();
            }
        });
        // Any arguments carried by this event are ignored.
        subscribeEvent(observer, Long.valueOf(577505742L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LoginToServiceControl) observer).onAnonymousLoginSucceed();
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
            // A copy-on-write list lets unregistration iterate while other threads add to it.
            disposableList = new CopyOnWriteArrayList<>();
            disposables.put(listener, disposableList);
        }
        disposableList.add(disposable);
    }

    private static class AuthControlEventRegisterHolder {
        private static AuthControlEventRegister instance = new AuthControlEventRegister();
    }
}
