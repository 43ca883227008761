/*
 * Forwards one tagged event from the shared RxEventCenter stream to a player component as a
 * channel-detail change. registerRxEvent creates the subscription via subscribe, which filters the
 * stream by tag, delivers on the Android main thread and records the Disposable through
 * addDisposable. unRegisterRxEvent looks up the target's Disposables, disposes them and deletes
 * the entry. A single instance, obtained from getInstance, serves all targets.
 */
package com.yy.onepiece.watchlive.component.athena.video;

import com.cynelix.core.channel.ChannelDetail;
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

/**
 * <p> 播放器组件事件绑定器 </p>
 *
 */
public class WatchLiveVideoEventRegister implements IRxEventRegister {

    /**
     * Holds, per target object, the Disposables that unRegisterRxEvent must end; keys are compared
     * with the target's equals and hashCode.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected WatchLiveVideoEventRegister() {
    }

    public static WatchLiveVideoEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM runs this holder's static initializer once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static WatchLiveVideoEventRegister instance = new WatchLiveVideoEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The consumer expects a WatchLiveVideoComponent target and a ChannelDetail in args[0];
        // anything else raises ClassCastException inside accept. Each call adds another
        // subscription, so registering a target twice doubles the onChannelInfoChanged calls per
        // event.
        subscribe(target, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {

                ((WatchLiveVideoComponent) target).onChannelInfoChanged((ChannelDetail) rxEvent.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Skips Disposables that are already disposed, then clears the list and drops the map
        // entry, so re-registering starts with an empty list.
        List<Disposable> list = subscriptions.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed())
                    disposable.dispose();
            }
            list.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribe(final Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> subscribe) {
        // Every registered target gets its own subscription on the shared stream rather than
        // sharing one.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                // Invokes equals on the event's tag, which must therefore be non-null; the Long
                // passed as tag matches only an equal Long.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), subscribe));
    }

    protected void addDisposable(final Object target, final Disposable disposable) {
        List<Disposable> list = subscriptions.get(target);
        // The per-target list is created on first use and is a CopyOnWriteArrayList, so iteration
        // in unRegisterRxEvent is unaffected by concurrent adds.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(disposable);
    }
}
