/*
 * Sends local video statistics events from the RxEventCenter stream to a NetworkTipsPresenter on
 * the Android main thread. registerRxEvent creates a single subscription filtered on one Long tag,
 * and its consumer casts args[0] to ThunderEventHandler.LocalVideoStats before calling the
 * presenter. The Disposable is kept per target in a concurrent map until unRegisterRxEvent
 * disposes and removes it. A single shared instance comes from getInstance.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.thunder.livesdk.ThunderEventHandler;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalVideoStatsEventRegister implements IRxEventRegister {
    /**
     * Maps each registered target to its subscriptions; entries exist only between registration
     * and unregistration.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap();

    protected LocalVideoStatsEventRegister() {
    }

    public static LocalVideoStatsEventRegister getInstance() {
        return LocalVideoStatsEventRegister.InstanceHolder.instance;
    }

    /**
     * Each call adds one more subscription for the target, so two calls deliver each stats event
     * twice.
     */
    @Override
    public void registerRxEvent(Object target) {
        this.subscribeEvent(target, Long.valueOf(299276040L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // The target is cast to NetworkTipsPresenter here, at event time, so a wrong target
            // type fails on the first event.
            public void handle(@NonNull RxEvent event) throws Exception {
                ((NetworkTipsPresenter) target).onLocalVideoStats((ThunderEventHandler.LocalVideoStats)event.args[0]);
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
    }

    /**
     * Safe to call for a target that was never registered: the lookup returns null and the remove
     * does nothing.
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> subList = this.subscriptions.get(target);
        if(subList != null) {
            Iterator<Disposable> iterator = subList.iterator();

            while(iterator.hasNext()) {
                Disposable sub = iterator.next();
                if(sub != null && !sub.isDisposed()) {
                    sub.dispose();
                }
            }

            subList.clear();
        }

        this.subscriptions.remove(target);
    }

    /**
     * Filters the shared stream by tag equality, then switches to the given scheduler before the
     * consumer runs; the resulting Disposable from RxUtils.transform is stored under the target.
     */
    protected void subscribeEvent(Object target, final Object tag, io.reactivex.Scheduler thread, Consumer<RxEvent> consumer) {
        this.addDisposable(target, RxUtils.transform(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return this.matches(rxEvent);
            }

            public boolean matches(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(thread), consumer));
    }

    protected void addDisposable(Object target, Disposable subscription) {
        List<Disposable> subList = this.subscriptions.get(target);
        if(subList == null) {
            subList = new CopyOnWriteArrayList();
            this.subscriptions.put(target, subList);
        }

        subList.add(subscription);
    }

    private static class InstanceHolder {
        private static LocalVideoStatsEventRegister instance = new LocalVideoStatsEventRegister();

        private InstanceHolder() {
        }
    }
}
