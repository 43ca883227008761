/*
 * Connects a LookForGoodDetailPresenter to six RxEventCenter event tags and calls a matching
 * presenter method for each on the Android main thread. The events cover attention relations
 * queried, auth changed, follow result, and requirement changed, refreshed and detail changed.
 * registerRxEvent opens one filtered subscription per tag through subscribeEvent, which files each
 * Disposable under the presenter, and unRegisterRxEvent disposes them all. Handlers that take data
 * unpack positional arguments from the event, while the last three ignore the arguments. The
 * instance is shared through getInstance.
 */
package com.yy.onepiece.lookforgoods.presenter;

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

public class LookForGoodsEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected LookForGoodsEventRegister() {
    }

    public static LookForGoodsEventRegister getInstance() {
        return LookForGoodsEventRegister.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static LookForGoodsEventRegister instance = new LookForGoodsEventRegister();
    }

    @Override
    public void registerRxEvent(Object target) {
        // Arguments are an Integer, a Long and a Map, in that order; the primitive casts unbox, so
        // a null or an Integer in slot 1 fails when the event is delivered.
        subscribeEvent(target, Long.valueOf(-1782932712L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LookForGoodDetailPresenter)target).onAttentionRelationsQueried((int) rxEvent.args[0], (long) rxEvent.args[1], (Map) rxEvent.args[2]);
            }
        });
        // Both arguments must be boxed Longs; an Integer value such as 7 in either slot throws
        // ClassCastException on the (long) cast.
        subscribeEvent(target, Long.valueOf(-921454952L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LookForGoodDetailPresenter)target).onAuthChanged((long) rxEvent.args[0], (long) rxEvent.args[1]);
            }
        });
        // Arguments are a Boolean, then a Long.
        subscribeEvent(target, Long.valueOf(-1758620730L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LookForGoodDetailPresenter)target).onFollowResult((boolean) rxEvent.args[0], (long) rxEvent.args[1]);
            }
        });
        // The three remaining handlers use only the tag, so they work whatever arguments the event
        // carries.
        subscribeEvent(target, Long.valueOf(-684627771L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LookForGoodDetailPresenter)target).onRequirementChanged();
            }
        });
        subscribeEvent(target, Long.valueOf(185943610L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LookForGoodDetailPresenter)target).onRequirementRefreshed();
            }
        });
        subscribeEvent(target, Long.valueOf(1191902096L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LookForGoodDetailPresenter)target).onRequirementDetailChanged();
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // Disposing here stops every handler for the presenter together; a presenter that
        // unregisters and then registers again gets a fresh set of subscriptions.
        List<Disposable> subscriptionList = subscriptions.get(observer);
        if (subscriptionList != null) {
            for (Disposable sub : subscriptionList) {
                if (sub != null && !sub.isDisposed())
                    sub.dispose();
            }
            subscriptionList.clear();
        }
        subscriptions.remove(observer);
    }

    // Subscribes the consumer to events carrying the given tag, delivered on the given scheduler.
    protected void subscribeEvent(Object observer, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                // Negative tags compare the same way: Long.valueOf(-921454952L) equals only a Long
                // of that value.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> subscriptionList = subscriptions.get(observer);
        // Lists are created on first use per observer; the six subscribeEvent calls in
        // registerRxEvent share the list made by the first.
        if (subscriptionList == null) {
            subscriptionList = new CopyOnWriteArrayList<>();
            subscriptions.put(observer, subscriptionList);
        }
        subscriptionList.add(disposable);
    }
}
