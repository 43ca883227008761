package com.cynelix.core.channel.onlineuser.userinfo;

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

public class UserInfoRxRegister implements IRxEventRegister {
    public static UserInfoRxRegister getInstance(){
        return Holder.instance;
    }

    /**
     * Subscriptions are kept per subscriber, so unRegisterRxEvent can dispose all of them at once.
     * Registering twice stores both.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected UserInfoRxRegister(){

    }

    private static class Holder {
        private static UserInfoRxRegister instance = new UserInfoRxRegister();
    }

    @Override
    public void registerRxEvent(Object subscriber) {
                // The subscriber must be a ChannelUserInfoControl and the event's first two args
                // must be Longs, or the casts throw. Delivery is on the main thread.
                subscribeEvent(subscriber, -921454952L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((ChannelUserInfoControl) subscriber).onAuthUidChange((long) rxEvent.args[0], (long) rxEvent.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object subscriber) {
        // Disposes every live subscription and then drops the entry. An unknown subscriber is a
        // no-op.
        List<Disposable> unSubscribers = disposables.get(subscriber);
        if (unSubscribers != null) {
            for (Disposable unSubscriber : unSubscribers) {
                if (unSubscriber != null && !unSubscriber.isDisposed()) {
                    unSubscriber.dispose();
                }
            }
            unSubscribers.clear();
        }
        disposables.remove(subscriber);
    }

    protected void subscribeEvent(Object subscriber, Object tag, Scheduler scheduler, Consumer<RxEvent> onNextAction) {
        Disposable unSubscriber = RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return matches(rxEvent);
                            }

                            public boolean matches(@NonNull RxEvent event) throws Exception {
                                // Tags are compared with equals on the boxed value, so an Integer
                                // with the same number never matches a Long tag.
                                return event.tag.equals(tag);
                            }
                        })
                        .a(scheduler),
                onNextAction
        );

        addDisposable(subscriber, unSubscriber);
    }

    protected void addDisposable(Object subscriber, Disposable unSubscriber) {
        // Creates the subscriber's list on its first subscription.
        List<Disposable> unSubscribers = disposables.get(subscriber);
        if (unSubscribers == null) {
            unSubscribers = new CopyOnWriteArrayList<>();
            disposables.put(subscriber, unSubscribers);
        }
        unSubscribers.add(unSubscriber);
    }
}
