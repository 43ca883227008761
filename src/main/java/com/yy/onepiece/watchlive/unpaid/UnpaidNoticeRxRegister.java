/*
 * Routes RxEventCenter events to an OrderUnpaidNoticeFragment's three IOrderNotify callbacks and
 * tracks the resulting subscriptions for each target. registerRxEvent creates one subscription per
 * event tag, filtered to matching events and delivered on the Android main thread. The handler
 * then casts the event's args to the callback's parameter types. Subscriptions are grouped by
 * target in a map so unRegisterRxEvent can dispose of them together. Registering the same target
 * twice without unregistering leaves duplicate subscriptions, because each call adds three more.
 */
package com.yy.onepiece.watchlive.unpaid;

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

public class UnpaidNoticeRxRegister implements IRxEventRegister {
  /**
   * Each target's list holds every subscription made for it until unRegisterRxEvent runs.
   */
  protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<Object, List<Disposable>>();

  /**
   * Protected constructor; the shared instance comes from getInstance through the lazy holder
   * class.
   */
  protected UnpaidNoticeRxRegister() {}

  public static UnpaidNoticeRxRegister getInstance() {
    return SingletonHolder.instance;
  }

  @Override
  @SuppressWarnings("all")
  public void registerRxEvent(Object target) {
    // The args are cast to Long, String and String in that order to match onCreateOrderBroadcast's
    // parameters.
    subscribeEvent(target, 1552837421L, AndroidSchedulers.mainThread(), new Consumer() {
      @Override
      public void accept(@NonNull Object obj) throws Exception {
        handle((RxEvent)obj);
      }

      public void handle(@NonNull RxEvent event) throws Exception {
        ((OrderUnpaidNoticeFragment)target).onCreateOrderBroadcast(((Long)event.args[0]).longValue(), (String)event.args[1], (String)event.args[2]);
      }
    });
    subscribeEvent(target, -466395929L, AndroidSchedulers.mainThread(), new Consumer() {
      @Override
      public void accept(@NonNull Object obj) throws Exception {
        handle((RxEvent)obj);
      }

      public void handle(@NonNull RxEvent event) throws Exception {
        ((OrderUnpaidNoticeFragment)target).onUnpaidCountChanged(((Integer)event.args[0]).intValue(), ((Integer)event.args[1]).intValue());
      }
    });
    subscribeEvent(target, 75801289L, AndroidSchedulers.mainThread(), new Consumer() {
      @Override
      public void accept(@NonNull Object obj) throws Exception {
        handle((RxEvent)obj);
      }

      public void handle(@NonNull RxEvent event) throws Exception {
        ((OrderUnpaidNoticeFragment)target).onSellerNotified((String)event.args[0]);
      }
    });
  }

  @Override
  public void unRegisterRxEvent(Object target) {
    // Disposes each live subscription, then removes the target so a later registration starts a
    // fresh list; an unknown target does nothing.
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

  private static class SingletonHolder {
    /**
     * Created on first access through class initialisation of the holder.
     */
    private static UnpaidNoticeRxRegister instance = new UnpaidNoticeRxRegister();
  }

  protected void subscribeEvent(
      Object target, 
      final Object tag, 
      Scheduler scheduler, 
      Consumer<RxEvent> consumer) {
    // An event passes the filter only when its tag equals the given tag, and is then moved to the
    // scheduler before the consumer runs.
    addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
             .filter(new Predicate() {
               @Override
               public boolean test(@NonNull Object o) throws Exception {
                 return matches((RxEvent)o);
               }

               public boolean matches(@NonNull RxEvent it) throws Exception {
                 return it.tag.equals(tag);
               }
             }
            )
             .observeOn(scheduler), 
            consumer
    ));
  }

  /**
   * Creates the target's list on its first subscription.
   */
  protected void addDisposable(Object target, Disposable disposable) {
    List<Disposable> disposables = disposablesByTarget.get(target);
    if (disposables == null) {
      disposables = new CopyOnWriteArrayList<>();
      disposablesByTarget.put(target, disposables);
    }
    disposables.add(disposable);
  }

}
