package com.cynelix.core.user.level;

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
 * Subscribes a {@link UserLevelCore} to the events of its {@code @Observe} and {@code @BusEvent} methods.
 */
public class UserLevelCoreRxEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected UserLevelCoreRxEventRegister() {
    }

    public static UserLevelCoreRxEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static UserLevelCoreRxEventRegister instance = new UserLevelCoreRxEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // IChannelClient.onJoinChannelSuccess
        subscribeEvent(target, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((UserLevelCore) target).onChannelChanged((com.cynelix.core.channel.ChannelDetail) rxEvent.args[0]);
            }
        });
        // IAuthNotify.onLoginChanged
        subscribeEvent(target, -921454952L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((UserLevelCore) target).onLoginChanged((long) rxEvent.args[0], (long) rxEvent.args[1]);
            }
        });
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(com.cynelix.core.channel.yyp.ChannelMessages.BuyerUpgradeBroadcast.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer<com.cynelix.core.channel.yyp.ChannelMessages.BuyerUpgradeBroadcast>() {
                    @Override
                    public void accept(@NonNull com.cynelix.core.channel.yyp.ChannelMessages.BuyerUpgradeBroadcast event) throws Exception {
                        ((UserLevelCore) target).onBuyerUpgradeBroadcast(event);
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
