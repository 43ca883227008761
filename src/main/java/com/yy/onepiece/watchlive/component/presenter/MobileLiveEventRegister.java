/*
 * Keeps one shared register that subscribes a target to the app-wide RxEvent stream and routes
 * events with two different tags to two methods of that target. registerRxEvent makes two
 * subscriptions, and both go through subscribeEvent, which filters by tag and switches to the main
 * thread. Both disposables are stored in one list under the target by addSubscription. A single
 * unRegisterRxEvent call with the same target disposes both and removes the entry.
 */
package com.yy.onepiece.watchlive.component.presenter;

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

/**
 * Forwards rx events to a {@link CleanScreenPresenter}.
 */
public class MobileLiveEventRegister implements IRxEventRegister{

    /**
     * The holder's class is initialized on the first getInstance call, so every caller receives
     * the same instance.
     */
    private static class MobileLiveRegisterHolder {
        private static MobileLiveEventRegister instance = new MobileLiveEventRegister();
    }

    protected MobileLiveEventRegister(){}

    public static MobileLiveEventRegister getInstance() {
        return MobileLiveRegisterHolder.instance;
    }

    /**
     * Each registered target maps to all of its disposables, here two per registration.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object target) {
    // The target must be a CleanScreenPresenter, and this tag's events must carry a Long in
    // args[0], or the cast throws in the consumer.
    subscribeEvent(target, Long.valueOf(-779138091L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
        @Override
        public void accept(@NonNull RxEvent e) throws Exception {
((CleanScreenPresenter) target).onCurrentChannelAnchorUidChange(
(Long)e.args[0]);
        }
    });
    // Events with this second tag must carry four arguments in this order and with these types:
    // Long, UserInfo, Boolean, CoreError.
    subscribeEvent(target, Long.valueOf(-556239177L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
        @Override
        public void accept(@NonNull RxEvent e) throws Exception {
((CleanScreenPresenter) target).onRequestDetailUserInfo(
(Long)e.args[0], 
(UserInfo)e.args[1], 
(Boolean)e.args[2], 
(CoreError)e.args[3]);
        }
    });
}

    @Override
    public void unRegisterRxEvent(Object target) {
        // Both live disposables are disposed before the list is cleared and the entry removed; an
        // unknown target only reaches the remove.
        List<Disposable> list = subscriptions.get(target);
        if(list != null) {
            for (Disposable disposable : list) {
                if(disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, Object tag, Scheduler scheduler,
                               Consumer<RxEvent> consumer) {
        // The filter compares each event's tag with equals, and observeOn moves only the matches
        // onto the given scheduler.
        addSubscription(target, RxUtils.subscribeSafely(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler), consumer));
    }

    /**
     * The first call for a target creates the list, and the second call in registerRxEvent appends
     * to it.
     */
    protected void addSubscription(Object target, Disposable subscription) {
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(target, disposables);
        }
        disposables.add(subscription);
    }

}
