/*
 * Subscribes a WatchRedPacketPresenter to eight tagged RxEventCenter events, unpacking each from
 * the event's args array and delivering it on the Android main thread. Every subscription is made
 * through subscribeEvent, which filters the shared event stream by tag. subscribeEvent then passes
 * the Disposable to addDisposable, which stores it under the target in disposablesByTarget.
 * unRegisterRxEvent releases all of a target's subscriptions at once, so the same target object
 * must be passed to both calls.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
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

public class OnlineEventRegister implements IRxEventRegister {

    /**
     * One list per target holds the Disposable of every tag subscribed for it; after one full
     * registration that is eight entries.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected OnlineEventRegister() {
    }

    /**
     * getInstance returns the lazily created shared instance. The protected constructor still lets
     * subclasses and same-package code create others, each with its own map.
     */
    private static class InstanceHolder {
        private static OnlineEventRegister INSTANCE = new OnlineEventRegister();
    }

    public static OnlineEventRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Each callback casts target to WatchRedPacketPresenter and unboxes args[0] with
        // longValue, so a null or non-Long first argument throws at delivery rather than at
        // registration. ShopWelfareEventRegister also subscribes to this tag and routes it to
        // onChannelUidChanged.
        subscribeEvent(target, Long.valueOf(-779138091L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchRedPacketPresenter) target).onAnchorUidChanged(((Long) event.args[0]).longValue());
            }
        });
        // Only args[0] is read, so any extra arguments posted with this tag are ignored.
        subscribeEvent(target, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchRedPacketPresenter) target).onAuthChanged(((Long) event.args[0]).longValue());
            }
        });
        // args[0] is handed over as an IEntProtocol without unpacking, so a null first argument
        // reaches onEntProtocol as null.
        subscribeEvent(target, Long.valueOf(-1330455998L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchRedPacketPresenter) target).onEntProtocol((IEntProtocol) event.args[0]);
            }
        });
        // Shares this tag with UserInfoCardEventRegister, where it reaches onHasSubscribed. Both rely
        // on a Boolean at index 0 and a Long at index 1.
        subscribeEvent(target, Long.valueOf(1104228840L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchRedPacketPresenter) target).onSubscribeChanged(((Boolean) event.args[0]).booleanValue(), ((Long) event.args[1]).longValue());
            }
        });
        // Shares this tag and its Boolean, Long layout with UserInfoCardEventRegister, where it
        // reaches onSubscribeResult.
        subscribeEvent(target, Long.valueOf(-1758620730L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchRedPacketPresenter) target).onSubscribed(((Boolean) event.args[0]).booleanValue(), ((Long) event.args[1]).longValue());
            }
        });
        // Shares this tag and its Boolean, Long layout with UserInfoCardEventRegister, where it
        // reaches onUnsubscribeResult.
        subscribeEvent(target, Long.valueOf(1517989439L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchRedPacketPresenter) target).onUnsubscribed(((Boolean) event.args[0]).booleanValue(), ((Long) event.args[1]).longValue());
            }
        });
        // Uses the same four-argument layout UserInfoCardEventRegister reads for this tag: Long,
        // UserInfo, Boolean, CoreError.
        subscribeEvent(target, Long.valueOf(-556239177L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchRedPacketPresenter) target).onUserInfoUpdated(
                        ((Long) event.args[0]).longValue(),
                        (UserInfo) event.args[1],
                        ((Boolean) event.args[2]).booleanValue(),
                        (CoreError) event.args[3]);
            }
        });
        // AssistantEventRegister subscribes to this tag for onIs2SellerChanged, and both read one
        // AssistantRelateInfo at index 0.
        subscribeEvent(target, Long.valueOf(1393243567L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WatchRedPacketPresenter) target).onAssistantInfo((AssistantRelateInfo) event.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // With two live subscriptions for a target, both are disposed, the list is emptied and the
        // key removed; a second call then finds null and changes nothing. The isDisposed check
        // skips subscriptions that have already ended.
        List<Disposable> disposableList = this.disposablesByTarget.get(target);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        this.disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> callback) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                // Every subscribeEvent call opens its own stream from RxEventCenter, so each
                // posted event is tested by all eight filters, and only streams whose Long tag
                // equals the event's tag pass it on.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), callback));
    }

    /**
     * The list is created on a target's first subscription. As a CopyOnWriteArrayList, it lets
     * unRegisterRxEvent iterate a snapshot without ConcurrentModificationException if a
     * subscription is added meanwhile.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposableList = this.disposablesByTarget.get(target);
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<>();
            this.disposablesByTarget.put(target, disposableList);
        }
        disposableList.add(disposable);
    }
}
