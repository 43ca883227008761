/*
 * Keeps one shared registry that routes two event classes from the "Default" RxBus to an
 * IntendedUsersPresenter target on the Android main thread. registerRxEvent makes one subscription
 * for IntendedUserList updates and one for FirstChannelChatMessageShownEvent. addSubscription
 * files both Disposables under the target in eventSubscriptions. Events here are selected by class
 * through toObservable, not by an RxEvent tag. unRegisterRxEvent disposes both subscriptions and
 * forgets the target.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.cynelix.core.intendeduser.IntendedUserList;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.watchlive.component.event.FirstChannelChatMessageShownEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class IntendedUserEventRegister implements IRxEventRegister {

    /**
     * Maps each registered target to its Disposables; ConcurrentHashMap rejects null keys, so
     * target must not be null.
     */
    protected Map<Object, List<Disposable>> eventSubscriptions = new ConcurrentHashMap<>();

    public static IntendedUserEventRegister getInstance() {
        return IntendedUserEventRegister.InstanceHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, creating the single instance lazily
     * and once, under class-initialisation locking.
     */
    private static class InstanceHolder {
        private static IntendedUserEventRegister INSTANCE = new IntendedUserEventRegister();
    }

    protected IntendedUserEventRegister() {

    }

    @Override
    public void registerRxEvent(Object target) {
        // Registering the same target twice appends a second pair of subscriptions, so each event
        // then reaches the presenter twice until unRegisterRxEvent disposes all four.
        addSubscription(target, RxUtils.subscribe(RxBus.getBus("Default").toObservable(IntendedUserList.class)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                new Consumer<IntendedUserList>() {
                    @Override
                    public void accept(@NonNull IntendedUserList eventArgs) throws Exception {
                        ((IntendedUsersPresenter) target).onUserListUpdated(eventArgs);
                    }
                }));
        // As with the subscription above, the cast to IntendedUsersPresenter runs only when an
        // event is delivered, not at registration.
        addSubscription(target, RxUtils.subscribe(RxBus.getBus("Default").toObservable(FirstChannelChatMessageShownEvent.class)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                new Consumer<FirstChannelChatMessageShownEvent>() {
                    @Override
                    public void accept(@NonNull FirstChannelChatMessageShownEvent event) throws Exception {
                        ((IntendedUsersPresenter) target).onFirstChannelChatMessageShown(event);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For an unknown target, nothing is found to dispose, and the remove at the end is a
        // no-op.
        List<Disposable> disposables = eventSubscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            disposables.clear();
        }
        eventSubscriptions.remove(target);
    }

    protected void addSubscription(Object target, Disposable disposable) {
        List<Disposable> disposables = eventSubscriptions.get(target);
        if (disposables == null) {
            // CopyOnWriteArrayList lets unRegisterRxEvent iterate over a snapshot while another
            // thread appends.
            disposables = new CopyOnWriteArrayList<>();
            eventSubscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
