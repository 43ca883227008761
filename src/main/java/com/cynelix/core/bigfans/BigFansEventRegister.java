package com.cynelix.core.bigfans;

import com.cynelix.core.yyp.base.IEntProtocol;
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
 * 大粉事件注册仓库
 */
public class BigFansEventRegister implements IRxEventRegister {

    private static class InstanceHolder {
        private static BigFansEventRegister INSTANCE = new BigFansEventRegister();
    }

    public static BigFansEventRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    protected BigFansEventRegister() {
    }

    /**
     * 缓存rx的对象和订阅之后的Disposable.
     */
    protected Map<Object, List<Disposable>> disposableMap = new ConcurrentHashMap<>();

    /**
     * 注册接口
     */
    @Override
    public void registerRxEvent(final Object target) {
        // BroadcastEventRegister subscribes to this same tag, so one posted event reaches both
        // handlers. Registering the same target twice adds a second subscription, and the handler
        // then runs twice per event.
        subscribeEvent(target, Long.valueOf(-1330455998L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // The target must be a BigFansCoreImpl and args[0] an IEntProtocol. Otherwise
                    // the cast throws on the main thread when the event arrives, not when it is
                    // registered.
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((BigFansCoreImpl) target).onLuckyDrawBroadcast((IEntProtocol) rxEvent.args[0]);
                    }
                });
    }

    /**
     * 取消注册接口
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        // An unknown or already unregistered target is a no-op. A null target throws, because
        // ConcurrentHashMap rejects null keys.
        List<Disposable> disposableList = disposableMap.get(target);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // This also empties the list for any other holder of the same list reference.
            disposableList.clear();
        }
        disposableMap.remove(target);
    }

    /**
     * 获取Event事件
     * @param target 要注册的事件所属的类，例如：onEntProtocol方法属于BroadcastCore类
     * @param tag 事件标志，每个事件都有自己独特的tag做标示
     * @param scheduler 线程切换器
     * @param eventAction 事件的处理
     */
    protected void subscribeEvent(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> eventAction) {
        // Every RxEvent posted to the center reaches this predicate; only events with a matching
        // tag get to eventAction, which runs on the given scheduler.
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent o) throws Exception {
                                // equals compares boxed values, so Long -1 matches Long -1. A tag
                                // of another boxed type, such as Integer, never matches.
                                return o.tag.equals(tag);
                            }
                        })
                        .a(scheduler), eventAction));
    }

    /**
     * rx的对象放到集合中管理，方便与对象的销毁的时候统一销毁
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposableList = disposableMap.get(target);
        if (disposableList == null) {
            // A CopyOnWriteArrayList lets unRegisterRxEvent iterate while adds happen, without
            // ConcurrentModificationException.
            disposableList = new CopyOnWriteArrayList<>();
            disposableMap.put(target, disposableList);
        }

        disposableList.add(disposable);
    }
}
