/*
 * Subscribes an AnchorAuthDialogUtil observer to one tagged RxEvent stream and passes each
 * matching event's four positional arguments to its onLunmaiAuthResult on the Android main thread.
 * subscribeRxEvent filters RxEventCenter's stream by tag equality, switches delivery to the given
 * scheduler and files the Disposable under the observer through addDisposable. unRegisterRxEvent
 * disposes everything filed under that observer and removes its entry.
 */
package com.yy.onepiece.anchorauth;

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

public class AnchorAuthEventRegister implements IRxEventRegister {
    /**
     * One Disposable list per observer; after registerRxEvent each observer's list holds a single
     * entry.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected AnchorAuthEventRegister() {}

    /**
     * 单例模式，次注册器全局只有一个
     */
    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is built once, when getInstance first touches this class.
         */
        private static AnchorAuthEventRegister instance = new AnchorAuthEventRegister();
    }

    public static AnchorAuthEventRegister getInstance() {
        return AnchorAuthEventRegister.InstanceHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object observer) {
        // Payload order is Integer result, String message, Long top sid, then Map of extra info. A
        // null Integer or Long throws NullPointerException on unboxing, and a publisher must send
        // all four elements. The observer must be an AnchorAuthDialogUtil, or every delivery
        // throws ClassCastException.
        subscribeRxEvent(observer, Long.valueOf(-1074636405L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((AnchorAuthDialogUtil) observer).onLunmaiAuthResult(
                        ((Integer) rxEvent.args[0]).intValue(),
                        (java.lang.String)rxEvent.args[1],
                        ((Long) rxEvent.args[2]).longValue(),
                        (java.util.Map<java.lang.String,java.lang.String>)rxEvent.args[3]
                );
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // An unknown target finds null and nothing is disposed; entries that are already disposed
        // are skipped.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeRxEvent(
            final Object target,
            final Object tag,
            Scheduler scheduler,
            Consumer<RxEvent> consumer) {
        final Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {

            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                // Long.equals matches only another Long of the same value, so an event tagged with
                // an Integer of that number never passes.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer);
        addDisposable(target, disposable);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // Creates the list on first use; CopyOnWriteArrayList lets unRegisterRxEvent iterate while
        // another thread adds.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
