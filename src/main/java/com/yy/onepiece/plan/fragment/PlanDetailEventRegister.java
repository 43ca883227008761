/*
 * Delivers two kinds of tagged plan events from RxEventCenter to a PlanDetailFragment on the
 * Android main thread, through one lazily built shared instance. Each subscription's Disposable is
 * kept in a per-target list. unRegisterRxEvent disposes the whole list at once, after which
 * neither callback fires for that fragment.
 */
package com.yy.onepiece.plan.fragment;

import com.cynelix.core.plan.model.PlanInfo;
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

public class PlanDetailEventRegister implements IRxEventRegister{

    /**
     * Shared by every target registered on the singleton; the ConcurrentHashMap lets different
     * threads register and unregister.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    /**
     * Protected, so instances come from getInstance or from a subclass.
     */
    protected PlanDetailEventRegister() {}

    public static PlanDetailEventRegister getInstance() { return InstanceHolder.instance; }

    @Override
    public void registerRxEvent(final Object target) {

        // Matched against a Long tag of this value. The args must be a Boolean, a PlanInfo and a
        // List, and the raw List cast leaves element types unchecked.
        subscribe(target, Long.valueOf(1821797564L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {

                ((PlanDetailFragment)target).showPlanDetail((boolean)event.args[0],
                        (PlanInfo)event.args[1], (List)event.args[2]);
            }
        });

        // The args must be a Boolean, a String, an Integer and a String. The (int) cast unboxes an
        // Integer, so a null or a Long in that slot throws.
        subscribe(target, Long.valueOf(-521128114L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {

                ((PlanDetailFragment)target).onPlanActionResult((boolean)event.args[0],
                        (String)event.args[1], (int)event.args[2], (String)event.args[3]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> subList = subscriptions.get(target);
        if (null != subList) {
            for (Disposable s : subList) {
                if (null != s && !s.isDisposed()) {
                    s.dispose();
                }
            }
            subList.clear();
        }

        subscriptions.remove(target);
    }

    // Delivers only the events whose tag equals the given tag
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> callback) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                // Runs on the emitting thread before observeOn. Both subscriptions of a target see
                // every event, and each keeps only its own tag.
                return rxEvent.tag.equals(tag);
            }
        })
                .observeOn(scheduler), callback));
    }

    protected void addDisposable(Object target, Disposable subscription) {
        List<Disposable> subList = subscriptions.get(target);
        if (null == subList) {
            subList = new CopyOnWriteArrayList<>();
            subscriptions.put(target, subList);
        }

        subList.add(subscription);
    }

    private static class InstanceHolder {
        private static PlanDetailEventRegister instance = new PlanDetailEventRegister();
    }
}
