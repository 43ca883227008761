/*
 * Subscribes a MultiMicQueueComponent to three event tags, covering mic kicks, mic info changes
 * and current-user changes, and runs each handler on the Android main thread. registerRxEvent
 * makes one subscribe call per tag. subscribe narrows the RxEventCenter stream to that tag and
 * stores the Disposable under the target through addDisposable. unRegisterRxEvent disposes the
 * whole per-target list. The singleton's map is the only state shared between these calls.
 */
package com.yy.onepiece.multimic.component;

import com.cynelix.core.channel.mic.MicInfo;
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

public class MultiMicQueueComponentRxRegister implements IRxEventRegister  {

    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected MultiMicQueueComponentRxRegister() {

    }

    public static MultiMicQueueComponentRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * The holder idiom defers construction until getInstance is first called.
         */
        private static MultiMicQueueComponentRxRegister INSTANCE =
            new MultiMicQueueComponentRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target)  {
    
        // The cast to List<Long> is unchecked at runtime, so a list holding other element types
        // only fails when the handler reads an element. args[1] must be non-null because
        // longValue() unboxes it.
        subscribe(target, 1245794890L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicQueueComponent)target).onKickedFromMic
                    ((List<Long>)(event.args[0]), ((Long)(event.args[1])).longValue(), (MicInfo)(event.args[2]));
            }
        
        });
        
    
        // args[0] must be a MicInfo or null.
        subscribe(target, -979907136L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicQueueComponent)target).onMicInfoChanged
                    ((MicInfo)(event.args[0]));
            }
        
        });
        
    
        // The same tag drives onApplyListChanged's sibling handlers in the apply-list and control
        // component registers, so all of them refresh together.
        subscribe(target, -1045419926L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicQueueComponent)target).onCurrentUserChanged
                    ();
            }
        
        });
        
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        List<Disposable> disposableList = disposables.get(target);
        // Iterating a CopyOnWriteArrayList walks a snapshot, so a subscription added concurrently
        // is not disposed in this pass but is dropped from the map by the remove below.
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
        // Example: with tag 1245794890L, an event tagged -979907136L is filtered out and only the
        // onMicInfoChanged subscription receives it.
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
