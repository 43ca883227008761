/*
 * Keeps, per target object, the RxJava subscriptions that route events from RxEventCenter to it,
 * so they can be disposed together. registerRxEvent subscribes a target to one event tag.
 * subscribe filters the shared RxEvent stream by that tag and moves delivery to the given
 * scheduler. addDisposable files the resulting Disposable under the target, and the map holds the
 * target until unRegisterRxEvent removes it.
 */
package com.yy.onepiece.login.view;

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

public class RxEventRegistry implements IRxEventRegister {


  protected RxEventRegistry() {
  }

  private static class SingletonHolder {
    private static RxEventRegistry instance = new RxEventRegistry();
  }

  /**
   * The holder class is initialised on the first call, so the single instance is created lazily
   * and only once by JVM class initialisation.
   */
  public static RxEventRegistry getInstance() {
    return SingletonHolder.instance;
  }

  protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();


  @Override
  public void registerRxEvent(final Object target) {
    // onLoginSucceed 对应的事件 id
    Object var = -1511740790L;

    // The target must be a ThirdPartyLoginHandler and the event's first argument a Long, or the
    // casts in accept throw when an event arrives; delivery runs on the main thread.
    subscribe(target, var,
            AndroidSchedulers.mainThread(),
            new Consumer<RxEvent>() {
              @Override
              public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ThirdPartyLoginHandler) target).onLoginSucceed((long) rxEvent.args[0]);
              }
            });
  }

  @Override
  public void unRegisterRxEvent(Object target) {
    List<Disposable> list = subscriptions.get(target);
    if (null != list) {
      for (Disposable subscription : list) {
        if (null != subscription && !subscription.isDisposed()) {
          subscription.dispose();
        }
      }
      list.clear();
    }
    subscriptions.remove(target);
  }

  protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
    addDisposable(target, RxUtils.subscribe(
            RxEventCenter.observe(RxEvent.class)
                    .filter(new Predicate() {
                        @Override
                        public boolean test(@NonNull Object o) throws Exception {
                            // Tags match by equals, so the event's tag must be a Long of the same
                            // value; an Integer with an equal value would not match.
                            return ((RxEvent) o).tag.equals(tag);
                        }
                    })
                    .observeOn(scheduler)
            , onNext));
  }

  protected void addDisposable(Object target, Disposable disposable) {
    List<Disposable> list = subscriptions.get(target);
    if (null == list) {
      list = new CopyOnWriteArrayList<>();
      subscriptions.put(target, list);
    }
    list.add(disposable);
  }
}
