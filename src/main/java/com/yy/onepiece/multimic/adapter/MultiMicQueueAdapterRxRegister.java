/*
 * Forwards events carrying one tag to a MultiMicQueueAdapter's onCountdownChanged, switched onto
 * the Android main thread. registerRxEvent subscribes through subscribe, which keeps only matching
 * tags from RxEventCenter and hands the Disposable to addDisposable under the target key.
 * unRegisterRxEvent disposes and forgets that target's subscriptions. The lazily created singleton
 * holds the per-target map across both calls.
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

public class MultiMicQueueAdapterRxRegister implements IRxEventRegister  {

    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected MultiMicQueueAdapterRxRegister() {

    }

    public static MultiMicQueueAdapterRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static MultiMicQueueAdapterRxRegister INSTANCE =
            new MultiMicQueueAdapterRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target)  {
    
        // The tag matches the one used by MultiMicApplyListAdapterRxRegister, so both adapters
        // react to the same post. The poster must put a MultiMicUserInfo first and a non-null
        // Integer second.
        subscribe(target, 161480745L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicQueueAdapter)target).onCountdownChanged
                    ((MultiMicUserInfo)(event.args[0]), ((Integer)(event.args[1])).intValue());
            }
        
        });
        
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // Disposes only live subscriptions, then clears and drops the entry. For a target never
        // registered, the get returns null and the remove does nothing.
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

    /**
     * Creates the list on first use, so calling registerRxEvent again appends another subscription
     * instead of replacing the first. After two calls, onCountdownChanged runs twice per event
     * until the target is unregistered.
     */
    protected void addDisposable(Object target, Disposable filter) {
        List list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList();
            disposables.put(target, list);
        }
        list.add(filter);
    }
}
