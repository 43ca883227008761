package com.cynelix.core.channel.control;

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
 * Routes tagged RxEvents to a BigFansAnimationController and keeps each target's subscriptions so
 * that unRegisterRxEvent can dispose of them.
 */
public class ChannelOwnerRxRegister implements IRxEventRegister {

    /**
     * The map is keyed by the target's equals and hashCode. An entry exists only from the target's
     * first subscription until unRegisterRxEvent.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected ChannelOwnerRxRegister() {
    }

    public static ChannelOwnerRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class delays creating the instance until the first getInstance call, and class
     * initialisation makes that happen only once.
     */
    private static class SingletonHolder {
        private static ChannelOwnerRxRegister INSTANCE = new ChannelOwnerRxRegister();
    }

    @Override
    public void registerRxEvent(Object target) {
        // The target must be a BigFansAnimationController and args[0] must be a Long. If either is
        // wrong, the cast throws when the event arrives, not at registration.
        subscribeEvent(target, -779138091L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((BigFansAnimationController)target).onChannelEntered(((Long) rxEvent.args[0]).longValue());
            }
        });


        // Calling registerRxEvent twice for one target adds a second set of subscriptions, so each
        // event reaches it twice until it is unregistered.
        subscribeEvent(target, -622003046L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((BigFansAnimationController)target).onChannelLeft(((ChannelDetail) rxEvent.args[0]));
            }
        });


        subscribeEvent(target, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((BigFansAnimationController)target).onAnchorChanged(((ChannelDetail) rxEvent.args[0]));
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Nothing happens for an unknown target. Subscriptions that are already disposed are
        // skipped, and removing the entry drops the map's reference to the target.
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
                        // The long tag is boxed to Long, so an event matches only if its tag is a
                        // Long of equal value.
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
