/*
 * Feeds three tagged events from the shared RxEventCenter stream into a player logging component:
 * a Boolean state, a long id and an int state. registerRxEvent makes three subscriptions through
 * subscribe. Each filters by its own tag, delivers on the Android main thread and is stored
 * through addDisposable in the same per-target list. unRegisterRxEvent therefore ends all three
 * together and removes the target's entry. getInstance returns the one shared instance.
 */
package com.yy.onepiece.watchlive.component.athena.video;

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
 * <p> 播放器打点组件事件绑定器 </p>
 *
 */
public class WatchLiveVideoLogEventRegister implements IRxEventRegister {

    /**
     * Each registered target maps to a list of three Disposables per registerRxEvent call; keys
     * use the target's equals and hashCode.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected WatchLiveVideoLogEventRegister() {
    }

    public static WatchLiveVideoLogEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * This holder is initialized once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static WatchLiveVideoLogEventRegister instance = new WatchLiveVideoLogEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // args[0] must be a Boolean here, otherwise accept throws ClassCastException. The three
        // subscriptions are created in this order, but each event is handled independently by tag.
        subscribe(target, -873019849L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {

                ((WatchLiveVideoLogComponent) target).updateHummerState((Boolean) rxEvent.args[0]);
            }
        });
        // Casting Object to long needs args[0] to be a Long: an Integer payload throws
        // ClassCastException and a null payload throws NullPointerException on unboxing.
        subscribe(target, -501732902L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {

                ((WatchLiveVideoLogComponent) target).onHummerIdChanged((long) rxEvent.args[0]);
            }
        });
        // Likewise (int) needs an Integer in args[0]; a Long or Short payload fails with
        // ClassCastException.
        subscribe(target, -1138219663L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {

                ((WatchLiveVideoLogComponent) target).onSvcStateChanged((int) rxEvent.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Registering the same target twice leaves six Disposables in this list, and all of them
        // are disposed here in one pass.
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
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                // Each subscription's filter compares the event's tag with equals, so events need
                // a non-null tag; only an equal Long matches.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), subscribe));
    }

    protected void addDisposable(final Object target, final Disposable disposable) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            // The first of the three subscribe calls creates this list; the other two append to
            // it.
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(disposable);
    }
}
