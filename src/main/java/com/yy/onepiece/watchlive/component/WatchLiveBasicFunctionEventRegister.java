/*
 * Connects one tagged event from the shared RxEventCenter stream to a basic-function component.
 * registerRxEvent calls subscribe, which keeps only events whose tag matches, moves delivery to
 * the Android main thread and hands the resulting Disposable to addDisposable. addDisposable files
 * it under the target in subscriptions. unRegisterRxEvent later disposes and drops every
 * Disposable filed for that target. One shared instance is reached through getInstance.
 */
package com.yy.onepiece.watchlive.component;

import com.cynelix.core.assistant.bean.AssistantRelateInfo;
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
 * <p> 基础功能栏组件事件绑定器 </p>
 *
 */
public class WatchLiveBasicFunctionEventRegister implements IRxEventRegister {

    /**
     * Keyed by the registered target object through its equals and hashCode; each value holds
     * every Disposable created for that target, so one unRegisterRxEvent call can end them all.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected WatchLiveBasicFunctionEventRegister() {
    }

    public static WatchLiveBasicFunctionEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the single
     * instance is created lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static WatchLiveBasicFunctionEventRegister instance = new WatchLiveBasicFunctionEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The consumer casts target to WatchLiveBasicFounctionComponent and args[0] to
        // AssistantRelateInfo, so any other target type or payload fails with a ClassCastException
        // inside accept. Registering the same target twice adds a second subscription, and each
        // matching event then reaches the component twice until unregister.
        subscribe(target, 1393243567L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((WatchLiveBasicFounctionComponent) target).onAssistantNotify((AssistantRelateInfo) rxEvent.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = subscriptions.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed())
                    disposable.dispose();
            }
            // Clearing and then removing the entry means a later registerRxEvent for this target
            // starts with a fresh list; for a target never registered only the remove runs.
            list.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribe(final Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> subscribe) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                // equals is called on the event's tag, so events reaching this filter need a
                // non-null tag; a boxed Long tag matches only an equal Long.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), subscribe));
    }

    protected void addDisposable(final Object target, final Disposable disposable) {
        List<Disposable> list = subscriptions.get(target);
        // The list is created on the first subscription for a target; CopyOnWriteArrayList lets
        // the dispose loop iterate while another thread adds.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(disposable);
    }
}
