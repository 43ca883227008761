/*
 * Subscribes a VipRecommendPopupComponent to two tagged RxEventCenter events and calls its
 * handlers on the Android main thread. Each subscription made through subscribe is stored by
 * addDisposable in the target's list in registeredDisposables. unRegisterRxEvent disposes that
 * list and removes the entry. Registering the same target twice without unregistering in between
 * doubles every delivery.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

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

public class VipRecommendRxRegister implements IRxEventRegister {
  protected Map<Object, List<Disposable>> registeredDisposables = new ConcurrentHashMap();

  public static VipRecommendRxRegister getInstance() {
    return VipRecommendRxRegister.InstanceHolder.instance;
  }

  @Override
  public void registerRxEvent(final Object target) {
    // VipRecommendPopupComponent onRecommendStateChanged(boolean)
    subscribe(target, -155711959L, AndroidSchedulers.mainThread(), new Consumer() {
      public void accept(@NonNull Object rxEvent) throws Exception {
        handleEvent((RxEvent) rxEvent);
      }

      // The single arg is unboxed from Boolean, so a null or non-Boolean args[0] throws before the
      // component is called.
      public void handleEvent(@NonNull RxEvent event) throws Exception {
        ((VipRecommendPopupComponent) target).onRecommendStateChanged(((Boolean) event.args[0]).booleanValue());
      }
    });
    // VipRecommendPopupComponent onOpenRecommendResult(int, String, boolean)
    subscribe(target, 1189869361L, AndroidSchedulers.mainThread(), new Consumer() {
      public void accept(@NonNull Object rxEvent) throws Exception {
        handleEvent((RxEvent) rxEvent);
      }

      // The Integer code and the Boolean are unboxed; the String in args[1] is only cast and may
      // be null.
      public void handleEvent(@NonNull RxEvent event) throws Exception {
        ((VipRecommendPopupComponent) target).onOpenRecommendResult(((Integer) event.args[0]).intValue(), (String) event.args[1], ((Boolean) event.args[2]).booleanValue());
      }
    });
  }

  @Override
  public void unRegisterRxEvent(Object target) {
    // ConcurrentHashMap rejects null keys, so the target passed here must be the same non-null
    // object given to registerRxEvent.
    List<Disposable> disposables = registeredDisposables.get(target);
    if (disposables != null) {
      Iterator iterator = disposables.iterator();
      while (iterator.hasNext()) {
        Disposable disposable = (Disposable) iterator.next();
        if (disposable != null && !disposable.isDisposed()) {
          disposable.dispose();
        }
      }
      // Iteration used a copy-on-write snapshot, so clearing after the loop does not affect it.
      // The key is then removed so a later registration starts clean.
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
            // The tag is a boxed Long, so matching depends on event.tag's equals accepting a Long
            // of the same value, and event.tag must not be null.
            return event.tag.equals(tag);
          }
        }
    ).observeOn(scheduler), consumer));
  }

  protected void addDisposable(Object source, Disposable disposable) {
    List<Disposable> disposables = (List) registeredDisposables.get(source);
    // The first subscription for a source creates its list; later ones append to it.
    if (disposables == null) {
      disposables = new CopyOnWriteArrayList();
      registeredDisposables.put(source, disposables);
    }
    ((List) disposables).add(disposable);
  }

  private static class InstanceHolder {
    /**
     * Created once, on first access, through class initialization of InstanceHolder.
     */
    private static VipRecommendRxRegister instance = new VipRecommendRxRegister();
    private InstanceHolder() {
    }
  }

  protected VipRecommendRxRegister() {
  }
}
