/*
 * Subscribes owners to tagged events from RxEventCenter and keeps each subscription's Disposable
 * in a per-owner list, so that unRegisterRxEvent can end them all at once. registerRxEvent listens
 * for the tab tag that TabSelectNotifier posts and, on the main thread, calls switchTab on the
 * owner with the event's first argument. Each call to registerRxEvent adds another subscription,
 * so an owner registered twice receives each event twice until it is unregistered.
 */
package com.yy.onepiece.datacenter;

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

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxEventDispatcher implements IRxEventRegister{

    /**
     * Keyed by owner through its equals and hashCode; each list is a CopyOnWriteArrayList, so
     * unRegisterRxEvent can iterate it while another thread adds to it.
     */
    protected Map<Object, List<Disposable>> disposablesMap = new ConcurrentHashMap<>();

    protected RxEventDispatcher(){}

    public static RxEventDispatcher getInstance(){
        return InstanceHolder.instance;
    }

    private static class InstanceHolder{
        private static RxEventDispatcher instance = new RxEventDispatcher();
    }

    @Override
    public void registerRxEvent(final Object owner) {
        subscribeEvent(owner,
                // tab switch event, posted by TabSelectNotifier
                Long.valueOf(-2023459550L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        // The owner must be a DataCenterPresenter and args[0] an Integer; both
                        // casts happen when each event arrives, not at registration.
                        Object[] args = rxEvent.args;
                        ((DataCenterPresenter)owner).switchTab((int) args[0]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        // Disposes only the subscriptions not already disposed, then empties and drops the owner's
        // list; for an owner that never registered, only the no-op remove runs.
        List<Disposable> disposables = disposablesMap.get(owner);
        if (disposables != null) {
            Iterator<Disposable> iterator = disposables.iterator();
            while (iterator.hasNext()) {
                Disposable disposable = iterator.next();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesMap.remove(owner);
    }

    protected void subscribeEvent(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // Compared with equals, so the tag must match in boxed type as well as
                        // value: an Integer holding the same number would not match this Long.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), consumer);
        addDisposable(owner, disposable);
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> disposables = disposablesMap.get(owner);
        // The list is created on the owner's first subscription.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesMap.put(owner, disposables);
        }
        disposables.add(disposable);
    }
}
