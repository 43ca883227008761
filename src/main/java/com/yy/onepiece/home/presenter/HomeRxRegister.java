package com.yy.onepiece.home.presenter;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.home.event.ActAttentionEvent;
import com.yy.onepiece.home.HomeManager.HomeUpdateEvent;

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

/**
 * Keeps one list of disposables per registered target, so unRegisterRxEvent can dispose everything
 * registerRxEvent created for it. Targets are matched as map keys by their equals and hashCode.
 */
public class HomeRxRegister implements IRxEventRegister{
    protected Map<Object,List<Disposable>> subscriptions=new ConcurrentHashMap<>();

    protected HomeRxRegister(){

    }
    /**
     * The holder class delays creating the instance until getInstance is first called, and class
     * initialization runs that creation only once.
     */
    private static class SingletonHolder {
        private static HomeRxRegister INSTANCE = new HomeRxRegister();
    }
    public static HomeRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }
    @Override
    public void registerRxEvent(final Object target) {
        // The target must be a HomePresenter, because every callback casts it. Only an RxEvent
        // whose tag equals this Long reaches the consumer, and its args[0] and args[1] must both
        // be Long.
        subscribe(target, Long.valueOf(-921454952L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((HomePresenter)target).onAuthChanged((Long)rxEvent.args[0],(Long)rxEvent.args[1]);
            }
        });
        addSubscription(target, RxUtils.subscribe(RxBus.get("Default")
                .ofType(ActAttentionEvent.class)
                .observeOn(AndroidSchedulers.mainThread()),new Consumer<ActAttentionEvent>(){
            @Override
            public void accept(@NonNull ActAttentionEvent actAttentionEvent) throws Exception {
                ((HomePresenter)target).onActAttentionChanged(actAttentionEvent);
            }
        }));
        addSubscription(target, RxUtils.subscribe(RxBus.get("Default")
                .ofType(HomeUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread()),new Consumer<HomeUpdateEvent>(){
            @Override
            public void accept(@NonNull HomeUpdateEvent actAttentionEvent) throws Exception {
                ((HomePresenter)target).onHomeUpdate(actAttentionEvent);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // A target that was never registered has no list, so nothing is disposed and remove does
        // nothing.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        // Removing the key means a later registerRxEvent for the same target starts with a fresh
        // list.
        subscriptions.remove(target);
    }

    /**
     * Each call adds one more subscription. Registering the same target twice subscribes twice,
     * and unRegisterRxEvent disposes both together.
     */
    protected void subscribe(Object target,final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .c(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // equals runs on the event's tag, so a Long tag matches only a Long of the
                        // same value, never an Integer.
                        return rxEvent.tag.equals(tag);
                    }
                }).a(scheduler), consumer);
        addSubscription(target, disposable);
    }

    /**
     * A CopyOnWriteArrayList lets unRegisterRxEvent iterate while another add happens, without a
     * ConcurrentModificationException.
     */
    protected void addSubscription(Object o, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(o);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(o, disposables);
        }
        disposables.add(disposable);
    }
}
