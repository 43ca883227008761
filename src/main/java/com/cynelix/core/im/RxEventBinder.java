package com.cynelix.core.im;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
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

public class RxEventBinder implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        private static RxEventBinder instance = new RxEventBinder();
    }

    protected RxEventBinder() {

    }

    public static RxEventBinder getInstance() {
        return RxEventBinder.SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object obj) {

        registerEvent(obj, -813250514L, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                onEvent((RxEvent) o);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((ImUserCore) obj).onImAuthStateChange((ImAuthState) event.args[0]);
            }
        });

        registerEvent(obj, -1021559757L, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                onEvent((RxEvent) o);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((ImUserCore) obj).onUsersInfoLoaded((List<Long>) event.args[0], (List<UserInfo>) event.args[1], ((Boolean) event.args[2]).booleanValue(), (CoreError) event.args[3], (String) event.args[4]);
            }
        });

        registerEvent(obj, -556239177L, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                onEvent((RxEvent) o);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((ImUserCore) obj).onUserInfoLoaded(((Long) event.args[0]).longValue(), (UserInfo) event.args[1], ((Boolean) event.args[2]).booleanValue(), (CoreError) event.args[3]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object obj) {
        List<Disposable> disposables = subscriptions.get(obj);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            disposables.clear();
        }
        subscriptions.remove(obj);
    }

    protected void registerEvent(final Object obj, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable mDisposable = RxUtils.bind(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate() {
                            @Override
                            public boolean test(@io.reactivex.annotations.NonNull Object o) throws Exception {
                                return matches((RxEvent) o);
                            }

                            public boolean matches(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                                return event.tag.equals(tag);
                            }
                        })
                        .a(scheduler),
                consumer);
        addSubscription(obj, mDisposable);
    }

    protected void addSubscription(Object obj, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(obj);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(obj, disposables);
        }
        disposables.add(disposable);
    }

}
