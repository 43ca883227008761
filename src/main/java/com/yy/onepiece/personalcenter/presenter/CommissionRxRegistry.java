/*
 * Routes tagged events from the shared RxEventCenter stream to a GoldenWithDrawPresenter's
 * onCreditCardChanged on the Android main thread. registerRxEvent builds the filtered subscription
 * through subscribeEvent, which stores the resulting Disposable under the observer in
 * subscriptions via addDisposable. unRegisterRxEvent later disposes and drops everything stored
 * for that observer. The single shared instance comes from getInstance and is created by the
 * holder class the first time it is asked for.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.RxUtils;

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

public class CommissionRxRegistry  implements IRxEventRegister {

    protected CommissionRxRegistry() {
    }

    public static CommissionRxRegistry getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static CommissionRxRegistry instance = new CommissionRxRegistry();
    }

    /**
     * Maps each registered observer to every Disposable made for it, so unRegisterRxEvent can
     * cancel them all at once.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object observer) {
        // The observer is cast only when an event arrives, so passing anything other than a
        // GoldenWithDrawPresenter fails at delivery time with a ClassCastException, not here.
        // Registering the same observer twice adds a second subscription, and each event is then
        // handled twice.
        subscribeEvent(observer, Long.valueOf(698483039L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((GoldenWithDrawPresenter)observer).onCreditCardChanged(
                    (Integer)event.args[0],
                    (String)event.args[1]
                    
                );
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        List<Disposable> disposables = subscriptions.get(observer);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(observer);
    }

    protected void subscribeEvent(Object observer, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // only events carrying the given tag reach the consumer
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                       return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(observer);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(observer, disposables);
        }
        disposables.add(disposable);
    }
}
