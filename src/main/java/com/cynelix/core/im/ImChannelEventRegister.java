/*
 * Subscribes a ShortcutReplyManager target to two RxEvent tags and forwards each event's first
 * argument to onOfficialChannelSwitched or onThirdPartyChannelSwitched on the main thread. The
 * Disposables from subscribeEvent are grouped per target in disposablesByTarget, and
 * unRegisterRxEvent disposes and drops them. Each registration therefore needs a matching
 * unregistration.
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

public class ImChannelEventRegister implements IRxEventRegister {

    /**
     * ConcurrentHashMap plus CopyOnWriteArrayList lets a target's list be walked during disposal
     * while other threads add to it or to other targets.
     */
    protected Map<Object,List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected ImChannelEventRegister() {}

    public static ImChannelEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Both handlers require args[0] to be a Long: the first unboxes it with longValue(), while the
     * second passes the Long object itself. A missing argument or one of another type throws
     * inside the consumer.
     */
    @Override
    public void registerRxEvent(Object target) {
        subscribeEvent(target, Long.valueOf(-779138091L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ShortcutReplyManager)target).onOfficialChannelSwitched(((Long)rxEvent.args[0]).longValue());
            }
        });
        subscribeEvent(target, Long.valueOf(2038036411L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
        @Override
        public void accept(@NonNull RxEvent rxEvent) throws Exception {
            ((ShortcutReplyManager)target).onThirdPartyChannelSwitched(((Long)rxEvent.args[0]));
        }
    });

    }


    @Override
    public void unRegisterRxEvent(Object target){
        // Disposes only live subscriptions, empties the list, then removes the key, which also
        // covers a target that was never registered.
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
     * Each call opens its own stream over all RxEvents, filtered by tag equality; matching events
     * are then delivered on the given scheduler, which here is always the main thread.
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
     * First use creates the list; later subscriptions for the same target are appended, never
     * replaced.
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
        private static ImChannelEventRegister INSTANCE = new ImChannelEventRegister();
    }
}
