package com.cynelix.core.pay;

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
 * Routes PayNotifyEmitter's pay events to PayCore.onPayResult and tracks each target's
 * subscriptions for disposal.
 */
public class PayRxEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> registrations = new ConcurrentHashMap<>();

    protected PayRxEventRegister() {

    }

    private static class PayRxEventRegisterHolder {

        private static PayRxEventRegister instance = new PayRxEventRegister();
    }

    public static PayRxEventRegister getInstance() {
        return PayRxEventRegister.PayRxEventRegisterHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {

        // Target must be a PayCore; this tag matches PayNotifyEmitter, and args must be PayType,
        // boxed Integer code, then three Strings, or the casts throw on delivery.
        subscribe(target, -1863688333L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((PayCore) target).onPayResult((com.cynelix.core.pay.IPayCore.PayType) event.args[0],
                        (int) event.args[1],
                        (java.lang.String) event.args[2],
                        (java.lang.String) event.args[3],
                        (java.lang.String) event.args[4]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes all subscriptions of the target and forgets it; an unknown target is a no-op.
        List<Disposable> dispos = this.registrations.get(target);
        if(dispos != null) {
            for (Disposable disposable : dispos) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            dispos.clear();
        }
        this.registrations.remove(target);
    }

    protected void subscribe(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> subscriber) {
        Disposable disposable = RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        // equals on the boxed Long tag, so only a Long with the same value
                        // matches.
                        return event.tag.equals(tag);
                    }
                })
                        .a(scheduler), subscriber);
        addDisposable(owner, disposable);
    }

    protected void addDisposable(Object owner, Disposable disposable) {

        List<Disposable> disposables = this.registrations.get(owner);
        if (disposables == null) {
            // Copy-on-write list lets unRegisterRxEvent iterate while subscriptions are added.
            disposables = new CopyOnWriteArrayList<>();
            this.registrations.put(owner, disposables);
        }

        disposables.add(disposable);
    }
}
