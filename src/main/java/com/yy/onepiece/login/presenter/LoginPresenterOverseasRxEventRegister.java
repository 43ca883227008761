package com.yy.onepiece.login.presenter;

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
 * Subscribes a {@link LoginPresenterOverseas} to the events of its {@code @Observe} and {@code @BusEvent} methods.
 */
public class LoginPresenterOverseasRxEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected LoginPresenterOverseasRxEventRegister() {
    }

    public static LoginPresenterOverseasRxEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static LoginPresenterOverseasRxEventRegister instance = new LoginPresenterOverseasRxEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // IAuthNotify.onShowLoadingProgressbar
        subscribeEvent(target, 1085948063L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LoginPresenterOverseas) target).showLoading();
            }
        });
        // IAuthNotify.onHideLoadingProgressbar
        subscribeEvent(target, 463805348L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LoginPresenterOverseas) target).hideLoading();
            }
        });
        // IAuthNotify.onAuthStateChanged
        subscribeEvent(target, 2127835002L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LoginPresenterOverseas) target).onAuthStateChanged((tv.athena.auth.api.AuthState) rxEvent.args[0]);
            }
        });
        // IAuthNotify.onLoginSucceed
        subscribeEvent(target, -1511740790L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LoginPresenterOverseas) target).onLoginSucceed((long) rxEvent.args[0]);
            }
        });
        // IAuthNotify.onLoginFailed
        subscribeEvent(target, -1281100293L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LoginPresenterOverseas) target).onLoginFailed((com.cynelix.core.consts.CoreError) rxEvent.args[0], (com.cynelix.core.auth.IAuthCore.ThirdType) rxEvent.args[1]);
            }
        });
        // IAuthNotify.onLogout
        subscribeEvent(target, -915768222L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LoginPresenterOverseas) target).onLogout();
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = subscriptions.remove(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent event) throws Exception {
                return event.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
