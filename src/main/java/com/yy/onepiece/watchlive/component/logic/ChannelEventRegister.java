/*
 * Subscribes a CleanScreenController to one tagged event from the shared RxEventCenter stream, and
 * later removes that subscription. registerRxEvent calls subscribeEvent, which filters RxEvent
 * objects by tag, moves delivery to the given scheduler and passes the resulting Disposable to
 * addDisposable. addDisposable files it under the target in the subscriptions map.
 * unRegisterRxEvent looks up that same target key, disposes what it finds and drops the entry, so
 * it must receive the same object that was registered.
 */
package com.yy.onepiece.watchlive.component.logic;

import com.cynelix.core.channel.ChannelDetail;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.event.RxEvent;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelEventRegister implements IRxEventRegister {
    /**
     * Keyed by the registered target object, so lookups rely on that object's equals and hashCode;
     * each value holds every Disposable created for that target, and ConcurrentHashMap allows
     * access from different threads.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected ChannelEventRegister() {
    }

    public static ChannelEventRegister getInstance() {
        // SingletonHolder is initialised on the first call here, so the one instance is created
        // lazily and JVM class initialisation creates it only once.
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {

        // target must be a CleanScreenController, and events with this tag must carry a
        // ChannelDetail in args[0], or the casts in onEvent throw; registering one target twice
        // without unregistering stores two subscriptions, so each matching event is then delivered
        // twice.
        subscribeEvent(target, Long.valueOf(-622003046L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((CleanScreenController) target).onLeaveChannel((ChannelDetail) rxEvent.args[0]);
            }

        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            // The list is a CopyOnWriteArrayList, so this loop walks a snapshot and an
            // addDisposable running at the same moment does not cause a
            // ConcurrentModificationException.
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        // For a target that was never registered, no list is found and this remove does nothing.
        subscriptions.remove(target);
    }

    // 只接收 tag 匹配的事件，并在 threadChanger 上回调
    protected void subscribeEvent(Object target, Object tag, Scheduler threadChanger, Consumer<RxEvent> rxObserver) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                return matchTag(rxEvent);
            }

            public boolean matchTag(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                // Compared with equals, so an event matches when its tag equals the Long passed in
                // by value, not only when it is the same instance.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(threadChanger), rxObserver);
        addDisposable(target, disposable);
    }


    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            // The list is created on the target's first subscription.
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }

    private static class SingletonHolder {
        private static ChannelEventRegister instance = new ChannelEventRegister();
    }
}
