package com.cynelix.core.trade;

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

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one list of subscriptions per target so that unRegisterRxEvent can dispose all of them at
 * once.
 */
public class TradeRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();


    protected TradeRxRegister() {
    }

    public static TradeRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(Object target) {
        // Only TradeCore targets work here, because the consumer casts the target and expects an
        // IEntProtocol as the first event argument.
        subscribe(target, -1330455998L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((TradeCore)target).onProtocol((IEntProtocol) event.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // An unknown target is a no-op. A null target throws, because ConcurrentHashMap rejects
        // null keys.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void subscribe(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Events are matched by tag equality, so a boxed Long tag matches any RxEvent carrying the
        // same numeric value.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        return event.tag.equals(tag);
                    }
                }).a(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            // A copy-on-write list lets unRegisterRxEvent iterate while another subscription is
            // being added.
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }

    private static class InstanceHolder {
        private static TradeRxRegister INSTANCE = new TradeRxRegister();
    }
}
