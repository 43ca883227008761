package com.yy.onepiece.home.presenter;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.home.event.ActAttentionEvent;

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
 * Same bookkeeping as HomeRxRegister, but for LivingHomePresenter targets and without the
 * HomeUpdateEvent subscription.
 */
public class ListRxRegister implements IRxEventRegister{
    protected Map<Object,List<Disposable>> subscriptions=new ConcurrentHashMap<>();

    protected ListRxRegister(){

    }
    private static class SingletonHolder {
        private static ListRxRegister INSTANCE = new ListRxRegister();
    }
    public static ListRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }
    @Override
    public void registerRxEvent(final Object target) {
        // The target must be a LivingHomePresenter, because both callbacks cast it. Matching
        // events must carry two Long args.
        subscribe(target, Long.valueOf(-921454952L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((LivingHomePresenter)target).onAuthChanged((Long)rxEvent.args[0],(Long)rxEvent.args[1]);
            }
        });
        addSubscription(target, RxUtils.subscribe(RxBus.get("Default")
                .ofType(ActAttentionEvent.class)
                .observeOn(AndroidSchedulers.mainThread()),new Consumer<ActAttentionEvent>(){
            @Override
            public void accept(@NonNull ActAttentionEvent actAttentionEvent) throws Exception {
                ((LivingHomePresenter)target).onActAttentionChanged(actAttentionEvent);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Unregistering an unknown target disposes nothing, and remove does nothing.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(target);
    }

    /**
     * Each call adds a subscription. Repeated registration of one target stacks subscriptions
     * until unRegisterRxEvent disposes them all.
     */
    protected void subscribe(Object target,final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .c(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // Only events whose tag equals the given tag by equals pass through, so
                        // the tag's type must match as well as its value.
                        return rxEvent.tag.equals(tag);
                    }
                }).a(scheduler), consumer);
        addSubscription(target, disposable);
    }

    /**
     * The copy-on-write list tolerates adds during the dispose loop in unRegisterRxEvent.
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
