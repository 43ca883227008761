/*
 * Connects a SendCouponPopupComponent to three kinds of RxEventCenter events, each picked out by
 * its own tag and delivered on the Android main thread. Every subscription's Disposable is kept in
 * one list per target in registeredDisposables. As a result, a single unRegisterRxEvent call ends
 * all three subscriptions at once. subscribe and addDisposable are the shared plumbing that each
 * registration goes through.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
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

public class SendCouponRxRegister implements IRxEventRegister {
  protected Map<Object, List<Disposable>> registeredDisposables = new ConcurrentHashMap();

  public static SendCouponRxRegister getInstance() {
    return SendCouponRxRegister.InstanceHolder.instance;
  }

  @Override
  public void registerRxEvent(final Object target) {
    // SendCouponPopupComponent onUserInfoChanged(long, UserInfo, boolean, CoreError)
    subscribe(target, -556239177L, AndroidSchedulers.mainThread(), new Consumer() {
      public void accept(@NonNull Object rxEvent) throws Exception {
        handleEvent((RxEvent) rxEvent);
      }

      // args[0] is unboxed from Long and args[2] from Boolean, so a null in either throws; args[1]
      // and args[3] are only cast and may be null.
      public void handleEvent(@NonNull RxEvent event) throws Exception {
        ((SendCouponPopupComponent) target).onUserInfoChanged(((Long) event.args[0]).longValue(), (UserInfo) event.args[1], ((Boolean) event.args[2]).booleanValue(), (CoreError) event.args[3]);
      }
    });
    // The second subscription routes to onChannelCouponResult with an Integer code in args[0] and
    // a String in args[1].
    subscribe(target, -1824431070L, AndroidSchedulers.mainThread(), new Consumer() {
      public void accept(@NonNull Object rxEvent) throws Exception {
        handleEvent((RxEvent) rxEvent);
      }

      public void handleEvent(@NonNull RxEvent event) throws Exception {
        ((SendCouponPopupComponent) target).onChannelCouponResult(((Integer) event.args[0]).intValue(), (String) event.args[1]);
      }
    });
    // The third subscription has the same argument shape as the channel result, but its own tag
    // keeps the two results from reaching the wrong handler.
    subscribe(target, -1511124816L, AndroidSchedulers.mainThread(), new Consumer() {
      public void accept(@NonNull Object rxEvent) throws Exception {
        handleEvent((RxEvent) rxEvent);
      }

      public void handleEvent(@NonNull RxEvent event) throws Exception {
        ((SendCouponPopupComponent) target).onUserCouponResult(((Integer) event.args[0]).intValue(), (String) event.args[1]);
      }
    });
  }

  @Override
  public void unRegisterRxEvent(Object target) {
    List<Disposable> disposables = registeredDisposables.get(target);
    // A target that was never registered, or was already unregistered, has no list, so only the
    // remove below runs and it has no effect.
    if (disposables != null) {
      Iterator iterator = disposables.iterator();
      while (iterator.hasNext()) {
        Disposable disposable = (Disposable) iterator.next();
        if (disposable != null && !disposable.isDisposed()) {
          disposable.dispose();
        }
      }
      // The loop walked a CopyOnWriteArrayList snapshot, so clearing afterwards cannot disturb it.
      // Removing the key lets a later registerRxEvent start a fresh list.
      disposables.clear();
    }
    registeredDisposables.remove(target);
  }

  protected void subscribe(Object source, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
    // filter comes before observeOn, so the tag test runs before the switch to the given
    // scheduler, and only matching events are moved to it.
    addDisposable(source, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(
        new Predicate() {
          public boolean test(@NonNull Object rxEvent) throws Exception {
            return matches((RxEvent) rxEvent);
          }

          public boolean matches(@NonNull RxEvent event) throws Exception {
            return event.tag.equals(tag);
          }
        }
    ).observeOn(scheduler), consumer));
  }

  protected void addDisposable(Object source, Disposable disposable) {
    List<Disposable> disposables = (List) registeredDisposables.get(source);
    if (disposables == null) {
      disposables = new CopyOnWriteArrayList();
      registeredDisposables.put(source, disposables);
    }
    ((List) disposables).add(disposable);
  }

  private static class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which the JVM does once, on the first
     * getInstance call.
     */
    private static SendCouponRxRegister instance = new SendCouponRxRegister();
    private InstanceHolder() {
    }
  }

  protected SendCouponRxRegister() {
  }
}
