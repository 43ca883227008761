package com.cynelix.core.mobilelive.invitePush;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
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

/**
 * Subscribes a MobileLiveInvitePushCore target to its reply and error events, and keeps that
 * target's subscriptions so they can be disposed together.
 */
public class MobileLiveRxRegistry implements IRxEventRegister {

    /**
     * Keyed by target. Each list holds every subscription made for that target.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    /**
     * the only default constructor
     */
    protected MobileLiveRxRegistry() {
    }

    public static MobileLiveRxRegistry getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        // The target must be a MobileLiveInvitePushCore, or the cast fails when an event arrives.
        // Handlers run on the main thread.
        subscribe(target, -1330455998L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MobileLiveInvitePushCore) target).onEntResponse((IEntProtocol) rxEvent.args[0]);
            }
        });
        // args[0] is the protocol that failed and args[1] the error, in that order.
        subscribe(target, 795933631L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MobileLiveInvitePushCore) target).onEntError((IEntProtocol) rxEvent.args[0], (EntError) rxEvent.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes all of the target's subscriptions and drops its entry; a target with none is a
        // no-op.
        List<Disposable> targetSubscriptions = subscriptions.get(target);
        if (targetSubscriptions != null) {
            for (Disposable disposable: targetSubscriptions) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            targetSubscriptions.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribe(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // Filters the shared event stream down to the one tag this handler is for.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .a(scheduler), consumer));
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> ts = subscriptions.get(owner);
        if (ts == null) {
            // Copy-on-write, so unRegisterRxEvent can iterate the list while another thread adds
            // to it.
            ts = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(owner, ts);
        }
        ts.add(disposable);
    }

    private static class SingletonHolder {
        private static MobileLiveRxRegistry instance = new MobileLiveRxRegistry();
    }
}
