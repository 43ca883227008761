package com.cynelix.core.act;

import com.cynelix.core.yyp.base.IEntProtocol;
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
 * Keeps, for each target object, the disposables of its event subscriptions, so that all of them
 * can be cancelled with one call.
 */
public class ActRxRegistry implements IRxEventRegister {
    /**
     * Keyed by the target instance itself. Each list is a CopyOnWriteArrayList, so iterating it
     * while another thread adds to it does not throw.
     */
    protected Map<Object, List<Disposable>> subscriptions;

    protected ActRxRegistry() {
        subscriptions = new ConcurrentHashMap<>();
    }

    /**
     * The holder class is initialised once, on the first call, so the instance is created lazily.
     */
    public static ActRxRegistry getInstance() {
        return ActRegistryHolder.instance;
    }

    private static class ActRegistryHolder {
        private static ActRxRegistry instance = new ActRxRegistry();
    }

    @Override
    public void registerRxEvent(Object target) {
        // Only events whose tag equals this Long are delivered. The target must be an ActManager
        // and args[0] an IEntProtocol, or the casts in accept throw.
        subscribe(target, Long.valueOf(-1330455998L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ActManager) target).onProtocol((IEntProtocol) rxEvent.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // An unknown target has no list, so only the no-op remove runs. Calling this twice is
        // harmless.
        List list = (List)this.subscriptions.get(target);
        if(list != null) {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                Disposable disposable = (Disposable)iterator.next();
                if(disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            list.clear();
        }

        this.subscriptions.remove(target);
    }

    protected void subscribe(Object target, Object rxTag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // The tag is matched with equals, so a Long tag matches only a Long of the same value,
        // never an Integer.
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
        List<Disposable> disposables = (List)this.subscriptions.get(target);
        if(disposables == null) {
            disposables = new CopyOnWriteArrayList();
            this.subscriptions.put(target, (List) disposables);
        }

        ((List)disposables).add(disposable);
    }
}
