/*
 * Keeps RxJava subscriptions to RxEventCenter events grouped by target object, so a target can be
 * subscribed and later torn down in one call. registerRxEvent routes events with one fixed tag to
 * a UAuthSlideVerifyDialog target on the main thread. subscribeEvent builds each filtered
 * subscription, and addDisposable files its Disposable under the target in the shared map.
 * unRegisterRxEvent disposes every Disposable stored for that target and drops its entry.
 */
package com.yy.onepiece.ui.widget;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxEventRegistry implements IRxEventRegister {

    /**
     * Holder class: the single instance is created by class initialization when getInstance first
     * touches it.
     */
    private static class InstanceHolder {
        private static RxEventRegistry INSTANCE = new RxEventRegistry();
    }

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    protected RxEventRegistry() {
    }

    public static RxEventRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The target must be a UAuthSlideVerifyDialog, and each matching event must carry a Long
        // at args[0]; otherwise the casts throw inside the callback.
        subscribeEvent(target, Long.valueOf(-1511740790L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UAuthSlideVerifyDialog) target).onLoginSucceed(((Long) event.args[0]).longValue());
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposableList = subscriptions.get(target);
        if(disposableList != null){
            for(Disposable disposable : disposableList){
                if (disposable != null && (!disposable.isDisposed())) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeEvent(final Object target, final Object tag, io.reactivex.Scheduler scheduler, final Consumer<RxEvent> callback) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        // Events with any other tag are dropped here, so one shared event stream
                        // can serve every registration.
                        return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), callback);
        addDisposable(target, disposable);
    }

    protected void addDisposable(final Object target, final Disposable disposable) {
        List<Disposable> disposableList = subscriptions.get(target);
        if(disposableList == null){
            disposableList = new CopyOnWriteArrayList<>();
            subscriptions.put(target, disposableList);
        }
        disposableList.add(disposable);
    }
}
