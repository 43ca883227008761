/*
 * Binds one tagged event on the shared RxEventCenter stream to a quality-switching component, so
 * that the component refreshes its quality options whenever that event is posted. registerRxEvent
 * goes through subscribe, which filters by tag and switches to the Android main thread, and
 * addDisposable, which stores the subscription under the target. unRegisterRxEvent disposes every
 * stored subscription for a target and removes its entry. getInstance returns the single shared
 * instance.
 */
package com.yy.onepiece.watchlive.component;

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
 * <p> 切换画晰度组件事件绑定器 </p>
 *
 */
public class WatchLiveChangeQualityEventRegister implements IRxEventRegister {

    /**
     * Maps each registered target to all of its Disposables; lookups use the target's equals and
     * hashCode, so the same object must be passed to register and unregister.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected WatchLiveChangeQualityEventRegister() {
    }

    public static WatchLiveChangeQualityEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Class initialization of this holder runs once, on the first getInstance call, which creates
     * the instance lazily.
     */
    private static class SingletonHolder {
        private static WatchLiveChangeQualityEventRegister instance = new WatchLiveChangeQualityEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The event's args are not read; only the tag matters. The target must be a
        // WatchLiveChangeQualityComponent or accept throws ClassCastException, and a second
        // register for the same target makes updateQualityOptions run twice per event.
        subscribe(target, -2140511264L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((WatchLiveChangeQualityComponent) target).updateQualityOptions();
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Already-disposed entries are skipped. Calling this for an unknown target does nothing
        // beyond the remove.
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
                // The event's tag must be non-null because equals is invoked on it.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), subscribe));
    }

    protected void addDisposable(final Object target, final Disposable disposable) {
        List<Disposable> list = subscriptions.get(target);
        // The first subscription for a target creates its list; later ones append to it.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(disposable);
    }
}
