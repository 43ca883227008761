package com.cynelix.core.channel.control;

import com.cynelix.core.yyp.base.IEntProtocol;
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
 * Subscribes a ChannelBlackUserListManager to protocol events and keeps the subscription so it can
 * be disposed of.
 */
public class ChannelProtocolRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected ChannelProtocolRxRegister() {
    }

    public static ChannelProtocolRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static ChannelProtocolRxRegister INSTANCE = new ChannelProtocolRxRegister();
    }

    @Override
    public void registerRxEvent(Object target) {
        // The target must be a ChannelBlackUserListManager and args[0] an IEntProtocol. A wrong
        // type fails at the cast for each event, not at registration.
        subscribeEvent(target, -1330455998L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((ChannelBlackUserListManager)target).onEntProtocol(((IEntProtocol) rxEvent.args[0]));
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Unregistering a target that was never registered does nothing. After this call, the next
        // registerRxEvent starts with a new list.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {

                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return matchesEvent(rxEvent);
                    }

                    public boolean matchesEvent(@NonNull RxEvent rxEvent) throws Exception {
                        // Each subscription tests every RxEvent, and only equal tags pass through
                        // to the consumer.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .a(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
