/*
 * Delivers tagged bus events to a MultiMicApplyListAdapter by calling its onCurrentMicChanged on
 * the Android main thread. registerRxEvent opens one subscription through subscribe. subscribe
 * filters the shared RxEventCenter stream down to that tag, and addDisposable records the
 * resulting Disposable under the target. unRegisterRxEvent later disposes everything recorded for
 * the target. The disposables map of the single instance is the state these calls share, so each
 * registerRxEvent should be paired with an unRegisterRxEvent for the same target.
 */
package com.yy.onepiece.multimic.adapter;

import com.cynelix.core.multimic.voice.MultiMicUserInfo;
import com.yy.common.rx.RxUtils;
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

public class MultiMicApplyListAdapterRxRegister implements IRxEventRegister  {

    /**
     * Keyed by the target object itself, so lookups follow the target's equals and hashCode. An
     * entry keeps its target reachable until unRegisterRxEvent removes it.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected MultiMicApplyListAdapterRxRegister() {

    }

    public static MultiMicApplyListAdapterRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static MultiMicApplyListAdapterRxRegister INSTANCE =
            new MultiMicApplyListAdapterRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target)  {
    
        // MultiMicQueueAdapterRxRegister subscribes to this same tag, so one post reaches both
        // adapters when both are registered. args[0] must be a MultiMicUserInfo and args[1] a
        // non-null Integer, or the cast or intValue() throws inside accept.
        subscribe(target, 161480745L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicApplyListAdapter)target).onCurrentMicChanged
                    ((MultiMicUserInfo)(event.args[0]), ((Integer)(event.args[1])).intValue());
            }
        
        });
        
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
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
