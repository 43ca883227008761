/*
 * Subscribes a GslbDnsManager target to two RxEvent tags and calls its onEnterBackground or
 * onEnterForeground on the Android main thread when they arrive. registerRxEvent builds one
 * filtered subscription per tag through subscribeEvent, and addDisposable files each Disposable
 * under the target. unRegisterRxEvent disposes that list and forgets the target. Register and
 * unregister must be paired per target, since the subscriptions stay active until disposed.
 */
package com.cynelix.core.http.dns;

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

public class DnsEventRegister implements IRxEventRegister {

    /**
     * Keyed by target equality; CopyOnWriteArrayList lets unRegisterRxEvent iterate a list while
     * another thread appends to it.
     */
    protected Map<Object,List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected DnsEventRegister() {}

    public static DnsEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * target must be a GslbDnsManager, or each delivered event fails in the cast. Registering the
     * same target twice appends a second pair of subscriptions, so each event then reaches it
     * twice.
     */
    @Override
    public void registerRxEvent(Object target) {
        subscribeEvent(target, Long.valueOf(380965538L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((GslbDnsManager)target).onEnterBackground();
            }
        });
        subscribeEvent(target, Long.valueOf(1330836908L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
        @Override
        public void accept(@NonNull RxEvent rxEvent) throws Exception {
            ((GslbDnsManager)target).onEnterForeground();
        }
    });

    }


    @Override
    public void unRegisterRxEvent(Object target){
        // An unknown target has no list and goes straight to the remove; entries already disposed
        // are skipped.
        List<Disposable> disposablelist = disposablesByTarget.get(target);
        if (disposablelist != null) {
            for (Disposable disposable: disposablelist) {
                if(disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposablelist.clear();
        }
        disposablesByTarget.remove(target);
    }


    /**
     * Every subscription sees all RxEvents and keeps those whose tag equals the given one;
     * Long.equals compares values, so an event tagged with the Long 380965538 matches but an
     * Integer of the same value does not.
     */
    protected void subscribeEvent(Object taget, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer){
        addDisposable(taget, RxUtils.subscribe(
                        RxEventCenter.observe(RxEvent.class)
                                .filter(new Predicate<RxEvent>() {
                                    @Override
                                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                        return rxEvent.tag.equals(tag);
                                    }
                                })
                                .observeOn(scheduler)
                        , consumer));
    }


    protected void addDisposable(Object target, Disposable disposable){
        List<Disposable> disposables = disposablesByTarget.get(target);
        if(disposables == null){
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }

        disposables.add(disposable);
    }


    private static class SingletonHolder {
        private static DnsEventRegister INSTANCE = new DnsEventRegister();
    }
}
