/*
 * Routes four tagged RxEventCenter events to handler methods of a VendorAppointmentPopupComponent,
 * all delivered on the Android main thread. registerRxEvent makes one filtered subscription per
 * tag through subscribe. addDisposable groups the four Disposables under the target.
 * unRegisterRxEvent disposes the group and removes the key. Registration and unregistration must
 * use the same target object, since the map compares keys with equals.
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

public class VendorAppointmentRxRegister implements IRxEventRegister {
  protected Map<Object, List<Disposable>> registeredDisposables = new ConcurrentHashMap();

  public static VendorAppointmentRxRegister getInstance() {
    return VendorAppointmentRxRegister.InstanceHolder.instance;
  }

  @Override
  public void registerRxEvent(final Object target) {
    // VendorAppointmentPopupComponent onQueryResult(int, String, List, boolean, long)
    subscribe(target, 1816026455L, AndroidSchedulers.mainThread(), new Consumer() {
      public void accept(@NonNull Object rxEvent) throws Exception {
        handleEvent((RxEvent) rxEvent);
      }

      // Five positional args: an Integer code, a String, a raw List passed on unchecked, a Boolean
      // and a Long. The boxed slots throw if null or of another type.
      public void handleEvent(@NonNull RxEvent event) throws Exception {
        ((VendorAppointmentPopupComponent) target).onQueryResult(((Integer) event.args[0]).intValue(), (String) event.args[1], (List) event.args[2], ((Boolean) event.args[3]).booleanValue(), ((Long) event.args[4]).longValue());
      }
    });
    // VendorAppointmentPopupComponent onVendorUpdated(int, String)
    subscribe(target, -1121268036L, AndroidSchedulers.mainThread(), new Consumer() {
      public void accept(@NonNull Object rxEvent) throws Exception {
        handleEvent((RxEvent) rxEvent);
      }

      // onVendorUpdated and onVendorDeleted take the same Integer and String shape and differ only
      // in their tag.
      public void handleEvent(@NonNull RxEvent event) throws Exception {
        ((VendorAppointmentPopupComponent) target).onVendorUpdated(((Integer) event.args[0]).intValue(), (String) event.args[1]);
      }
    });
    // VendorAppointmentPopupComponent onVendorDeleted(int, String)
    subscribe(target, 999077072L, AndroidSchedulers.mainThread(), new Consumer() {
      public void accept(@NonNull Object rxEvent) throws Exception {
        handleEvent((RxEvent) rxEvent);
      }

      public void handleEvent(@NonNull RxEvent event) throws Exception {
        ((VendorAppointmentPopupComponent) target).onVendorDeleted(((Integer) event.args[0]).intValue(), (String) event.args[1]);
      }
    });
    // VendorAppointmentPopupComponent onVendorDataChanged()
    subscribe(target, -743401483L, AndroidSchedulers.mainThread(), new Consumer() {
      public void accept(@NonNull Object rxEvent) throws Exception {
        handleEvent((RxEvent) rxEvent);
      }

      // No args are read, so any event with this tag triggers the callback, whatever it carries.
      public void handleEvent(@NonNull RxEvent event) throws Exception {
        ((VendorAppointmentPopupComponent) target).onVendorDataChanged();
      }
    });
  }

  @Override
  public void unRegisterRxEvent(Object target) {
    // ConcurrentHashMap.get throws on a null key, so unregistering a null target fails before any
    // disposal.
    List<Disposable> disposables = registeredDisposables.get(target);
    if (disposables != null) {
      Iterator iterator = disposables.iterator();
      while (iterator.hasNext()) {
        Disposable disposable = (Disposable) iterator.next();
        // Entries already disposed elsewhere are skipped, so each Disposable is disposed at most
        // once here.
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
            // Equality is checked through event.tag, so every posted event must have a non-null
            // tag. A Long tag here matches only a tag object whose equals accepts that boxed Long
            // value.
            return event.tag.equals(tag);
          }
        }
    ).observeOn(scheduler), consumer));
  }

  protected void addDisposable(Object source, Disposable disposable) {
    List<Disposable> disposables = (List) registeredDisposables.get(source);
    // A new source gets its own CopyOnWriteArrayList so disposal can iterate a snapshot. A repeat
    // registration for the same source appends and doubles delivery.
    if (disposables == null) {
      disposables = new CopyOnWriteArrayList();
      registeredDisposables.put(source, disposables);
    }
    ((List) disposables).add(disposable);
  }

  private static class InstanceHolder {
    /**
     * Lazily created on the first getInstance call, because the JVM initializes the holder class
     * only then and only once.
     */
    private static VendorAppointmentRxRegister instance = new VendorAppointmentRxRegister();
    private InstanceHolder() {
    }
  }

  protected VendorAppointmentRxRegister() {
  }
}
