/*
 * Keeps, per target object, the Rx subscriptions that feed bus events to it, so they can be torn
 * down together. registerRxEvent subscribes a target to events carrying one fixed Long tag and
 * delivers them on the Android main thread. Each event's first argument reaches the target as a
 * WatchLiveTaskControl channel change. subscribeEvent builds the filtered stream, and
 * addDisposable files its Disposable under the target; unRegisterRxEvent disposes those and
 * forgets the target. One shared instance comes from getInstance.
 */
package com.yy.onepiece.games.redpacket.task;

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

public class TaskEventRegister implements IRxEventRegister {

    /**
     * Keyed by the target object; ConcurrentHashMap rejects null keys, so a null target throws
     * NullPointerException in every method that reads or writes this map.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected TaskEventRegister() {
    }

    public static TaskEventRegister getInstance() {
        return TaskEventRegister.SingletonHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(Object target) {
        // The event's first argument is the channel handed to the task control
        subscribeEvent(target, Long.valueOf(-121267113L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                this.handleEvent(event);
            }

            public void handleEvent(@NonNull RxEvent event) throws Exception {
                // Both casts assume args[0] exists and is a ChannelDetail, and that the target is
                // a WatchLiveTaskControl; otherwise the consumer throws.
                ChannelDetail channelDetail = (ChannelDetail) event.args[0];
                ((WatchLiveTaskControl) target).onChannelChanged(channelDetail);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable d : disposables) {
                if (null != d && !d.isDisposed()) {
                    d.dispose();
                }
            }
            // A target that was never registered skips this block, and a second unregister after
            // the first does nothing.
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        addDisposable(target,
                RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        return this.matchesTag(event);
                    }

                    public boolean matchesTag(@NonNull RxEvent rxEvent) throws Exception {
                        // Matches by equals, so the event's tag must be a Long of the same value;
                        // an Integer with equal digits does not match, and a null event tag
                        // throws.
                        return rxEvent.tag.equals(tag);
                    }
                }).observeOn(scheduler), onNext));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        // Each call appends, so registering the same target twice gives two live subscriptions and
        // double delivery until it is unregistered.
        disposables.add(disposable);
    }


    private static class SingletonHolder {
        private static TaskEventRegister INSTANCE = new TaskEventRegister();

    }
}
