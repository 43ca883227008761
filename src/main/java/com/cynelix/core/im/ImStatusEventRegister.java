/*
 * Routes four RxEvent tags to matching ImChatCore callbacks on the main thread, unpacking each
 * event's args array by position into typed parameters. subscribeEvent opens one tag-filtered
 * subscription per handler, and addDisposable files it under the target, so unRegisterRxEvent can
 * dispose all four at once.
 */
package com.cynelix.core.im;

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

public class ImStatusEventRegister implements IRxEventRegister {

    /**
     * One CopyOnWriteArrayList of Disposables per registered target.
     */
    protected Map<Object,List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected ImStatusEventRegister() {}

    public static ImStatusEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * The args layout is a contract with whoever posts these events: Long; Long then String;
     * String, Long, Boolean, Integer, String; and a raw List. Boolean and Integer are unboxed, so
     * a null in those positions throws. Registering the same target twice doubles every delivery.
     */
    @Override
    public void registerRxEvent(Object target) {
        subscribeEvent(target, Long.valueOf(79740553L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ImChatCore)target).onImLoginSucceed(((Long)rxEvent.args[0]).longValue());
            }
        });
        subscribeEvent(target, Long.valueOf(-1161356169L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
        @Override
        public void accept(@NonNull RxEvent rxEvent) throws Exception {
            ((ImChatCore)target).onSendChatMsgInit(((Long)rxEvent.args[0]).longValue(),((String)rxEvent.args[1]));
        }
    });
        // Five positional arguments; for example, args[2] must be a Boolean and args[3] an
        // Integer, not a Long, or the cast fails.
        subscribeEvent(target, Long.valueOf(2131427422L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
        @Override
        public void accept(@NonNull RxEvent rxEvent) throws Exception {
            ((ImChatCore)target).onSendChatMsgRes(((String)rxEvent.args[0]),((Long)rxEvent.args[1]).longValue(),((Boolean)rxEvent.args[2]).booleanValue(),((Integer)rxEvent.args[3]).intValue(),((String)rxEvent.args[4]));
        }
    });
        // The List is passed on raw, so its element type is not checked here.
        subscribeEvent(target, Long.valueOf(-2060668462L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
        @Override
        public void accept(@NonNull RxEvent rxEvent) throws Exception {
            ((ImChatCore)target).onReceiveChatMsgRes(((List)rxEvent.args[0]));
        }
    });

    }


    @Override
    public void unRegisterRxEvent(Object target){
        // Live subscriptions are disposed and the list cleared before the key is removed; an
        // unregistered target only reaches the remove.
        List<Disposable> disposablelist = disposablesByTarget.get(target);
        if (disposablelist != null) {
            for (Disposable disposable: disposablelist) {
                if(disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposablelist.clear();
        }
        disposablesByTarget.remove(target);
    }


    /**
     * Posted events match only if their tag is a Long equal to the registered one, since
     * Long.equals rejects any other type.
     */
    protected void subscribeEvent(Object taget, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer){
        addDisposable(taget, RxUtils.subscribe(
                        RxEventCenter.observe(RxEvent.class)
                                .filter(new Predicate<RxEvent>() {
                                    @Override
                                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                        return rxEvent.tag.equals(tag);
                                    }
                                })
                                .observeOn(scheduler)
                        , consumer));
    }


    /**
     * Creates the per-target list lazily, then appends.
     */
    protected void addDisposable(Object target, Disposable disposable){
        List<Disposable> disposables = disposablesByTarget.get(target);
        if(disposables == null){
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }

        disposables.add(disposable);
    }


    private static class SingletonHolder {
        private static ImStatusEventRegister INSTANCE = new ImStatusEventRegister();
    }
}
