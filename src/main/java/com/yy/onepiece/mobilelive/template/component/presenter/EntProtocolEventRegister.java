/*
 * Forwards two kinds of tagged events from the RxEventCenter stream to a MobileRedPacketPresenter
 * on the Android main thread. registerRxEvent builds one filtered subscription per tag through
 * subscribeEvent. Each consumer casts the event args and calls the presenter method. addDisposable
 * records every subscription under its target so that unRegisterRxEvent can dispose them together
 * and drop the entry. The instance is shared through a holder class created on first use of
 * getInstance.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.cynelix.core.yyp.base.IEntProtocol;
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

public class EntProtocolEventRegister implements IRxEventRegister {
    /**
     * One list per target object, created lazily by addDisposable and removed in
     * unRegisterRxEvent.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap();

    protected EntProtocolEventRegister() {
    }

    public static EntProtocolEventRegister getInstance() {
        return EntProtocolEventRegister.InstanceHolder.instance;
    }

    /**
     * Subscribes two tags for this target; calling again before unregistering doubles delivery of
     * both events.
     */
    @Override
    public void registerRxEvent(Object target) {
        this.subscribeEvent(target, Long.valueOf(-779138091L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // args[0] is unboxed from Long, so a missing or null first argument throws when the
            // event is handled.
            public void handle(@NonNull RxEvent event) throws Exception {
                ((MobileRedPacketPresenter) target).onAnchorUidChanged(((Long)event.args[0]).longValue());
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
        this.subscribeEvent(target, Long.valueOf(-1330455998L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // A null args[0] passes through the IEntProtocol cast and reaches onEntProtocol as
            // null.
            public void handle(@NonNull RxEvent event) throws Exception {
                ((MobileRedPacketPresenter) target).onEntProtocol((IEntProtocol)event.args[0]);
            }

            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                handle(event);
            }
        });
    }

    /**
     * Disposing stops further events for this target; the list is cleared and its key removed, so
     * a later register starts from an empty list.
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
                // Only events whose tag equals the Long passed in registerRxEvent get past this
                // filter; all others are dropped before the scheduler hop.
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
        private static EntProtocolEventRegister instance = new EntProtocolEventRegister();

        private InstanceHolder() {
        }
    }
}
