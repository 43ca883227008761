/*
 * Forwards tagged events from the RxEventCenter stream to an OffShelvesListener on the Android
 * main thread, through one lazily built shared instance. registerRxEvent subscribes a target and
 * files each Disposable under it. unRegisterRxEvent disposes them and drops the entry, so until
 * then the map keeps the target reachable.
 */
package com.yy.onepiece.plan.event;

import com.cynelix.core.plan.model.PlanSummary;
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

 public class OffShelvesEventRegister implements IRxEventRegister{
     /**
      * Keyed through the target's equals and hashCode; being a ConcurrentHashMap, it throws on a
      * null target.
      */
     protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected OffShelvesEventRegister() {}

    public static OffShelvesEventRegister getInstance() { return InstanceHolder.instance; }

     @Override
     public void registerRxEvent(final Object target) {
         // Matches only a posted Long of this value, since Long.equals rejects an Integer of the
         // same number. The args must hold a Boolean, an Integer and a PlanSummary in that order,
         // or the casts throw inside the callback.
         subscribe(target, Long.valueOf(1516458354L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
             @Override
             public void accept(@NonNull RxEvent event) throws Exception {
                 ((OffShelvesListener)target).onPlanInfoNotify(((boolean)event.args[0]), ((int)event.args[1]),((PlanSummary)event.args[2]));
             }
         });
     }

     @Override
     public void unRegisterRxEvent(Object target) {
         List<Disposable> subList = subscriptions.get(target);
         if(null!=subList){
             for(Disposable s:subList){
                // Disposed entries are skipped, and the clear and remove below make a repeated
                // unregister a no-op.
                if(null!=s&&!s.isDisposed()){
                    s.dispose();
                }
             }
             subList.clear();
         }
         subscriptions.remove(target);
     }
     // Delivers only the events whose tag equals the given tag
     protected void subscribe(Object target, final Object tag, Scheduler scheduler,Consumer<RxEvent> callback) {
         addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
             @Override
             public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                 return rxEvent.tag.equals(tag);
             }
         }).observeOn(scheduler),callback));
     }

     protected void addDisposable(Object target, Disposable subscription) {
         List<Disposable> subList = subscriptions.get(target);
         // Registering one target twice appends a second subscription here, so each event then
         // arrives twice until unregister.
         if (null == subList) {
             subList = new CopyOnWriteArrayList<>();
             subscriptions.put(target, subList);
         }

         subList.add(subscription);
     }

     private static class InstanceHolder {
         private static OffShelvesEventRegister instance = new OffShelvesEventRegister();
     }
}
