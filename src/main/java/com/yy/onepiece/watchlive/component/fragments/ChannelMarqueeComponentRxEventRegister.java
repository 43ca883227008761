package com.yy.onepiece.watchlive.component.fragments;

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
 * Subscribes a {@link ChannelMarqueeComponent} to the events of its {@code @Observe} and {@code @BusEvent} methods.
 */
public class ChannelMarqueeComponentRxEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected ChannelMarqueeComponentRxEventRegister() {
    }

    public static ChannelMarqueeComponentRxEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ChannelMarqueeComponentRxEventRegister instance = new ChannelMarqueeComponentRxEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // IOrderNotify.onOrderPaidBroadcast
        subscribeEvent(target, -1002732678L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ChannelMarqueeComponent) target).onOrderPaidNotify((long) rxEvent.args[0], (String) rxEvent.args[1]);
            }
        });
        // IOrderNotify.onOpenBigFansBroad
        subscribeEvent(target, 1630902847L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ChannelMarqueeComponent) target).onBigFansOpenNotify((String) rxEvent.args[0], (String) rxEvent.args[1], (long) rxEvent.args[2], (String) rxEvent.args[3]);
            }
        });
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(com.cynelix.core.broadcast.BroadcastProtocol.MarqueeBroadcastMsg.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer<com.cynelix.core.broadcast.BroadcastProtocol.MarqueeBroadcastMsg>() {
                    @Override
                    public void accept(@NonNull com.cynelix.core.broadcast.BroadcastProtocol.MarqueeBroadcastMsg event) throws Exception {
                        ((ChannelMarqueeComponent) target).onBroadcastNotice(event);
                    }
                }));
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(com.cynelix.core.broadcast.BroadcastProtocol.ScreenBroadcastMessage.class).observeOn(AndroidSchedulers.mainThread()),
                new Consumer<com.cynelix.core.broadcast.BroadcastProtocol.ScreenBroadcastMessage>() {
                    @Override
                    public void accept(@NonNull com.cynelix.core.broadcast.BroadcastProtocol.ScreenBroadcastMessage event) throws Exception {
                        ((ChannelMarqueeComponent) target).onBroadcastRoomMessage(event);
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
