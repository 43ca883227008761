/*
 * routes live-plan result events from the shared RxEventCenter stream to a LivePlanPresenter on
 * the Android main thread. registerRxEvent opens six subscriptions through subscribe, each
 * filtered by its own Long tag, and each consumer unpacks event.args by position into one
 * presenter callback. addDisposable files every Disposable under the target, so unRegisterRxEvent
 * can dispose the whole set at once
 */
package com.yy.onepiece.consignor.liveplan;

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

public class LivePlanRxRegister implements IRxEventRegister {
    /**
     * keyed by target through its equals/hashCode; each value holds every subscription opened for
     * that target, and the target stays referenced here until unRegisterRxEvent removes it
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    /**
     * protected, so besides getInstance only subclasses and classes in this package can build an
     * instance
     */
    protected LivePlanRxRegister() {
    
    }
    
    /**
     * the holder class is loaded, and the single instance built, the first time getInstance runs
     */
    static private class InstanceHolder {
        private static LivePlanRxRegister instance = new LivePlanRxRegister();
    }
    
    static public LivePlanRxRegister getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * calling this twice for one target opens a second set of six subscriptions, so each callback
     * then fires twice per event until unRegisterRxEvent disposes both sets
     */
    @Override
    public void registerRxEvent(Object target) {
        subscribe(target, Long.valueOf(-2004841831L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                // positional contract: args[0] an Integer, [1] a String, [2] a List, [3] a
                // Boolean, [4] a Long. A null or a different type in a primitive slot throws on
                // the cast or unboxing
                final int resultCode = (int) event.args[0];
                final String resultMsg = (String) event.args[1];
                final List livePlanInfos = (List) event.args[2];
                final boolean isComplete = (boolean) event.args[3];
                final long recommendPlanId = (long) event.args[4];

                ((LivePlanPresenter)target).onPlanListLoaded(resultCode, resultMsg, livePlanInfos, isComplete, recommendPlanId);
            }
        });
        subscribe(target, Long.valueOf(-643600476L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                final int resultCode = (int) event.args[0];
                final String resultMsg = (String) event.args[1];

                ((LivePlanPresenter)target).onDeleteResult(resultCode, resultMsg);
            }
        });
        subscribe(target, Long.valueOf(507565824L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                // kept as Integer here, so a null args[0] passes this cast without throwing
                final Integer resultCode = (Integer) event.args[0];
                final String resultMsg = (String) event.args[1];
                ((LivePlanPresenter)target).onPlanAdded(resultCode, resultMsg);
            }
        });
        // the same tag is subscribed in OwnerInfoCardRxRegister, so one such event reaches both a
        // presenter and an owner info card when both are registered
        subscribe(target, Long.valueOf(-1348995148L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                final int resultCode = (int) event.args[0];
                final String resultMsg = (String) event.args[1];
                ((LivePlanPresenter)target).onPlanUpdated(resultCode, resultMsg);
            }
        });
        subscribe(target, Long.valueOf(918608454L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                final int resultCode = (int) event.args[0];
                final String resultMsg = (String) event.args[1];
                ((LivePlanPresenter)target).onPlanRemoved(resultCode, resultMsg);
            }
        });
        subscribe(target, Long.valueOf(-263926150L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                final int resultCode = (int) event.args[0];
                final String resultMsg = (String) event.args[1];
                ((LivePlanPresenter)target).onPlanCancelled(resultCode, resultMsg);
            }
        });

    }

    /**
     * disposes each still-active subscription of the target, then drops its entry. For a target
     * never registered, both steps do nothing
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = subscriptions.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        subscriptions.remove(target);
    }

    /**
     * the filter runs before observeOn, so only matching events are handed to the scheduler
     */
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // only events carrying this tag reach the consumer
        Disposable disposable = RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent event) throws Exception {
                                // equals is called on the event's tag, so a tag of a different
                                // boxed type with the same number, say an Integer, does not match
                                // this Long
                                return event.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                consumer
                );
        addDisposable(target, disposable);
    }

    /**
     * creates the target's list on first use. CopyOnWriteArrayList lets unRegisterRxEvent iterate
     * a snapshot while another thread adds
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(disposable);
    }
}
