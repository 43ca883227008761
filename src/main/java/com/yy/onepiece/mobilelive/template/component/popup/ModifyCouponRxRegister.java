/*
 * Delivers events from RxEventCenter to a ModifyCouponPopupComponent. registerRxEvent subscribes
 * the target to one tag. subscribe narrows the shared event stream to that tag and hands matches
 * over on the Android main thread. addDisposable files the resulting Disposable under the target
 * in registeredDisposables. unRegisterRxEvent disposes and drops everything filed under that
 * target, so each registration needs a later unregister with the same object.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import com.cynelix.core.coupon.bean.FanTaskCoupon;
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

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ModifyCouponRxRegister implements IRxEventRegister {
  /**
   * Keyed by the target object itself, so lookups use its equals and hashCode; ConcurrentHashMap
   * rejects null keys, so target must never be null.
   */
  protected Map<Object, List<Disposable>> registeredDisposables = new ConcurrentHashMap();

  public static ModifyCouponRxRegister getInstance() {
    return ModifyCouponRxRegister.InstanceHolder.instance;
  }

  @Override
  public void registerRxEvent(final Object target) {
    // ModifyCouponPopupComponent onModifyResult(int, String, FanTaskCoupon)
    subscribe(target, -1045464047L, AndroidSchedulers.mainThread(), new Consumer() {
      public void accept(@NonNull Object rxEvent) throws Exception {
        handleEvent((RxEvent) rxEvent);
      }

      // Reads args by position: args[0] is unboxed from Integer, args[1] is cast to String and
      // args[2] to FanTaskCoupon. A null in args[0] or a wrong type throws here, and the component
      // method is not called.
      public void handleEvent(@NonNull RxEvent event) throws Exception {
        ((ModifyCouponPopupComponent) target).onModifyResult(((Integer) event.args[0]).intValue(), (String) event.args[1], (FanTaskCoupon) event.args[2]);
      }
    });
  }

  @Override
  public void unRegisterRxEvent(Object target) {
    List<Disposable> disposables = registeredDisposables.get(target);
    if (disposables != null) {
      Iterator iterator = disposables.iterator();
      while (iterator.hasNext()) {
        Disposable disposable = (Disposable) iterator.next();
        if (disposable != null && !disposable.isDisposed()) {
          disposable.dispose();
        }
      }
      disposables.clear();
    }
    registeredDisposables.remove(target);
  }

  protected void subscribe(Object source, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
    addDisposable(source, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(
        new Predicate() {
          public boolean test(@NonNull Object rxEvent) throws Exception {
            return matches((RxEvent) rxEvent);
          }

          public boolean matches(@NonNull RxEvent event) throws Exception {
            // The tag arrives boxed as a Long, so a match needs event.tag's equals to accept a
            // Long of equal value; every event must carry a non-null tag.
            return event.tag.equals(tag);
          }
        }
    ).observeOn(scheduler), consumer));
  }

  protected void addDisposable(Object source, Disposable disposable) {
    List<Disposable> disposables = (List) registeredDisposables.get(source);
    // The first subscription for a source creates its list and later ones append to it. Calling
    // registerRxEvent twice on one target therefore delivers each event twice until unregistered.
    if (disposables == null) {
      disposables = new CopyOnWriteArrayList();
      registeredDisposables.put(source, disposables);
    }
    ((List) disposables).add(disposable);
  }

  private static class InstanceHolder {
    private static ModifyCouponRxRegister instance = new ModifyCouponRxRegister();
    private InstanceHolder() {
    }
  }

  protected ModifyCouponRxRegister() {
  }
}
