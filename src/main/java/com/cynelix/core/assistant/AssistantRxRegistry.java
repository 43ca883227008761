package com.cynelix.core.assistant;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes tagged events from the event center to an AssistantCore target. Every subscription is
 * stored per target, so unRegisterRxEvent can cancel them all at once.
 */
public class AssistantRxRegistry implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions;

    protected AssistantRxRegistry() {
        subscriptions = new ConcurrentHashMap<>();
    }

    public static AssistantRxRegistry getInstance() {
        return AssistantRegistryHolder.instance;
    }

    private static class AssistantRegistryHolder {
        private static AssistantRxRegistry instance = new AssistantRxRegistry();
    }

    @Override
    public void registerRxEvent(Object target) {
        // This tag has the same value as the one in ActRxRegistry. A single event with it
        // therefore reaches both an ActManager and an AssistantCore.
        subscribe(target, Long.valueOf(-1330455998L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AssistantCore) target).onReceiveProtocol((IEntProtocol) rxEvent.args[0]);
            }
        });
        // Expects args[0] to be the protocol and args[1] the EntError, in that order.
        subscribe(target, Long.valueOf(795933631L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((AssistantCore) target).onProtocolError((IEntProtocol) rxEvent.args[0],(EntError) rxEvent.args[1]);
            }
        });
        // The (long) casts unbox Long arguments. An Integer argument throws ClassCastException,
        // and a null one throws NullPointerException.
        subscribe(target, Long.valueOf(-921454952L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {

                ((AssistantCore) target).onAccountChanged((long) rxEvent.args[0], (long) rxEvent.args[1]);
            }
        });
        subscribe(target, Long.valueOf(-1288042317L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                // The argument order is fixed as uid, then the message list, then the memory-cache
                // flag. A publisher that sends fewer than three arguments makes this throw.
                final long uid = (long) rxEvent.args[0];
                final List messages = (List) rxEvent.args[1];
                boolean isFromMemCache = (boolean) rxEvent.args[2];
                ((AssistantCore) target).onNewChatMessages(uid, messages, isFromMemCache);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // An unknown target has no list, so only the no-op remove runs. Calling this twice is
        // harmless.
        List list = (List) this.subscriptions.get(target);
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Disposable disposable = (Disposable) iterator.next();
                // Entries that are null or already disposed are skipped.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        this.subscriptions.remove(target);
    }

    protected void subscribe(Object target, Object rxTag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // The tag is matched with equals, so it must be a Long of the same value. All four
        // subscriptions observe on the scheduler they were given.
        this.addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            public boolean test(@NonNull RxEvent value) throws Exception {
                return value.tag.equals(rxTag);
            }
        }).a(scheduler), consumer));
    }

    /**
     * Creates the target's list on its first subscription.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = (List) this.subscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList();
            this.subscriptions.put(target, (List) disposables);
        }
        ((List) disposables).add(disposable);
    }

}
