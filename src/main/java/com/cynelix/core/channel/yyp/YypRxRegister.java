package com.cynelix.core.channel.yyp;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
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

public class YypRxRegister implements IRxEventRegister {
    public static YypRxRegister getInstance(){
        return Holder.instance;
    }

    /**
     * Keyed by subscriber, so unRegisterRxEvent disposes every subscription it made.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected YypRxRegister(){

    }

    private static class Holder {
        private static YypRxRegister instance = new YypRxRegister();
    }

    @Override
    public void registerRxEvent(Object subscriber) {
                // Makes four subscriptions, each delivered on the main thread. The subscriber must
                // be a YypChannelCore, or every handler throws on its cast.
                subscribeEvent(subscriber, -1330455998L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            // args[0] must be an IEntProtocol.
            public void onEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((YypChannelCore) subscriber).onReceive((IEntProtocol) rxEvent.args[0]);
            }
        });
                subscribeEvent(subscriber, 795933631L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            // Expects args[0] to be an IEntProtocol and args[1] an EntError, in that order.
            public void onEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((YypChannelCore) subscriber).onEntError((IEntProtocol) rxEvent.args[0], (EntError) rxEvent.args[1]);
            }
        });
                subscribeEvent(subscriber, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            // Enter and leave events both carry a ChannelDetail as args[0].
            public void onEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((YypChannelCore) subscriber).onChannelEnter((ChannelDetail) rxEvent.args[0]);
            }
        });
                subscribeEvent(subscriber, -622003046L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((YypChannelCore) subscriber).onChannelLeave((ChannelDetail) rxEvent.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object subscriber) {
        // Disposes every live subscription and then removes the entry. Unknown subscribers are
        // ignored, and calling again is harmless.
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

    /**
     * Tag, scheduler and action apply to this one subscription. The returned Disposable is stored
     * under the subscriber.
     */
    protected void subscribeEvent(Object subscriber, Object tag, Scheduler scheduler, Consumer<RxEvent> onNextAction) {
        Disposable unSubscriber = RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return matches(rxEvent);
                            }

                            public boolean matches(@NonNull RxEvent event) throws Exception {
                                // Tags are compared with equals, so a tag published as an Integer
                                // never matches these Long tags.
                                return event.tag.equals(tag);
                            }
                        })
                        .a(scheduler),
                onNextAction
        );

        addDisposable(subscriber, unSubscriber);
    }

    protected void addDisposable(Object subscriber, Disposable unSubscriber) {
        // The list is created on the first subscription and shared by all four.
        List<Disposable> unSubscribers = disposables.get(subscriber);
        if (unSubscribers == null) {
            unSubscribers = new CopyOnWriteArrayList<>();
            disposables.put(subscriber, unSubscribers);
        }
        unSubscribers.add(unSubscriber);
    }
}
