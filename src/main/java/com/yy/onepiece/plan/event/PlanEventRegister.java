/*
 * Connects a NewPlanPresenter to three tagged event streams from RxEventCenter, each delivered on
 * the Android main thread, through one lazily built shared instance. registerRxEvent adds three
 * Disposables under the target, and unRegisterRxEvent disposes all of them together, so the three
 * callbacks start and stop as a set.
 */
package com.yy.onepiece.plan.event;

import com.cynelix.core.plan.model.NewPlanOption;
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

 public class PlanEventRegister implements IRxEventRegister{
     protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();
     protected PlanEventRegister() {}
     public static PlanEventRegister getInstance() { return InstanceHolder.instance; }
     @Override
     public void registerRxEvent(final Object target) {
         // Each of the three subscriptions filters on its own Long tag, so a matching event must
         // be posted with a Long, not an Integer, because Long.equals checks the type. Here the
         // args hold a Boolean and then a NewPlanOption.
         subscribe(target, Long.valueOf(-1325406413L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
             @Override
             public void accept(@NonNull RxEvent event) throws Exception {
                 ((NewPlanPresenter)target).onPlanOptionUpdated(((boolean)event.args[0]),
((NewPlanOption)event.args[1]));
             }
         });
         // The args must be a Boolean and then a String; a null first element fails unboxing with
         // a NullPointerException.
         subscribe(target, Long.valueOf(-2003388084L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
             @Override
             public void accept(@NonNull RxEvent event) throws Exception {
                 ((NewPlanPresenter)target).onCreatePlanResult(((boolean)event.args[0]),                     ((String)event.args[1]));
             }
         });
         // The args must be a Boolean and then a List; the raw List cast checks no element types.
         subscribe(target, Long.valueOf(2094241626L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
             @Override
             public void accept(@NonNull RxEvent event) throws Exception {
                 ((NewPlanPresenter)target).onRewardUpdated(((boolean)event.args[0]),                     (List)event.args[1]);
             }
         });
     }
     @Override
     public void unRegisterRxEvent(Object target) {
         List<Disposable> subList = subscriptions.get(target);
         if (null != subList) {
             for (Disposable s : subList) {
                 // The list is a CopyOnWriteArrayList, so iterating it while another thread adds
                 // stays free of ConcurrentModificationException.
                 if (null != s && !s.isDisposed()) { s.dispose(); }
             }
             subList.clear();
         }
         subscriptions.remove(target);
     }
     // Delivers only the events whose tag equals the given tag
     protected void subscribe(Object target, final Object tag, Scheduler scheduler,
Consumer<RxEvent> callback) {
         addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new
Predicate<RxEvent>() {
             @Override
             public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                 // Called on the thread that emits the event, before observeOn hands it to the
                 // scheduler; an event with a null tag throws here.
                 return rxEvent.tag.equals(tag);
             }
         })
                 .observeOn(scheduler), callback));
     }
     protected void addDisposable(Object target, Disposable subscription) {
         List<Disposable> subList = subscriptions.get(target);
         if (null == subList) {
             subList = new CopyOnWriteArrayList<>();
             subscriptions.put(target, subList);
         }
         subList.add(subscription);
     }
     private static class InstanceHolder {
         private static PlanEventRegister instance = new PlanEventRegister();
     }
}
