/*
 * Connects a UserOnlinePopupComponent to the app-wide RxEvent stream. registerRxEvent opens four
 * subscriptions, each filtered by one Long tag; each unpacks the event's positional args and calls
 * one component method on the Android main thread. Every Disposable goes into a per-subscriber
 * list held by the shared singleton. Delivery stops only when unRegisterRxEvent is called with the
 * same subscriber object, so each register call needs a matching unregister.
 */
package com.yy.onepiece.watchlive.component.popup;

import com.cynelix.core.consts.CoreError;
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

public class UserOnlinePopupRegister implements IRxEventRegister {
    protected UserOnlinePopupRegister() {
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization runs that once even if several threads race.
     */
    private static class SingletonHolder {
        private static UserOnlinePopupRegister INSTANCE = new UserOnlinePopupRegister();
    }

    public static UserOnlinePopupRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Keyed by the subscriber object itself, through its equals and hashCode; each value collects
     * every Disposable opened for that subscriber across register calls until unregister drops the
     * entry.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    /**
     * The subscriber is captured by each consumer and cast only when an event arrives, so an
     * object of another type throws ClassCastException inside the consumer rather than here.
     * Registering the same subscriber twice appends a second set of four subscriptions to its
     * list, and each matching event then reaches the component twice.
     */
    @Override
    public void registerRxEvent(final Object subscriber) {
        subscribe(subscriber, Long.valueOf(136471730L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                UserOnlinePopupComponent userOnlinePopupComponent = (UserOnlinePopupComponent)subscriber;
                // args is positional: the sender must put an Integer at index 0, or the cast
                // throws on the main thread.
                Integer position = (Integer)rxEvent.args[0];
                userOnlinePopupComponent.refreshUserItem(position);
            }
        });

        subscribe(subscriber, Long.valueOf(-795210626L), AndroidSchedulers.mainThread(),
                  new Consumer<RxEvent>() {
                      @Override
                      public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        UserOnlinePopupComponent userOnlinePopupComponent = (UserOnlinePopupComponent)subscriber;
                        Boolean gameChannel = (Boolean)rxEvent.args[0];
                        Boolean onlineFlag = (Boolean)rxEvent.args[1];
                        Long totalCount = (Long)rxEvent.args[2];
                        // Raw List: only the container type is checked here, not what its elements
                        // are.
                        List users = (List)rxEvent.args[3];
                        userOnlinePopupComponent.onYypUsersReceived(gameChannel, onlineFlag, totalCount, users);
                      }
                  });

        subscribe(subscriber, Long.valueOf(1146248561L), AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    UserOnlinePopupComponent userOnlinePopupComponent = (UserOnlinePopupComponent)subscriber;
                    Long sid = (Long)rxEvent.args[0];
                    Boolean isDelete = (Boolean)rxEvent.args[1];
                    userOnlinePopupComponent.onOrderSellerChanged(sid, isDelete);
                    }
                });
        subscribe(subscriber, Long.valueOf(-1021559757L), AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                    UserOnlinePopupComponent userOnlinePopupComponent = (UserOnlinePopupComponent)subscriber;
                    List users = (List)rxEvent.args[0];
                    List<Long> uIds = (List<Long>)rxEvent.args[1];
                    Boolean isCancelledFollow = (Boolean)rxEvent.args[2];
                    CoreError error = (CoreError)rxEvent.args[3];
                    String toast = (String)rxEvent.args[4];
                    // args[1] is passed before args[0], so the sender's order differs from this
                    // call's argument order; keep both in step when either changes.
                    userOnlinePopupComponent.onUserInfoUpdated(uIds, users, isCancelledFollow, error, toast);
                    }
                });

    }

    /**
     * An unknown or already removed subscriber is a no-op: get returns null and remove finds
     * nothing.
     */
    @Override
    public void unRegisterRxEvent(Object subscriber) {
        List<Disposable> disposableList = subscriptions.get(subscriber);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                // Null entries and already disposed ones are skipped, so dispose is called only on
                // live subscriptions.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // A CopyOnWriteArrayList iterator walks a snapshot, so clearing after the loop cannot
            // disturb it; clearing also empties the list for any code still holding a reference to
            // it.
            disposableList.clear();
        }
        subscriptions.remove(subscriber);
    }

    // 只接收 tag 相同的 RxEvent，并在给定的 scheduler 上回调
    protected void subscribe(final Object subscriber, final Object tag,
                             Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Each call adds one subscription. The filter runs on the thread that emits the event, and
        // observeOn moves only the matching events to the given scheduler before the consumer sees
        // them.
        addDisposable(subscriber, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override public boolean test(@NonNull RxEvent t) throws Exception {
                                // Long.equals matches only another Long with the same value: an
                                // event tagged Long 136471730 reaches the first handler, but one
                                // tagged Integer 136471730 does not.
                                return t.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                consumer));
    }

    protected void addDisposable(Object subscriber, Disposable disposable) {
        List<Disposable> disposableList = subscriptions.get(subscriber);
        // The first Disposable for a subscriber creates its list; later ones reuse it.
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(subscriber, disposableList);
        }
        // Every Disposable is appended unconditionally, including duplicates from repeated
        // registration.
        disposableList.add(disposable);
    }

}
