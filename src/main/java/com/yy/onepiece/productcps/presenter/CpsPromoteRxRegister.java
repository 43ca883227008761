/*
 * Per-tag registry of RxEvent subscriptions kept in a process-wide singleton. registerRxEvent
 * subscribes a ProductCpsSearchPresenter tag to events with one fixed numeric tag, and on the main
 * thread calls markProductAddStore with the event's first argument as a String. unRegisterRxEvent
 * with the same tag disposes every subscription that tag made. Repeated registration stacks
 * handlers, so each event then calls the presenter once per registration.
 */
package com.yy.onepiece.productcps.presenter;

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

public class CpsPromoteRxRegister implements IRxEventRegister {
  /**
   * Keyed by the caller's tag object; each value lists the subscriptions that tag added and still
   * holds.
   */
  protected Map<Object, List<Disposable>> disposablesByKey;

  protected CpsPromoteRxRegister() {
    disposablesByKey = new ConcurrentHashMap<>();
  }

  /**
   * The holder class idiom builds the singleton on the first getInstance call.
   */
  private static class SingletonHolder {
    private static CpsPromoteRxRegister INSTANCE = new CpsPromoteRxRegister();
  }

  public static CpsPromoteRxRegister getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public void registerRxEvent(Object tag) {
    // The same event tag is used by CpsProductDetailRxRegister, so both presenters react to one
    // event.
    subscribe(tag, 1962930038L, AndroidSchedulers.mainThread(),
        new Consumer<RxEvent>() {
          @Override
          public void accept(@NonNull RxEvent rxEvent) throws Exception {
            handleEvent(rxEvent);
          }

          public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
            ProductCpsSearchPresenter presenter = (ProductCpsSearchPresenter) tag;
            // args[0] must be a String; anything else, or an empty args array, throws when the
            // event arrives.
            presenter.markProductAddStore((String) rxEvent.args[0]);
          }
        });
  }

  @Override
  public void unRegisterRxEvent(Object tag) {
    // An unknown tag is a no-op; otherwise each live disposable is disposed, then the list is
    // cleared and the key removed.
    List<Disposable> list = disposablesByKey.get(tag);
    if (list != null) {
      for (Disposable disposable : list) {
        if (disposable != null && !disposable.isDisposed()) {
          disposable.dispose();
        }
      }
      list.clear();
    }
    disposablesByKey.remove(tag);
  }

  protected void subscribe(final Object tag, final Object rxEventTag,
      Scheduler observeOn, Consumer<RxEvent> consumer) {
    Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
        .filter(new Predicate<RxEvent>() {
          @Override
          public boolean test(@NonNull RxEvent rxEvent) throws Exception {
            // The boxed Long literal equals only a Long event tag with the same value, not an
            // Integer.
            return rxEvent.tag.equals(rxEventTag);
          }
        })
        .observeOn(observeOn), consumer);
    addDisposable(tag, disposable);
  }

  protected void addDisposable(Object tag, Disposable disposable) {
    List<Disposable> list = disposablesByKey.get(tag);
    if (list == null) {
      // CopyOnWriteArrayList allows unRegisterRxEvent to iterate safely while another thread adds
      // to the list.
      list = new CopyOnWriteArrayList<>();
      disposablesByKey.put(tag, list);
    }
    list.add(disposable);
  }
}
