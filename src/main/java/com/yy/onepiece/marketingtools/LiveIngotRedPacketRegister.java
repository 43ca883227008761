/*
 * Routes five tagged events from the shared RxEventCenter stream to a
 * LiveIngotRedPacketReceiveDialog target, running each handler on the Android main thread.
 * registerRxEvent opens one tag-filtered subscription per event through subscribe. addDisposable
 * files each resulting Disposable under the target in disposablesByTarget, and unRegisterRxEvent
 * disposes that list and drops the key. All callers share the one instance from getInstance, so
 * each registered target must be unregistered separately.
 */
package com.yy.onepiece.marketingtools;

import com.cynelix.core.assistant.bean.AssistantRelateInfo;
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

public class LiveIngotRedPacketRegister implements IRxEventRegister {

    /**
     * SingletonHolder is initialized only on the first call, and class initialization runs once
     * even under concurrent calls, so this method always returns the same instance.
     */
    public static LiveIngotRedPacketRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected LiveIngotRedPacketRegister() {

    }

    /**
     * Holds one list per target, matched by the target's equals and hashCode. ConcurrentHashMap
     * rejects null keys, so a null target throws NullPointerException on register or unregister.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    /**
     * Each handler casts target only when an event arrives, so a target of another type registers
     * without error and fails with ClassCastException at its first matching event. A second call
     * without unregistering adds five more subscriptions, and each event then reaches the target
     * twice.
     */
    @Override
    public void registerRxEvent(final Object target) {
		// INTERFACE: (Long uid) onUserLogin
        subscribe(target, (long) -1511740790,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((LiveIngotRedPacketReceiveDialog) target).
                                onUserLogin((long) rxEvent.args[0]);
                    }
                });
		// INTERFACE: (Boolean isSuccess, Long operID) onSubscribed
        subscribe(target, (long) -1758620730,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((LiveIngotRedPacketReceiveDialog) target).
                                onSubscribed((boolean) rxEvent.args[0],
                                        (long) rxEvent.args[1]);
                    }
                });
		// INTERFACE: (Boolean isSuccess, Long operID) onUnsubscribed
        subscribe(target, (long) 1517989439,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((LiveIngotRedPacketReceiveDialog) target).
                                onUnsubscribed((boolean) rxEvent.args[0],
                                        (long) rxEvent.args[1]);
                    }
                });
		// INTERFACE: (Boolean isSuccess, Long operID) onSubscribeChanged
        subscribe(target, (long) 1104228840,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((LiveIngotRedPacketReceiveDialog) target).
                                onSubscribeChanged((boolean) rxEvent.args[0],
                                        (long) rxEvent.args[1]);
                    }
                });
		// INTERFACE: (AssistantRelateInfo assistantRelateInfo) onAssistantInfo
        subscribe(target, (long) 1393243567,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((LiveIngotRedPacketReceiveDialog) target).
                                onAssistantInfo((AssistantRelateInfo) rxEvent.args[0]);
                    }
                });


           }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        // A target that was never registered, or was already unregistered, has no list, so only
        // the remove below runs.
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

      protected void subscribe(final Object target,
                             final Object tag,
                             Scheduler scheduler,
                             Consumer<RxEvent> onNext) {
        // filter runs on the thread that posts the event, and only events that pass it are moved
        // to scheduler before onNext runs.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // The event's tag supplies equals, so its type must match the boxed Long
                        // built from the (long) constant. A tag that is an Integer of the same
                        // value fails, because Integer.equals accepts only Integers, and a null
                        // event tag throws NullPointerException.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNext));
    }

    /**
     * Creates the CopyOnWriteArrayList lazily on a target's first disposable. That list lets
     * unRegisterRxEvent iterate without ConcurrentModificationException while another thread
     * appends.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = disposablesByTarget.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, list);
        }
        list.add(disposable);
    }

    private static class SingletonHolder {
      private static LiveIngotRedPacketRegister INSTANCE = new LiveIngotRedPacketRegister();
    }
}
