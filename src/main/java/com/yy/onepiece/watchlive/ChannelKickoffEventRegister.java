/*
 * Forwards three tagged RxEvents from RxEventCenter to a WatchLiveKickController on the Android
 * main thread. registerRxEvent opens one subscription per tag and files each Disposable under the
 * target. unRegisterRxEvent disposes them all and drops the target, so every register must be
 * matched by an unregister with the same object. Registering a target twice duplicates its
 * deliveries.
 */
package com.yy.onepiece.watchlive;

import com.cynelix.core.channel.basechannel.MultiKickBean;
import com.cynelix.core.channel.basechannel.OtherUserCurrentChannelKickoffInfo;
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

public class ChannelKickoffEventRegister implements IRxEventRegister {

    /**
     * Target to Disposables map. It is safe to read and write from different threads, and its keys
     * stay referenced until unregistered.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected ChannelKickoffEventRegister() {
    }

    private static class SingletonHolder {
        private static ChannelKickoffEventRegister INSTANCE = new ChannelKickoffEventRegister();
    }

    public static ChannelKickoffEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Each consumer casts target to WatchLiveKickController and reads args[0] as the type that
        // controller method expects. The poster must use these exact argument types.
        subscribe(target, 1540605644L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchLiveKickController) target).onCurrentMultiKickNotify((String) event.args[0]);
            }
        });
        subscribe(target, 1758580873L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchLiveKickController) target).onCurrentMultiKick((MultiKickBean) event.args[0]);
            }
        });
        // Like the other two handlers, this one takes its payload only from args[0].
        subscribe(target, 1716496504L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchLiveKickController) target).onChannelKickoff((OtherUserCurrentChannelKickoffInfo) event.args[0]);
            }
        });
        
    }

    /**
     * Disposes each live Disposable for the target, empties the list and removes the key. Calling
     * it for an unregistered target leaves the map as it was.
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = disposables.get(target);
        if (list != null) {
            for (Disposable d : list) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            list.clear();
        }
        disposables.remove(target);
    }

    /**
     * Matches on RxEvent.tag equality with the boxed Long tag. Filtering happens before observeOn,
     * so only matching events are posted to the scheduler.
     */
    protected void subscribe(final Object target, final Object tag, final Scheduler scheduler, final Consumer<RxEvent> onNext) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return ((RxEvent) o).tag.equals(tag);
                    }
                }).observeOn(scheduler)
                , onNext));
    }

    /**
     * Creates the copy-on-write list the first time a target gets a Disposable, then appends to
     * it.
     */
    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(target, list);
        }
        list.add(d);
    }

}
