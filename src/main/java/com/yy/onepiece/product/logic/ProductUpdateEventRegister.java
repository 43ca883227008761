/*
 * Forwards RxEventCenter events with one Long tag to a CreateFixPriceProductLogic target as
 * onProductNotify calls on the Android main thread. It records each target's subscriptions so that
 * unRegisterRxEvent can dispose them as a group. registerRxEvent builds the subscription through
 * subscribeEvent, which adds the tag filter and the scheduler and then hands the Disposable to
 * addDisposable. ProductManageEventRegister also subscribes to this tag, so targets of both
 * registers receive the same events.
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

public class ProductUpdateEventRegister implements IRxEventRegister {

    /**
     * Holder class that creates the shared instance once, on first access through getInstance.
     */
    private static class InstanceHolder {
        private static ProductUpdateEventRegister instance = new ProductUpdateEventRegister();
    }

    public static ProductUpdateEventRegister getInstance(){
        return InstanceHolder.instance;
    }

    protected ProductUpdateEventRegister(){
    }

    /**
     * Maps each target to its Disposables; the target stays reachable until unRegisterRxEvent
     * removes it.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    @Override
    public void registerRxEvent(final Object target) {

        subscribeEvent(target, Long.valueOf(1262835770L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           // Reads args[0] as an Integer unboxed to int, args[1] as a String and
                           // args[2] as a Map. The target must be a CreateFixPriceProductLogic.
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {
                               ((CreateFixPriceProductLogic)target).onProductNotify((int)rxEvent.args[0],
                                                                (String)rxEvent.args[1],
                                                                (Map)rxEvent.args[2]);
                           }
                       });

    }


    @Override
    public void unRegisterRxEvent(Object target) {
        // A target with no entry makes this a no-op.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Disposes only subscriptions that are still live, skipping nulls and ones already
                // ended.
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
        // An event passes only when its tag equals this one; tags of another boxed type, such as
        // Integer, never match a Long.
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
        // Creates the target's list on its first subscription; the copy-on-write list lets
        // unRegisterRxEvent iterate while adds happen.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
