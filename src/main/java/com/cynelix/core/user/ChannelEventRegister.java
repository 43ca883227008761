package com.cynelix.core.user;

import com.cynelix.core.channel.ChannelDetail;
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
 * 频道事件注册器
 */
public class ChannelEventRegister implements IRxEventRegister {

    /**
     * Keyed by the registered target. Each list holds every subscription made for that target, so
     * unRegisterRxEvent can dispose them all together.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    // 单例
    private static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization makes this single creation thread-safe.
         */
        private static ChannelEventRegister instance = new ChannelEventRegister();
    }

    public static ChannelEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    protected ChannelEventRegister() {}

    /**
     * target must be a UserRecordCore, and each event's first argument must be a ChannelDetail.
     * Otherwise the casts in the handlers throw when an event arrives. Both handlers run on the
     * Android main thread.
     */
    @Override
    public void registerRxEvent(Object target) {
        // 注册频道切换事件
        subscribe(target, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                // 调用目标方法
                ((UserRecordCore) target).onChannelChanged((ChannelDetail) event.args[0]);
            }
        });

        // 注册频道清除事件
        subscribe(target, -622003046L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                // 调用目标方法
                ((UserRecordCore) target).onChannelCleared((ChannelDetail) event.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Only subscriptions still active are disposed. The list is then cleared and the key
        // removed, so a second call, or a call for a target never registered, does nothing.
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
        // Each call adds one more subscription that passes only events whose tag equals the given
        // tag. An event with a null tag makes the predicate throw.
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
        // Registering the same target twice appends a second set of subscriptions rather than
        // replacing the first. CopyOnWriteArrayList lets unRegisterRxEvent iterate while an add
        // happens.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
