/*
 * Subscribes an observer, which must be a ChannelMicCore, to five tagged RxEventCenter events and
 * delivers each one on the Android main thread to a ChannelMicCore callback, with the args cast
 * back to their expected types. subscribeEvent creates one filtered subscription per tag and
 * records its Disposable under the observer in subscriptions. unRegisterRxEvent disposes every
 * recorded Disposable and drops the entry, so each registration should be paired with an
 * unregistration.
 */
package com.cynelix.core.channel.mic.athena;

import com.cynelix.core.channel.ChannelDetail;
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
 * 麦位事件注册器
 */
public class AthenaRxRegistry implements IRxEventRegister {

    protected AthenaRxRegistry() {
    }

    public static AthenaRxRegistry getInstance() {
        return AthenaRxRegistryHolder.instance;
    }

    /**
     * Initialised once, on the first getInstance call, so every caller receives the same registry.
     */
    private static class AthenaRxRegistryHolder {
        private static AthenaRxRegistry instance = new AthenaRxRegistry();
    }

    /**
     * One list of live Disposables per observer. A null observer is rejected by ConcurrentHashMap
     * with a NullPointerException.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(Object observer) {
        // The long and boolean casts unbox args[0] and args[1], so the poster must supply a Long
        // then a Boolean. A null or any other boxed type fails inside this consumer when the event
        // arrives.
        subscribeEvent(observer, 1916945759L, AndroidSchedulers.mainThread(),
            new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
                    ((ChannelMicCore) observer).onSpeakerNotify((long) event.args[0], (boolean) event.args[1]);
                }
            });

        subscribeEvent(observer, 1698914157L, AndroidSchedulers.mainThread(),
            new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
                    ((ChannelMicCore) observer).onMicStateNotify((boolean) event.args[0]);
                }
            });
        subscribeEvent(observer, 1170586431L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((ChannelMicCore) observer).onUpdateChannelInfo((ChannelDetail) event.args[0]);
                    }
                });
        subscribeEvent(observer, -121267113L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((ChannelMicCore) observer).onJoinChannelSuccess((ChannelDetail) event.args[0]);
                    }
                });

        // LunmaiRxRegistry routes this same tag to onChannelChanged, so a single post drives both
        // registries.
        subscribeEvent(observer, -622003046L, AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((ChannelMicCore) observer).onLeaveChannel((ChannelDetail) event.args[0]);
                    }
                });

    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // Only live Disposables are disposed; the list is then cleared and the key removed, so a
        // repeat call or an unknown observer does nothing.
        List<Disposable> subscribeList = subscriptions.get(observer);
        if (subscribeList != null) {
            for (Disposable disposable : subscribeList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            subscribeList.clear();
        }
        subscriptions.remove(observer);
    }

    /**
     * Every call opens a separate stream from RxEventCenter, keeps events whose tag equals the
     * boxed Long eventTag, and hops to scheduler before invoking consumer.
     */
    protected void subscribeEvent(final Object observer, final Object eventTag, Scheduler scheduler,
                                  Consumer<RxEvent> consumer) {
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull final RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(eventTag);
                    }
                })
                .observeOn(scheduler)
                , consumer));
    }

    /**
     * Calling registerRxEvent twice for one observer adds a second set of Disposables here,
     * doubling delivery until unregistration disposes both.
     */
    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> subscribeList = subscriptions.get(observer);
        if (subscribeList == null) {
            subscribeList = new CopyOnWriteArrayList<>();
            subscriptions.put(observer, subscribeList);
        }
        subscribeList.add(disposable);
    }
}
