/*
 * Connects a ShopPagerPopupComponent to ten event streams and releases them together. Three come
 * from the "Default" RxBus, selected by event class; seven come from RxEventCenter, selected by a
 * numeric tag through subscribeEvent. Every stream is moved to the Android main thread before the
 * matching component method runs, and each RxEvent's argument array is cast position by position
 * to that method's parameters. All Disposables are filed per target in a concurrent map so
 * unRegisterRxEvent can dispose them in one pass.
 */
package com.yy.onepiece.shop;

import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.shop.event.JumpToCommentTabEvent;
import com.yy.onepiece.shop.fragments.CouponInfoHolder;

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

public class ShopEventRegister implements IRxEventRegister {


    /**
     * 多线程 ConcurrentHashMap ，支持单目标绑定多Disposable
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected ShopEventRegister() {
    }

    /**
     * Loaded on the first getInstance call, so the single instance is built lazily by the JVM's
     * class initialisation without locking.
     */
    private static class ShopRegisterHolder {
        private static ShopEventRegister INSTANCE = new ShopEventRegister();
    }

    public static ShopEventRegister getInstance() {
        return ShopRegisterHolder.INSTANCE;
    }

    /**
     * The target is cast inside each handler, so a target that is not a ShopPagerPopupComponent
     * fails only when an event arrives; registering one target twice doubles every delivery until
     * it is unregistered.
     */
    @Override
    public void registerRxEvent(final Object target) {

        // RxBus events need no tag filter: observe picks them by class, here CouponInfoHolder.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(CouponInfoHolder.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<CouponInfoHolder>() {
            @Override
            public void accept(@NonNull CouponInfoHolder event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull CouponInfoHolder couponInfoHolder) {
                ((ShopPagerPopupComponent) target).onCouponInfoUpdated(couponInfoHolder);
            }
        }));

        // Arguments are int, String, AddressInfo, CustomerInfo, long and Map, in that order; the
        // Map cast is raw, so its entry types are not checked here.
        subscribeEvent(target, 1969372770L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShopPagerPopupComponent) target).onShopInfoChanged((int) event.args[0],
                        (java.lang.String) event.args[1],
                        (AddressInfo) event.args[2],
                        (CustomerInfo) event.args[3],
                        (long) event.args[4],
                        (Map) event.args[5]);
            }
        });

        // This tag is the one ShopEditNotifier.setViewPagePos publishes, so its position argument
        // arrives here as args[0].
        subscribeEvent(target, 2053328562L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShopPagerPopupComponent) target).onSwitchTab((int) event.args[0]);
            }
        });

        // Expects ten arguments in the order int, Boolean, long, String, String, long, long,
        // String, String, int; any shift in position makes a cast throw or pass a wrong value.
        subscribeEvent(target, 1339810188L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShopPagerPopupComponent) target).onLivingStatusChanged((int) event.args[0],
                        (java.lang.Boolean) event.args[1],
                        (long) event.args[2],
                        (java.lang.String) event.args[3],
                        (java.lang.String) event.args[4],
                        (long) event.args[5],
                        (long) event.args[6],
                        (java.lang.String) event.args[7],
                        (java.lang.String) event.args[8],
                        (int) event.args[9]);
            }
        });


        // The close event object is handed on unchanged, so the component sees whatever fields the
        // sender put into it.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(LivingFloatWindowFragment.CloseEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<LivingFloatWindowFragment.CloseEvent>() {
            @Override
            public void accept(@NonNull LivingFloatWindowFragment.CloseEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull LivingFloatWindowFragment.CloseEvent mCloseEvent) {
                ((ShopPagerPopupComponent) target).onLivingFloatClosed(mCloseEvent);
            }
        }));

        // A (boolean) or (long) cast unboxes, so a null in args[0] or args[1] throws
        // NullPointerException before onSubscribeChanged runs.
        subscribeEvent(target, 1104228840L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShopPagerPopupComponent) target).onSubscribeChanged((boolean) event.args[0],
                        (long) event.args[1]);
            }
        });

        // Arguments are an int, a long and an int, cast in that order before onFansCountChanged
        // runs.
        subscribeEvent(target, -1647700348L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShopPagerPopupComponent) target).onFansCountChanged((int) event.args[0],
                        (long) event.args[1],
                        (int) event.args[2]);
            }
        });

        // Same boolean and long layout as the subscribe-changed event, but under its own tag and
        // routed to onSubscribeResult.
        subscribeEvent(target, -1758620730L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShopPagerPopupComponent) target).onSubscribeResult((boolean) event.args[0],
                        (long) event.args[1]);
            }
        });

        // Unlike the previous two handlers, these casts are to Boolean and Long, so a null
        // argument passes the cast itself and reaches onUnsubscribeResult.
        subscribeEvent(target, 1517989439L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((ShopPagerPopupComponent) target).onUnsubscribeResult((java.lang.Boolean) event.args[0],
                        (java.lang.Long) event.args[1]);
            }
        });

        // Third RxBus stream, picked by class, forwarding JumpToCommentTabEvent to the component.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(JumpToCommentTabEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<JumpToCommentTabEvent>() {
            @Override
            public void accept(@NonNull JumpToCommentTabEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull JumpToCommentTabEvent jumpToCommentTabEvent) {
                ((ShopPagerPopupComponent) target).onJumpToCommentTabEvent(jumpToCommentTabEvent);
            }
        }));

    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // A target never registered yields null, so a second unregister does nothing.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            // Clearing the list as well as removing the key empties it for anyone still holding a
            // reference to it.
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    /**
     * 指定事件tag
     */
    protected void subscribeEvent(final Object target, final Object eventTag
            , Scheduler scheduler, Consumer<RxEvent> action) {

        // The RxEventCenter stream is narrowed by the predicate to events whose tag equals
        // eventTag, so each subscription sees only one kind of event.
        addDisposable(target
                , RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<Object>() {
                            @Override
                            public boolean test(@NonNull Object event) throws Exception {
                                return matches((RxEvent) event);
                            }

                            public boolean matches(@NonNull RxEvent event) throws Exception {
                                // equals needs matching boxed types: a Long tag of 2053328562
                                // matches that eventTag, an Integer of the same value does not.
                                return event.tag.equals(eventTag);
                            }
                        })
                        .observeOn(scheduler)
                        , action));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // The first subscription for a target creates its CopyOnWriteArrayList, whose snapshot
        // iteration lets unRegisterRxEvent loop while adds occur.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }


}
