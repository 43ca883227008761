/*
 * Notifies a CreateProductEntranceFragment on the Android main thread whenever an RxEventCenter
 * event with one Long tag is posted. It keeps the fragment's subscriptions so that
 * unRegisterRxEvent can dispose them together. As in the other registers, subscribeEvent filters
 * by tag and passes the Disposable to addDisposable, which files it under the target. Callers
 * obtain the lazily created singleton through getInstance.
 */
package com.yy.onepiece.product.manage;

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

public class CreateEntranceEventRegister implements IRxEventRegister {

    /**
     * Lazy singleton holder: the instance is created on the first getInstance call.
     */
    private static class InstanceHolder {
        private static CreateEntranceEventRegister instance = new CreateEntranceEventRegister();
    }

    public static CreateEntranceEventRegister getInstance(){
        return InstanceHolder.instance;
    }

    protected CreateEntranceEventRegister(){
    }

    /**
     * Target-to-Disposables map; an entry remains, holding the target, until unRegisterRxEvent.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    @Override
    public void registerRxEvent(final Object target) {

        subscribeEvent(target, Long.valueOf(-1217075525L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           // args is not read, so any event with the matching tag triggers
                           // onProductNotify, whatever its payload. The target must be a
                           // CreateProductEntranceFragment.
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {
                               ((CreateProductEntranceFragment)target).onProductNotify();
                           }
                       });

    }


    @Override
    public void unRegisterRxEvent(Object target) {
        // Null when the target was never registered; then only the no-op remove runs.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Null and already-disposed entries are skipped so that dispose is called only on
                // live subscriptions.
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
        // Matches by equals on the tag, so a Long tag must be posted as a Long; Integer
        // -1217075525 would be filtered out.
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
        // The list for a target is created on its first subscription and reused by later ones.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
