/*
 * Connects a MultiMicApplyListComponent to five event tags. Each tag is mapped to its own handler:
 * onApplyListChanged, onMicStateChanged, onMicListChanged, onLinkStateChanged or onDataChanged.
 * Every handler is invoked on the Android main thread. registerRxEvent makes one subscribe call
 * per tag, and all five Disposables are collected in the same per-target list. A single
 * unRegisterRxEvent therefore tears them all down together.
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

public class MultiMicApplyListComponentRxRegister implements IRxEventRegister  {

    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected MultiMicApplyListComponentRxRegister() {

    }

    public static MultiMicApplyListComponentRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static MultiMicApplyListComponentRxRegister INSTANCE =
            new MultiMicApplyListComponentRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target)  {
    
        // Handlers with no parameters ignore event.args entirely, so posts with this tag need
        // carry no arguments.
        subscribe(target, 600484435L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicApplyListComponent)target).onApplyListChanged
                    ();
            }
        
        });
        
    
        // Arguments are cast without unboxing, so a null in any slot reaches onMicStateChanged as
        // null instead of throwing. args[2] is cast to a raw List, so its element type is never
        // checked here.
        subscribe(target, -1993475470L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicApplyListComponent)target).onMicStateChanged
                    ((Integer)(event.args[0]), (String)(event.args[1]), (List)(event.args[2]));
            }
        
        });
        
    
        subscribe(target, -307081520L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicApplyListComponent)target).onMicListChanged
                    ();
            }
        
        });
        
    
        // MultiMicStateComponentRxRegister listens to this tag too, and expects the same Long,
        // Boolean, Boolean argument order.
        subscribe(target, 1224090736L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicApplyListComponent)target).onLinkStateChanged
                    ((Long)(event.args[0]), (Boolean)(event.args[1]), (Boolean)(event.args[2]));
            }
        
        });
        
    
        // The same tag is also handled by MultiMicControlComponentRxRegister and
        // MultiMicQueueComponentRxRegister. One post therefore refreshes every registered
        // component at once.
        subscribe(target, -1045419926L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MultiMicApplyListComponent)target).onDataChanged
                    ();
            }
        
        });
        
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // Clearing after disposal leaves the list empty in case another reference to it still
        // exists. The remove then lets the target be collected.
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
        // Example: a subscription for tag 600484435L skips an event whose tag is 1224090736L.
        // Because matching uses equals on the event's tag, a boxed Integer with the same numeric
        // value would not equal this boxed Long.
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
