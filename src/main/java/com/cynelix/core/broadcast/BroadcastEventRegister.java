package com.cynelix.core.broadcast;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.rx.RxBus;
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
 * 滚屏事件注册仓库
 */
public class BroadcastEventRegister implements IRxEventRegister {

    private static class InstanceHolder {
        private static BroadcastEventRegister INSTANCE = new BroadcastEventRegister();
    }

    public static BroadcastEventRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    protected BroadcastEventRegister() {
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
        // This tag is shared with BigFansEventRegister, so one post reaches both registers.
        subscribeEvent(target, Long.valueOf(-1330455998L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((BroadcastCore) target).onEntProtocol((IEntProtocol) rxEvent.args[0]);
                    }
                });

        // Four tagged subscriptions and one RxBus subscription are all stored under the same
        // target, so a single unRegisterRxEvent cancels all five.
        subscribeEvent(target, Long.valueOf(-121267113L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((BroadcastCore) target).onChannelJoined((ChannelDetail) rxEvent.args[0]);
                    }
                });

        subscribeEvent(target, Long.valueOf(-622003046L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((BroadcastCore) target).onChannelLeft((ChannelDetail) rxEvent.args[0]);
                    }
                });

        subscribeEvent(target, Long.valueOf(-1511740790L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // The (long) cast unboxes args[0]. It must be a Long, and a null value throws
                    // NullPointerException.
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((BroadcastCore) target).onAuthChanged((long) rxEvent.args[0]);
                    }
                });

        // This subscription is selected by message class on the "Default" bus, not by tag.
        addDisposable(target,
                RxUtils.subscribe(RxBus.get("Default")
                                .observe(BroadcastProtocol.PullLogBroadcastMsg.class)
                                .observeOn(AndroidSchedulers.mainThread()),
                        new Consumer<BroadcastProtocol.PullLogBroadcastMsg>() {
                            @Override
                            public void accept(@NonNull BroadcastProtocol.PullLogBroadcastMsg pullMsg) throws Exception {
                                ((BroadcastCore) target).onPullLogBroadcast(pullMsg);
                            }
                        }));
    }

    /**
     * 取消注册接口
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        // An unknown target is a no-op. A null target throws, because ConcurrentHashMap rejects
        // null keys.
        List<Disposable> disposableList = disposableMap.get(target);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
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
        // Only events whose tag equals the given tag reach eventAction, which runs on the given
        // scheduler.
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent o) throws Exception {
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
            // CopyOnWriteArrayList lets unRegisterRxEvent iterate while adds happen.
            disposableList = new CopyOnWriteArrayList<>();
            disposableMap.put(target, disposableList);
        }

        disposableList.add(disposable);
    }
}
