/*
 * Routes events from the shared RxEventCenter stream to one IntendedUserCore target:
 * registerRxEvent opens four subscriptions, each filtered to a single long tag and delivered on
 * the Android main thread. Each subscription calls one handler on the target, passing args[0] cast
 * to the type that handler expects. Every Disposable is filed under the target in subscriptions,
 * so unRegisterRxEvent can end them together. Register when the target starts listening and
 * unregister when it stops; until then its handlers keep firing.
 */
package com.cynelix.core.intendeduser;

import com.cynelix.core.channel.ChannelMessage;
import com.cynelix.core.assistant.bean.AssistantRelateInfo;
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

public class IntendedUserEventRegistry implements IRxEventRegister {

    /**
     * Maps each target to its live subscriptions; ConcurrentHashMap rejects null keys, so a null
     * target throws in every method that reads or writes this map.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();


    /**
     * Holder idiom: the instance is built once, lazily, when getInstance first loads this class,
     * under the JVM's class-initialisation lock.
     */
    private static class InstanceHolder {
        private static IntendedUserEventRegistry instance = new IntendedUserEventRegistry();
    }

    protected IntendedUserEventRegistry(){

    }

    public static IntendedUserEventRegistry getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Every handler casts target to IntendedUserCore, so a target of another type subscribes
     * without error but throws ClassCastException at the first matching event.
     */
    @Override
    public void registerRxEvent(Object target) {
        //!< 协议
        subscribe(target, Long.valueOf(-1330455998L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onEntProtocolEvent(rxEvent);
            }

            public void onEntProtocolEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((IntendedUserCore)target).onReceive((IEntProtocol) rxEvent.args[0]);
            }
        });
        subscribe(target, Long.valueOf(1982347586L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onRefreshEvent(rxEvent);
            }

            public void onRefreshEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((IntendedUserCore)target).onStartLive();
            }
        });
        subscribe(target, Long.valueOf(1393243567L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onAssistantRelateEvent(rxEvent);
            }

            public void onAssistantRelateEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((IntendedUserCore)target).onIs2Seller((AssistantRelateInfo) rxEvent.args[0]);
            }
        });
        //!< 频道消息
        subscribe(target, Long.valueOf(-2035147018L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                onChannelMessageEvent(rxEvent);
            }

            public void onChannelMessageEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((IntendedUserCore)target).onChannelMessage((ChannelMessage) rxEvent.args[0]);
            }
        });

    }

    /**
     * Skips null or already-disposed entries, disposes the rest, then clears and removes the list
     * so a later register starts from an empty one; an unknown target is a no-op.
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = this.subscriptions.get(target);
        if (list!=null){
            for(Disposable disposable :list){
                if (disposable ==null || disposable.isDisposed()) {
                    continue;
                }
                disposable.dispose();
            }
            list.clear();
        }
        this.subscriptions.remove(target);

    }

    protected void subscribe(Object target, Object eventId, Scheduler scheduler, Consumer<RxEvent> consumer) {
        this.addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter((new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return matchesEvent(rxEvent);
            }

            public boolean matchesEvent(@NonNull RxEvent rxEvent) throws Exception {
                // equals compares type as well as value, so Long.valueOf(5L) does not match
                // Integer.valueOf(5); every id passed in here is boxed as a Long.
                return rxEvent.tag.equals(eventId);
            }

        })).observeOn(scheduler), consumer));
    }

    /**
     * Registering one target twice appends a second set of subscriptions, so each event reaches it
     * twice until a single unregister disposes both.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List list = this.subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList();
            this.subscriptions.put(target, list);
        }

        list.add(disposable);
    }


}
