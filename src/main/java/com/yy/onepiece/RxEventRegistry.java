/*
 * Keeps one singleton registry that holds, for each registering object, the RxJava subscriptions
 * made for it. registerRxEvent subscribes MainActivity handlers to tagged RxEvents from
 * RxEventCenter and to typed events on the "Default" RxBus channel, all delivered on the main
 * thread. unRegisterRxEvent disposes those subscriptions and forgets the target. Each consumer
 * casts target to MainActivity only when an event arrives, so any other target type fails with
 * ClassCastException at that point. Registering the same target twice adds a second full set of
 * subscriptions, so each event reaches the handler twice until unregister.
 */
package com.yy.onepiece;

import com.cynelix.core.reddot.RedDotEvent;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.home.bean.FlagHolder;
import com.yy.onepiece.personalcenter.bean.RoleVisibilityEvent;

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
     * Keyed by target through equals and hashCode; a null target is rejected by ConcurrentHashMap
     * with NullPointerException.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap();

    /**
     * Holder class delays creating the instance until getInstance is first called, and class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static RxEventRegistry INSTANCE = new RxEventRegistry();
    }

    public static RxEventRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Protected so subclasses can reuse the subscription bookkeeping while others go through
     * getInstance.
     */
    protected RxEventRegistry() {
    }

    /**
     * 需要关注某条RxBus的消息时，在使用处注册
     * @param target 注册消息的类自身，需要后续取消订阅时，把当前的类传上去，统一管理消息订阅
     */
    @Override
    public void registerRxEvent(final Object target) {
        // Tags are passed as long literals and boxed to Long; only events whose tag is a Long of
        // the same value, e.g. Long 1330836908, pass the filter, while an Integer with that value
        // does not.
        subscribeEvent(target, 1330836908L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent t) throws Exception {
                ((MainActivity) target).onAppForeBackGround();
            }
        });
        //　加值界面直播间flag，首页使用
        subscribeEvent(target, -1942906772L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // args[0] is cast to int, so the event must carry an Integer there; any other type
            // throws inside the consumer.
            @Override
            public void accept(@NonNull RxEvent t) throws Exception {
                ((MainActivity) target).onImUnreadCountChanged((int) t.args[0]);
            }
        });
        //        退出登录
        subscribeEvent(target, -1969428912L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent t) throws Exception {
                ((MainActivity) target).onNotifyMsgCountChanged((int) t.args[0]);
            }
        });
        //         「和我相关界面」,红点
        addDisposable(target, RxUtils.subscribe(RxBus.channel("Default")
            .toObservable(RedDotEvent.class)
            .observeOn(AndroidSchedulers.mainThread()), new Consumer<RedDotEvent>() {
            // Typed events bypass the tag filter: every RedDotEvent posted on the "Default"
            // channel reaches this handler.
            @Override
            public void accept(@NonNull RedDotEvent t) throws Exception {
                ((MainActivity) target).onRedDotEvent(t);
            }
        }));
        //消息通知后服务端返回的总红点数据（云端）
        subscribeEvent(target, -1511740790L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // args[0] is unboxed as long, so this event must carry a Long; an Integer would throw
            // ClassCastException.
            @Override
            public void accept(@NonNull RxEvent t) throws Exception {
                ((MainActivity) target).onLoginSucceeded((long) t.args[0]);
            }
        });
        //socket   登陆成功
        subscribeEvent(target, -915768222L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent t) throws Exception {
                ((MainActivity) target).onLogout();
            }
        });
        //        和我相关页面身份认证使用
        addDisposable(target, RxUtils.subscribe(RxBus.channel("Default")
            .toObservable(RoleVisibilityEvent.class)
            .observeOn(AndroidSchedulers.mainThread()), new Consumer<RoleVisibilityEvent>() {
            @Override
            public void accept(@NonNull RoleVisibilityEvent t) throws Exception {
                ((MainActivity) target).onPersonalCenterEvent(t);
            }
        })
        );
        //　意见反馈红点事件
        addDisposable(target, RxUtils.subscribe(RxBus.channel("Default")
            .toObservable(FlagHolder.class)
            .observeOn(AndroidSchedulers.mainThread()), new Consumer<FlagHolder>() {
            @Override
            public void accept(@NonNull FlagHolder t) throws Exception {
                ((MainActivity) target).onHomeTabEvent(t);
            }
        })
        );
    }

    /**
     * 取消对接受协议消息的订阅，为防止内存泄漏，在销毁的类的finish方法里... 统一调用
     * @param target 取消订阅的类
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        // Unknown targets do nothing here, and the remove below is then a no-op.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables!=null) {
            for (Disposable disposable : disposables) {
                // Already-disposed entries are skipped, so calling this after some subscriptions
                // ended on their own is harmless.
                if (disposable!=null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // The list is cleared as well as removed from the map, so anyone still holding the
            // list sees it empty.
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    /**
     * 订阅普通Rx事件
     */
    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        // Every call opens its own subscription to all RxEvents, so with five tagged registrations
        // each event runs five filters per target.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
            .filter(new Predicate<RxEvent>() {
                @Override
                public boolean test(@NonNull RxEvent event) throws Exception {
                    return event.tag.equals(tag);
                }
            })
            .observeOn(scheduler), onNext));

    }

    /**
     * 把订阅的消息放到map里，由移除订阅的操作统一管理
     */
    protected void addDisposable(Object target, Disposable disposable) {
        // Lists are created on the first add for a target; CopyOnWriteArrayList lets
        // unRegisterRxEvent iterate while other adds happen.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables==null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
