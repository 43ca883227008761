/*
 * Delivers events from the shared RxEventCenter stream to a MobileLiveSettingPresenter, with one
 * subscription per event tag. subscribeEvent keeps only events whose tag equals the given Long,
 * moves delivery to the Android main thread and passes each event to a consumer that unpacks its
 * args into a presenter call. Each Disposable is filed under its target in a shared map, so one
 * registerRxEvent is paired with one unRegisterRxEvent. getInstance returns a single instance.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelEventRegister implements IRxEventRegister {
    /**
     * Keyed by the registered target, so lookups follow that object's equals and hashCode; each
     * value is a CopyOnWriteArrayList of the target's live subscriptions.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap();

    protected ChannelEventRegister() {
    }

    public static ChannelEventRegister getInstance() {
        return ChannelEventRegister.InstanceHolder.instance;
    }

    /**
     * The target is cast to MobileLiveSettingPresenter only when an event arrives, so another type
     * fails at delivery and not here. Registering the same target twice adds a second pair of
     * subscriptions, and every matching event then reaches it twice.
     */
    @Override
    public void registerRxEvent(Object target) {
        this.subscribeEvent(target, Long.valueOf(-1167978822L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // args[0] must be a Long and args[1] an Integer; both are unboxed, so a null or other
            // type throws here.
            public void handle(@NonNull RxEvent event) throws Exception {
                ((MobileLiveSettingPresenter) target).onUnreadMsgChanged(((Long)event.args[0]).longValue(), ((Integer)event.args[1]).intValue());
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
        this.subscribeEvent(target, Long.valueOf(-1942906772L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            public void handle(@NonNull RxEvent event) throws Exception {
                ((MobileLiveSettingPresenter) target).onUnreadCountChanged(((Integer)event.args[0]).intValue());
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
    }

    /**
     * Null and already disposed entries are skipped, and an unknown target reaches only the
     * remove.
     */
    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> subList = this.subscriptions.get(target);
        if(subList != null) {
            Iterator<Disposable> iterator = subList.iterator();

            while(iterator.hasNext()) {
                Disposable sub = iterator.next();
                if(sub != null && !sub.isDisposed()) {
                    sub.dispose();
                }
            }

            subList.clear();
        }

        this.subscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, io.reactivex.Scheduler thread, Consumer<RxEvent> consumer) {
        this.addDisposable(target, RxUtils.transform(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return this.matches(rxEvent);
            }

            public boolean matches(@NonNull RxEvent rxEvent) throws Exception {
                // The event's own tag decides equality, so an Integer tag with the same numeric
                // value as the Long does not match.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(thread), consumer));
    }

    protected void addDisposable(Object target, Disposable subscription) {
        List<Disposable> subList = this.subscriptions.get(target);
        if(subList == null) {
            subList = new CopyOnWriteArrayList();
            this.subscriptions.put(target, subList);
        }

        subList.add(subscription);
    }

    private static class InstanceHolder {
        private static ChannelEventRegister instance = new ChannelEventRegister();

        private InstanceHolder() {
        }
    }
}
