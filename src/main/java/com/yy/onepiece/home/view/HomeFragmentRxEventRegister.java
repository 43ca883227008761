package com.yy.onepiece.home.view;

import com.yy.common.rx.RxBus;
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
 * Subscribes a {@link HomeFragment} to the events of its {@code @Observe} and {@code @BusEvent} methods.
 */
public class HomeFragmentRxEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected HomeFragmentRxEventRegister() {
    }

    public static HomeFragmentRxEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static HomeFragmentRxEventRegister instance = new HomeFragmentRxEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // IAssistantNotify.queryAcctPermissionAndRole
        subscribeEvent(target, -407476420L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((HomeFragment) target).onAcctResInfoChanged((com.cynelix.core.assistant.bean.AcctResInfo) rxEvent.args[0], (java.util.List) rxEvent.args[1], (java.util.Map) rxEvent.args[2]);
            }
        });
        // OnListScroll.onListScrolled
        subscribeEvent(target, 1843035300L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((HomeFragment) target).onListScrolled((int) rxEvent.args[0]);
            }
        });
        // ISubscribeNotify.onSubscribeChanged
        subscribeEvent(target, 1104228840L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((HomeFragment) target).onSubscribeChanged();
            }
        });
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(com.cynelix.core.home.CloseResouceModel.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer<com.cynelix.core.home.CloseResouceModel>() {
                    @Override
                    public void accept(@NonNull com.cynelix.core.home.CloseResouceModel event) throws Exception {
                        ((HomeFragment) target).onCloseResource(event);
                    }
                }));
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
