/*
 * Keeps RxJava subscriptions to RxEventCenter events grouped by target object, so all of one
 * target's subscriptions can be disposed in one call. subscribeEvent filters the event stream by
 * tag, moves delivery to the given scheduler and passes the Disposable to addDisposable, which
 * files it in disposableMap under the target. unRegisterRxEvent disposes that list and drops the
 * entry, so it must get an object equal to the one passed at registration.
 */
package com.yy.onepiece.mobilelive.notice;

import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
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

/**
 * Description:为目标注册/注销通过RxJava发送的事件
 */
public class RxEventRegistry implements IRxEventRegister {

    /**
     * Key is the registered target, compared by equals and hashCode; the value holds each
     * subscription made for it, in the order they were added.
     */
    protected Map<Object, List<Disposable>> disposableMap = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        private static RxEventRegistry INSTANCE = new RxEventRegistry();
    }

    protected RxEventRegistry() {

    }

    public static RxEventRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The long tag is autoboxed to Long, so the filter's equals matches only events whose tag
        // is a Long with this value; the consumer runs on the Android main thread.
        subscribeEvent(target, 1969372770L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull final RxEvent rxEvent) throws Exception {
                ((ShareNoticeLivePresenter) target).onOrderNotify(
                        (int) rxEvent.args[0],
                        (String) rxEvent.args[1],
                        (AddressInfo) rxEvent.args[2],
                        (CustomerInfo) rxEvent.args[3],
                        (long) rxEvent.args[4],
                        (Map<String, String>) rxEvent.args[5]
                );
            }
        });
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // With a target that was never registered the list is null, so only the remove runs.
        List<Disposable> tmpList = disposableMap.get(target);
        if (tmpList != null) {
            for (Disposable disposable : tmpList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            tmpList.clear();
        }
        disposableMap.remove(target);
    }

    protected void subscribeEvent(final Object target, final Object tag, Scheduler scheduler, final Consumer<RxEvent> dealFunc) {
        // Each call adds a new subscription, so registering the same target twice leaves two
        // active subscriptions until unRegisterRxEvent.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), dealFunc));
    }

    protected void addDisposable(final Object target, Disposable disposable) {
        List<Disposable> tmpList = disposableMap.get(target);
        if (tmpList == null) {
            tmpList = new CopyOnWriteArrayList<>();
            disposableMap.put(target, tmpList);
        }
        tmpList.add(disposable);
    }
}
