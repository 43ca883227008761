/*
 * Wires a MultiMicControlComponent to six tagged RxEventCenter events and one typed RxBus event.
 * Each is forwarded to a handler method on the Android main thread. The six tags go through
 * subscribe, which filters by tag. The SellerUserLinkingRsp subscription instead observes a bus by
 * event class and is recorded directly with addDisposable. Because both paths store their
 * Disposables in the same per-target list, unRegisterRxEvent cancels all seven at once.
 */
package com.yy.onepiece.multimic.component;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.multimic.voice.LianMaiProtocols;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiMicControlComponentRxRegister implements IRxEventRegister  {

    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected MultiMicControlComponentRxRegister() {

    }

    public static MultiMicControlComponentRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the instance is
         * created lazily. The JVM's class initialisation guarantees a single construction.
         */
        private static MultiMicControlComponentRxRegister INSTANCE =
            new MultiMicControlComponentRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target)  {
    
        // args[0] is cast to Long without unboxing, so a null arrives at onTimeUpdate unchanged.
        subscribe(target, -56681375L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicControlComponent)target).onTimeUpdate
                    ((Long)(event.args[0]));
            }
        
        });
        
    
        subscribe(target, -1859574591L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicControlComponent)target).onWaitingStateChanged
                    ((Boolean)(event.args[0]));
            }
        
        });
        
    
        // The event must carry four arguments in this order: a Long, a UserInfo, a Boolean and a
        // CoreError. A wrong type in any slot throws ClassCastException inside accept.
        subscribe(target, -556239177L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicControlComponent)target).onUserInfoNotify
                    ((Long)(event.args[0]), (UserInfo)(event.args[1]), (Boolean)(event.args[2]), (CoreError)(event.args[3]));
            }
        
        });
        
    
        // This tag is shared with the apply-list and queue component registers, so a single post
        // reaches all three components when they are registered.
        subscribe(target, -1045419926L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicControlComponent)target).onMultiMicUserChanged
                    ();
            }
        
        });
        
    
        // The only argument must be a LianMaiProtocols.SellerConfirmBroadcastRsp.
        subscribe(target, -34444373L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicControlComponent)target).onMultiMicStatus
                    ((LianMaiProtocols.SellerConfirmBroadcastRsp)(event.args[0]));
            }
        
        });
        
    
        subscribe(target, 36338233L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicControlComponent)target).onMultiMicIdle
                    ((Boolean)(event.args[0]));
            }
        
        });
        
    
        // No tag filter is applied here. Every SellerUserLinkingRsp observed on the "Default" bus
        // is delivered to onMultiMicCancelled, with the event object itself as the argument.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").observe(LianMaiProtocols.SellerUserLinkingRsp.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),new Consumer<LianMaiProtocols.SellerUserLinkingRsp>() {

            public void accept(@NonNull LianMaiProtocols.SellerUserLinkingRsp event) throws Exception {
                ((MultiMicControlComponent)target).onMultiMicCancelled
                    (event);
            }

        }));
    
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // Covers both the tag-filtered subscriptions and the RxBus one, since both were added to
        // this same list.
        List<Disposable> disposableList = disposables.get(target);
        if (disposableList != null) {
            for (Disposable d : disposableList) {
                if (d != null && !d.isDisposed()) d.dispose();
            }
            disposableList.clear();
        }
        disposables.remove(target);
    }

    // Listens only to events whose tag equals the given one, delivered on the given scheduler
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
            .filter(new Predicate<RxEvent>() {
                @Override
                public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                    return rxEvent.tag.equals(tag);
                }
            })
            .observeOn(scheduler), onNext));
    }

    protected void addDisposable(Object target, Disposable filter) {
        List list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList();
            disposables.put(target, list);
        }
        list.add(filter);
    }
}
