/*
 * Routes protocol events from the shared RxEventCenter stream to one ShopRankCore target.
 * registerRxEvent opens a single subscription, filtered to one long tag and observed on the
 * Android main thread, that passes args[0] cast to IEntProtocol to the target's onEntProtocol. The
 * Disposable is kept per target in subscriptions, and unRegisterRxEvent disposes and drops it, so
 * each register needs a matching unregister to stop delivery.
 */
package com.cynelix.core.live;

import com.cynelix.core.yyp.base.IEntProtocol;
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

public class LiveEventRegistry implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();


    private static class InstanceHolder {
        private static LiveEventRegistry instance = new LiveEventRegistry();
    }

    protected LiveEventRegistry(){

    }

    public static LiveEventRegistry getInstance(){
        return InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        //!< 协议
        subscribe(target, Long.valueOf(-1330455998L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onEntProtocolEvent(rxEvent);
            }

            // target and args[0] are cast on every event; a target that is not a ShopRankCore, or
            // a payload that is not an IEntProtocol, throws ClassCastException here rather than at
            // registration.
            public void onEntProtocolEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((ShopRankCore)target).onEntProtocol((IEntProtocol) rxEvent.args[0]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Null and already-disposed entries are skipped; the key is removed even when no list
        // existed.
        List<Disposable> list = this.subscriptions.get(target);
        if (list!=null){
            for(Disposable disposable :list){
                if (disposable ==null || disposable.isDisposed()) {
                    continue;
                }
                disposable.dispose();
            }
            list.clear();
        }
        this.subscriptions.remove(target);

    }

    protected void subscribe(Object target, Object eventId, Scheduler scheduler, Consumer<RxEvent> consumer) {
        this.addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter((new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return matchesEvent(rxEvent);
            }

            public boolean matchesEvent(@NonNull RxEvent rxEvent) throws Exception {
                // Matching uses equals, so the tag must be a Long of the same value, not an
                // Integer.
                return rxEvent.tag.equals(eventId);
            }

        })).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List list = this.subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList();
            // A second register for the same target appends to the existing list, doubling
            // delivery until unregister.
            this.subscriptions.put(target, list);
        }

        list.add(disposable);
    }


}
