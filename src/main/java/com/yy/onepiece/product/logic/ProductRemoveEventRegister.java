/*
 * Routes RxEventCenter events that carry one Long tag to an EditFixPriceProductLogic target, as
 * onUpdateProductResult calls on the Android main thread, and keeps each target's subscriptions so
 * they can be cancelled together. registerRxEvent builds the subscription through subscribeEvent,
 * which filters by tag and hands the Disposable to addDisposable. unRegisterRxEvent disposes the
 * target's live subscriptions and removes its entry. Callers reach the class through a lazily
 * created singleton.
 */
package com.yy.onepiece.product.logic;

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

public class ProductRemoveEventRegister implements IRxEventRegister {

    /**
     * Holder idiom: the instance is created once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static ProductRemoveEventRegister instance = new ProductRemoveEventRegister();
    }

    public static ProductRemoveEventRegister getInstance(){
        return InstanceHolder.instance;
    }

    protected ProductRemoveEventRegister(){
    }

    /**
     * Disposables per target, kept until unRegisterRxEvent removes the entry; the target stays
     * reachable while its entry exists.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    @Override
    public void registerRxEvent(final Object target) {

        // The target must be an EditFixPriceProductLogic. args[0] must be an Integer (unboxed to
        // int) and args[1] a String; any further elements are ignored. A second register call for
        // the same target doubles delivery.
        subscribeEvent(target, Long.valueOf(-1718558632L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {
                               ((EditFixPriceProductLogic)target).onUpdateProductResult((int)rxEvent.args[0],
                                                                                        (String)rxEvent.args[1]);
                           }
                       });
    }


    @Override
    public void unRegisterRxEvent(Object target) {
        // Null for an unknown target, which makes the call a no-op apart from the remove.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Only live subscriptions are disposed; null and already-ended ones are skipped.
                if (disposable == null || disposable.isDisposed()) {
                    continue;
                }
                disposable.dispose();
            }
            disposables.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler,
                                  Consumer<RxEvent> consumer) {
        // Passes only events whose tag equals the given tag. A Long tag never equals an Integer of
        // the same value, so publishers must post the tag as a Long.
        addDisposable(target,
                      RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                          @Override
                          public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                              if (rxEvent.tag.equals(tag)) {
                                  return true;
                              }
                              return false;
                          }
                      }).observeOn(scheduler), consumer));
    }


    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(target);
        // The list is created lazily for a target's first subscription; the copy-on-write list
        // allows iteration in unRegisterRxEvent while adds happen.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
