/*
 * Routes events from the shared RxEventCenter stream to a MessageHistoryPresenter's observer
 * methods on the main thread. registerRxEvent adds four tag-filtered subscriptions for a target;
 * each unpacks the event's argument array by position and calls one presenter method.
 * Subscriptions are kept per target so unRegisterRxEvent can dispose all of them; registering the
 * same target twice without unregistering delivers each event twice.
 */
package com.yy.onepiece.messagenotifycenter.history;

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

public class RxEventRegistry implements IRxEventRegister {

    /**
     * Concurrent map from target to its disposables, so register and unregister calls can come
     * from different threads.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected RxEventRegistry() {

    }

    /**
     * Holder class delays creating the instance until getInstance is first called, with class
     * initialisation making that creation thread-safe.
     */
    private static class SingletonHolder {
        private static RxEventRegistry INSTANCE = new RxEventRegistry();
    }

    public static RxEventRegistry getInstance() {
        return RxEventRegistry.SingletonHolder.INSTANCE;
    }


    /**
     * The target is cast to MessageHistoryPresenter when an event arrives, so only presenters may
     * be registered; argument positions and types must match what the event sender puts in args.
     */
    @Override
    public void registerRxEvent(Object target) {
        subscribe(target, -678764237L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((MessageHistoryPresenter)target).onMsgListQueried((List)event.args[0], (String)event.args[1]);
            }
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }
        });
        subscribe(target, -117263930L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((MessageHistoryPresenter)target).onMsgListChanged((List)event.args[0]);
            }
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }
        });
        subscribe(target, 1805813020L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((MessageHistoryPresenter)target).onAssistantNotify((Integer)event.args[0], (String)event.args[1], (boolean)event.args[2], (long)event.args[3], (long)event.args[4], (Map)event.args[5]);
            }
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }
        });
        subscribe(target, -556239177L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((MessageHistoryPresenter)target).onUserInfoReceived((long)event.args[0], (UserInfo)event.args[1], (boolean)event.args[2], (CoreError)event.args[3]);
            }
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }
        });
    }


    @Override
    public void unRegisterRxEvent(Object target) {
        // Every disposable is disposed before the entry is dropped, so no consumer keeps calling
        // into the target afterwards.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable item : disposables) {
                if (item != null && !item.isDisposed()) {
                    item.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(target);
    }

    /**
     * Filters the shared stream by tag equality before switching to the given scheduler, then
     * records the resulting subscription under the target.
     */
    protected void subscribe(final Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable subscription = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            public boolean matchesTag(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return matchesTag(rxEvent);
            }
        }).observeOn(scheduler), consumer);

        addSubscription(target, subscription);
    }

    protected void addSubscription(Object target, Disposable disposable) {
        // The first subscription for a target creates its list; a copy-on-write list lets
        // unregistering iterate while other threads add to it.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
