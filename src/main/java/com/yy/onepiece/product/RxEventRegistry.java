/*
 * Subscribes objects to RxEventCenter events filtered by tag and delivered on a given scheduler,
 * and keeps each object's disposables so they can all be released together. registerRxEvent treats
 * the target as a ProductDetailPopupPresenter and routes two event tags to its subscribe and
 * unsubscribe handlers. For both tags the event's first argument is unboxed as a Boolean and its
 * second as a Long. unRegisterRxEvent disposes every subscription recorded for the target and
 * forgets it.
 */
package com.yy.onepiece.product;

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

public class RxEventRegistry implements IRxEventRegister {

    // <editor-fold defaultstate="collapsed" desc="基本定义">

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected RxEventRegistry() {
    }

    /**
     * The nested holder class creates the single instance on first use of getInstance, relying on
     * class-initialization semantics.
     */
    public static RxEventRegistry getInstance()
    {
        return InstanceHolder.INSTANCE;
    }


    private static class InstanceHolder
    {
        private static RxEventRegistry INSTANCE = new RxEventRegistry();
    }

    // </editor-fold>

    @Override
    public void registerRxEvent(Object target) {

        // The tag is boxed as a Long, and the filter compares with equals, so only events whose
        // tag is a Long with this value match; an Integer of the same value does not.
        addRxSubscription(target, (long)-1758620730, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleEvent((RxEvent) o);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductDetailPopupPresenter) target).onSubscribeChanged(((Boolean)rxEvent.args[0]).booleanValue(), ((Long)rxEvent.args[1]).longValue());
            }
        });
        addRxSubscription(target, (long)1517989439, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                handleEvent((RxEvent) o);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((ProductDetailPopupPresenter) target).onUnsubscribeChanged(((Boolean)rxEvent.args[0]).booleanValue(), ((Long)rxEvent.args[1]).longValue());
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Unregistering a target that was never registered is a no-op; calling registerRxEvent
        // twice adds a second set of subscriptions, and each event is then delivered twice.
        List<Disposable> list = disposablesByTarget.get(target);
        if (list == null) {
            return;
        }

        for (Disposable disposable : list) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        list.clear();
        disposablesByTarget.remove(target);
    }

    protected void addRxSubscription(final Object target, final Object tag, Scheduler scheduler,
                                     Consumer<RxEvent> onNext) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate() {
                            @Override
                            public boolean test(@NonNull Object o) throws Exception {
                                return isSameTag((RxEvent) o);
                            }

                            public boolean isSameTag(@NonNull RxEvent rxEvent) throws Exception {
                                // Every event must carry a non-null tag, since equals is called on
                                // the event's tag.
                                return rxEvent.tag.equals(tag);
                            }

                        }).observeOn(scheduler), onNext)
        );
    }

    /**
     * 添加subscription， 方面统一管理，统一释放
     *
     */
    protected void addDisposable(Object target, Disposable disposable) {
        // Each target's list is created on first use and kept until unRegisterRxEvent removes it.
        List<Disposable> list = disposablesByTarget.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, list);
        }

        list.add(disposable);
    }
}
