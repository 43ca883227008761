/*
 * Subscribes an owner object to two event kinds from RxEventCenter and keeps each resulting
 * Disposable in a per-owner list, so that unRegisterRxEvent can later cancel them together.
 * registerRxEvent fills the map through subscribe and addDisposable, and unRegisterRxEvent drains
 * and removes the owner's entry. Events are filtered by tag and delivered on the Android main
 * thread.
 */
package com.cynelix.core.plan;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.event.RxEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @desc 营销计划模块的Rx事件订阅，按订阅者管理Disposable
 */
public class PlanRxRegistry implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    protected PlanRxRegistry() {

    }

    public static PlanRxRegistry getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static PlanRxRegistry INSTANCE = new PlanRxRegistry();
    }

    @Override
    public void registerRxEvent(final Object object) {
        // The owner must be a PlanCore, and the event must carry an IEntProtocol first, plus an
        // EntError second for the error kind. These casts run only when an event arrives, so a
        // mismatch fails then, not here. Calling this twice for one owner adds a second pair of
        // subscriptions.
        subscribe(object, Long.valueOf(-1330455998L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), (event) -> ((PlanCore) object).onReceive((IEntProtocol) event.args[0]));
        subscribe(object, Long.valueOf(795933631L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), (event) -> ((PlanCore) object).onReceiveError((IEntProtocol) event.args[0], (EntError) event.args[1]));
    }

    @Override
    public void unRegisterRxEvent(Object object) {
        // An owner that was never registered has no list, and the remove below then does nothing.
        List<Disposable> disposables = disposablesByOwner.get(object);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByOwner.remove(object);
    }

    protected void subscribe(Object owner, Object RxType, final Scheduler scheduler, Consumer<RxEvent> onReceiveAction) {
        Disposable disposable = RxUtils.<RxEvent>subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(rxEvent -> rxEvent.tag.equals(RxType))
                        .observeOn(scheduler),
                onReceiveAction
        );
        addDisposable(owner, disposable);
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables == null) {
            // A CopyOnWriteArrayList lets unRegisterRxEvent iterate while another thread adds to
            // the same list.
            disposables = new CopyOnWriteArrayList<>();
            disposablesByOwner.put(owner, disposables);
        }
        disposables.add(disposable);
    }

}
