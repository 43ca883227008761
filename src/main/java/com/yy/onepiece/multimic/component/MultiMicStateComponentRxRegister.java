/*
 * Passes one tagged event to a MultiMicStateComponent's onMultiMicChanged on the Android main
 * thread. registerRxEvent subscribes through subscribe, which filters RxEventCenter by tag and
 * records the Disposable per target. unRegisterRxEvent disposes and removes it. Calls for a given
 * target must come in register-then-unregister order, or the subscription stays open.
 */
package com.yy.onepiece.multimic.component;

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

public class MultiMicStateComponentRxRegister implements IRxEventRegister  {

    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected MultiMicStateComponentRxRegister() {

    }

    public static MultiMicStateComponentRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static MultiMicStateComponentRxRegister INSTANCE =
            new MultiMicStateComponentRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target)  {
    
        // MultiMicApplyListComponentRxRegister handles this tag too, with the same Long, Boolean,
        // Boolean argument layout. The arguments are cast but not unboxed, so nulls pass through.
        subscribe(target, 1224090736L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicStateComponent)target).onMultiMicChanged
                    ((Long)(event.args[0]), (Boolean)(event.args[1]), (Boolean)(event.args[2]));
            }
        
        });
        
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // Calling this twice is harmless. The second call finds no entry and only repeats the
        // remove.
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
        // observeOn moves delivery to the given scheduler after filtering, so the handler runs on
        // the main thread even when the event is posted from a background thread.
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
