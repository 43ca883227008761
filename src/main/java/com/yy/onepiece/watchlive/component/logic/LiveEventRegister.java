/*
 * Routes two tagged events from RxEventCenter to a LiveController on the main thread: one carries
 * a ChannelInfo and the other carries channel data updates. registerRxEvent opens one filtered
 * subscription per tag through subscribeEvent. addDisposable stores each Disposable under the
 * target in the subscriptions map. unRegisterRxEvent uses that map to dispose both subscriptions
 * in one call, so both calls must receive the same target object. A single shared instance is
 * created lazily through SingletonHolder.
 */
package com.yy.onepiece.watchlive.component.logic;

import com.cynelix.core.channel.ChannelInfo;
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

public class LiveEventRegister implements IRxEventRegister {
    /**
     * Maps each target to the Disposables of its subscriptions; one registerRxEvent call leaves
     * two entries in the target's list, and a second call without unregistering makes it four.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected LiveEventRegister() {
    }

    public static LiveEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        // target must be a LiveController, and events with this tag must carry a ChannelInfo in
        // args[0].
        subscribeEvent(target, Long.valueOf(-121267113L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((LiveController) target).onChannelInfo((ChannelInfo) rxEvent.args[0]);
            }

        });

        // A second, independent subscription: events need four args, a Long, a Long, a Boolean and
        // a List in that order. args[0] is unboxed with longValue(), so a null there throws before
        // onChannelDataUpdate runs, while the other three are passed boxed.
        subscribeEvent(target, Long.valueOf(1720611703L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((LiveController) target).onChannelDataUpdate(((Long) rxEvent.args[0]).longValue(), (Long) rxEvent.args[1], (Boolean) rxEvent.args[2], (List) rxEvent.args[3]);
            }

        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            // Entries that are already disposed are skipped.
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        // After this, the target no longer receives either tag's events; registering it again
        // builds a fresh list.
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
                // An event passes only if its tag equals this subscription's tag, so each
                // subscription picks its own kind of event out of the shared stream.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(threadChanger), rxObserver);
        addDisposable(target, disposable);
    }


    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            // The copy-on-write list lets unRegisterRxEvent iterate over a snapshot while other
            // threads add to it.
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }

    private static class SingletonHolder {
        /**
         * Initialised when getInstance first touches SingletonHolder.
         */
        private static LiveEventRegister instance = new LiveEventRegister();
    }
}
