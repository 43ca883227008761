/*
 * Feeds two tagged RxEvents to a registered SendBatchOrderPopupPresenter. One carries an int, a
 * String and a raw Map; the other carries a long, a UserInfo, a boolean and a CoreError. Each
 * registration goes through subscribeEvent, which keeps only events with the matching tag,
 * observes them on the given scheduler and stores the Disposable under the target via
 * addDisposable. unRegisterRxEvent disposes and removes that target's subscriptions.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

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

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveRoomEventPresenter implements IRxEventRegister {
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    /**
     * disable constructor
     */
    protected LiveRoomEventPresenter() {
    }

    /**
     * The instance lives in a holder class, so it is built on the first getInstance call and
     * shared afterwards.
     */
    public static LiveRoomEventPresenter getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static LiveRoomEventPresenter instance = new LiveRoomEventPresenter();
    }

    /**
     * 注册RxBus事件响应方法
     */
    @SuppressWarnings({"rawtypes"}) @Override public void registerRxEvent(final Object target) {
        // Both handlers run on the Android main thread because that scheduler is passed to
        // observeOn inside subscribeEvent.
        subscribeEvent(target, Long.valueOf(-730648680L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((SendBatchOrderPopupPresenter) target).onOrderSent((int) event.args[0], (String) event.args[1], (Map) event.args[2]);
            }
        });


        // WatchLiveEventPresenter subscribes to this same tag, so one such event reaches both
        // presenters' targets when both are registered.
        subscribeEvent(target, Long.valueOf(-556239177L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            // The first arg is cast to long, which requires a boxed Long; an Integer in that slot
            // throws ClassCastException.
            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((SendBatchOrderPopupPresenter) target).onBuyerInfoUpdated((long) event.args[0], (UserInfo) event.args[1], (boolean) event.args[2], (CoreError) event.args[3]);
            }
        });
    }


    @Override public void unRegisterRxEvent(Object target) {
        List<Disposable> list = disposables.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        // The entry goes after disposal, so a later registerRxEvent for the same target starts
        // with a fresh list.
        disposables.remove(target);
    }

    /**
     * 注册RxBus事件响应方法
     */
    @SuppressWarnings({"unchecked"})
    protected void subscribeEvent(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override public boolean test(@NonNull RxEvent arg) throws Exception {
                                return matches(arg);
                            }

                            public boolean matches(@NonNull RxEvent event) throws Exception {
                                // A null tag on the event would throw here, since equals is called
                                // on event.tag and not on the Long.
                                return event.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                consumer));

    }

    /**
     * 添加订阅者
     */
    protected void addDisposable(Object target, Disposable disposable) {
        // The first subscription for a target creates a CopyOnWriteArrayList. Later ones append,
        // so duplicate registrations stack.
        List<Disposable> list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(target, list);
        }

        list.add(disposable);
    }

}
