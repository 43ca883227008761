/*
 * Routes app-wide events to a PersonalCenterPresenter. registerRxEvent opens one stream per
 * handler: either a tagged RxEvent from RxEventCenter, filtered by a numeric tag, or a typed
 * object from the "Default" RxBus. Every resulting Disposable is stored under the target in
 * subscriptionMap. Each stream switches to the Android main thread before unpacking positional
 * event.args into the presenter method's parameters, so handlers run on the UI thread.
 * unRegisterRxEvent must get the same target object to dispose and drop that list, since one
 * shared instance serves all targets, keyed by the target as given.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.assistant.bean.AcctResInfo;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.reddot.RedDotEvent;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.user.level.BuyerLevel;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.athena.auth.api.AuthState;

public class PersonalCenterRxRegister implements IRxEventRegister {
    /**
     * Maps each registered target to the disposables created for it. Values are
     * CopyOnWriteArrayList, so the loop in unRegisterRxEvent iterates over a snapshot even if an
     * entry is added meanwhile.
     */
    protected Map<Object, List<Disposable>> subscriptionMap = new ConcurrentHashMap();

    protected PersonalCenterRxRegister() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * guarantees it is constructed once.
     */
    private static class SingletonHolder {
        private static PersonalCenterRxRegister instance = new PersonalCenterRxRegister();
    }

    public static PersonalCenterRxRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        // The target is cast to PersonalCenterPresenter only when an event arrives, so registering
        // any other object fails later, inside the consumer, rather than here. Args are read by
        // position, so the sender of each tag must supply exactly these types in this order.
        subscribeEvent(
                target,
                Long.valueOf(-556239177L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onUserInfoChanged((long)event.args[0], (UserInfo)event.args[1], (boolean)event.args[2], (CoreError)event.args[3]);
                    }
                });

        // BuyerLevel and RedDotEvent arrive as their own objects on the "Default" RxBus. The type
        // passed to toObservable does the routing, so no tag check or args unpacking is needed.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").toObservable(BuyerLevel.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                new Consumer<BuyerLevel>() {
                    @Override public void accept(@NonNull BuyerLevel level) throws Exception {
                        ((PersonalCenterPresenter) target).onBuyerGrowthChanged(level);
                    }
                }));

        subscribeEvent(
                target,
                Long.valueOf(2127835002L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onLoginStateChanged((AuthState)event.args[0]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(1146248561L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onOrderUpdate((long)event.args[0], (boolean)event.args[1]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(-948272563L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onOrderCountChanged((int)event.args[0], (int)event.args[1]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(-1898125447L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // Casting an Object to a primitive long is a checked cast to Long plus
                    // unboxing. An Integer 5 in args[2] is not widened; it throws
                    // ClassCastException.
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onProductCountChanged((int)event.args[0], (String)event.args[1], (long)event.args[2], (long)event.args[3]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(-1647700348L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onFansCountChanged((int)event.args[0], (long)event.args[1], (int)event.args[2]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(-1303770967L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // The first argument is cast to boxed Integer rather than int, so a null value
                    // reaches onBuyerOrderMap instead of failing to unbox.
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onBuyerOrderMap((Integer)event.args[0], (Map)event.args[1]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(1390924645L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onSellerOrderMap((Integer)event.args[0], (Map)event.args[1]);
                    }
                });

        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").toObservable(RedDotEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                new Consumer<RedDotEvent>() {
                    @Override public void accept(@NonNull RedDotEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onRedDotEvent(event);
                    }
                }));

        subscribeEvent(
                target,
                Long.valueOf(-1758620730L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onFollowChanged((boolean)event.args[0], (long)event.args[1]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(1517989439L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onUnfollowChanged((boolean)event.args[0], (long)event.args[1]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(-407476420L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onPermissionsUpdated((AcctResInfo)event.args[0], (List)event.args[1], (Map)event.args[2]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(1717331872L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // args must hold 12 entries (an int, a long, then ten Strings in args[2] to
                    // args[11]). With fewer entries the access throws
                    // ArrayIndexOutOfBoundsException before the presenter is called.
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onOrderChanged((int)event.args[0], (long)event.args[1], (String)event.args[2], (String)event.args[3], (String)event.args[4], (String)event.args[5], (String)event.args[6], (String)event.args[7], (String)event.args[8], (String)event.args[9], (String)event.args[10], (String)event.args[11]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(1393243567L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onIs2SellerChanged((AssistantRelateInfo)event.args[0]);
                    }
                });

        subscribeEvent(
                target,
                Long.valueOf(-1138219663L),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override public void accept(@NonNull RxEvent event) throws Exception {
                        ((PersonalCenterPresenter) target).onSvcDataChanged((int)event.args[0]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Only live subscriptions are disposed. Null or already-disposed entries are skipped, and
        // a target that never registered has no list.
        List<Disposable> list = subscriptionMap.get(target);
        if (list != null) {
            for (Disposable subscription : list) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            list.clear();
        }
        // Removing the key means a later registerRxEvent for this target starts with a fresh,
        // empty list.
        subscriptionMap.remove(target);
    }

    /**
     * Each call opens its own subscription to the whole RxEvent stream. The filter runs on the
     * emitting thread, and only matching events move to the given scheduler.
     */
    protected void subscribeEvent(Object target, Object tag, io.reactivex.Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target,
                RxUtils.subscribe(
                        RxEventCenter.observe(RxEvent.class)
                                // only pass events carrying the given tag
                                .filter(new Predicate<RxEvent>() {
                                    @Override
                                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                        // Long.equals matches only another Long of equal value, so
                                        // an event tagged with an Integer holding the same number
                                        // would not pass.
                                        return rxEvent.tag.equals(tag);
                                    }
                                })
                                .observeOn(scheduler),
                        consumer)
        );
    }

    /**
     * The list is created on first use, and entries are only ever appended. Registering one target
     * twice therefore delivers each event to its handler twice, until unRegisterRxEvent disposes
     * both sets.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = subscriptionMap.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptionMap.put(target, list);
        }
        list.add(disposable);
    }
}
