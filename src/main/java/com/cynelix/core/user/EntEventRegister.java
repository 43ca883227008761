package com.cynelix.core.user;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.RxUtils;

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
 * Ent事件注册器
 */
public class EntEventRegister implements IRxEventRegister {

    /**
     * Keyed by the registered target. Each list holds that target's subscriptions so they can be
     * disposed together on unregister.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    // 单例
    private static class InstanceHolder {
        /**
         * JVM class initialization creates this once, on the first getInstance call.
         */
        private static EntEventRegister instance = new EntEventRegister();
    }

    public static EntEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    protected EntEventRegister() {}

    /**
     * target must be a UserVerifyManager. The error event must carry an IEntProtocol in args[0]
     * and an EntError in args[1], or the casts throw on delivery. Handlers run on the Android main
     * thread.
     */
    @Override
    public void registerRxEvent(Object target) {
        // 注册协议接收事件
        subscribe(target, -1330455998L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                // 调用目标方法
                ((UserVerifyManager) target).onProtocolReceived((IEntProtocol) event.args[0]);
            }
        });

        // 注册协议返回错误事件
        subscribe(target, 795933631L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                // 调用目标方法
                ((UserVerifyManager) target).onProtocolError((IEntProtocol) event.args[0], (EntError) event.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Only undisposed subscriptions are disposed, then the list and its key are dropped.
        // Repeat calls or unknown targets are no-ops.
        List<Disposable> disposables = disposablesByTarget.get(target);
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

    /**
     * 订阅事件
     *
     * @param target    目标对象
     * @param tag       事件标识
     * @param scheduler 调度器
     * @param consumer  消费者
     */
    protected void subscribe(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Passes only events whose tag equals the given tag. A null event tag makes the predicate
        // throw.
        addDisposable(target, RxUtils.applySchedulers(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        return event.tag.equals(tag);
                    }
                })
                .a(scheduler), consumer));
    }

    /** 添加 Disposable */
    protected void addDisposable(Object target, Disposable disposable) {
        // Registering a target twice keeps both sets of subscriptions, so each event reaches it
        // twice until unregistered.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
