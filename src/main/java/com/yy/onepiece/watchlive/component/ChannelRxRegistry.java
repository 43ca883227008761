/*
 * Subscribes a target, which must be a ChannelSvgaComponent, to two streams, both delivered on the
 * Android main thread. ChannelSVGABroadCast objects from the "Default" RxBus go to
 * onSvgaBroadcast. RxEvents from RxEventCenter whose tag equals a fixed Long go to
 * onChannelChanged, with their first argument cast to ChannelDetail. Both disposables are stored
 * under the same target key, so one unRegisterRxEvent ends both subscriptions. A single instance
 * is shared through getInstance.
 */
package com.yy.onepiece.watchlive.component;

import com.cynelix.core.broadcast.BroadcastProtocol;
import com.cynelix.core.channel.ChannelDetail;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelRxRegistry implements IRxEventRegister {

    /**
     * Each target maps to the disposables of both of its subscriptions; the map is concurrent so
     * targets can be added and removed from different threads.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the singleton is created lazily on the first getInstance call, and class
     * initialization guarantees this happens only once.
     */
    private static class Holder {
        private static ChannelRxRegistry instance = new ChannelRxRegistry();
    }

    protected ChannelRxRegistry() {

    }

    public static ChannelRxRegistry getInstance() {
        return Holder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // First subscription: SVGA broadcasts. The target is cast only when an event arrives, so a
        // target of the wrong type fails on its first delivery, not here.
        addSubscription(target, RxUtils.subscribe(RxBus.getBus("Default")
                        .toObservable(BroadcastProtocol.ChannelSVGABroadCast.class).observeOn(AndroidSchedulers.mainThread()),
                new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object event) throws Exception {
                        handleSvgaBroadcast((BroadcastProtocol.ChannelSVGABroadCast) event);
                    }

                    public void handleSvgaBroadcast(@io.reactivex.annotations.NonNull BroadcastProtocol.ChannelSVGABroadCast svga) throws Exception {
                        ((ChannelSvgaComponent) target).onSvgaBroadcast(svga);
                    }
                }));
        // The tag is boxed as a Long, so the equals check in the filter matches only an event tag
        // that is a Long with the same value; an Integer tag with equal digits would not match.
        subscribeChannelEvent(target, Long.valueOf(-622003046L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                handleEvent(event);
            }

            // The event's args must have a ChannelDetail at index 0; any other type there throws
            // ClassCastException inside the consumer.
            public void handleEvent(@io.reactivex.annotations.NonNull RxEvent event) throws Exception {
                ((ChannelSvgaComponent) target).onChannelChanged((ChannelDetail) event.args[0]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes every live subscription of the target, then drops its entry; an unknown target
        // leaves the map unchanged.
        List<Disposable> subData = subscriptions.get(target);
        if (subData != null) {
            for (Disposable subscription : subData) {
                if (null != subscription && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            subData.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeChannelEvent(Object target, final Object tag, Scheduler scheduler,
                                         final Consumer<RxEvent> consumer) {
        // only events whose tag matches are delivered
        addSubscription(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<Object>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull Object event) throws Exception {
                // equals is called on the event's own tag, with the captured tag as the argument.
                return ((RxEvent) event).tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    protected void addSubscription(Object target, Disposable subscriber) {
        // The first subscription for a target creates its list; later ones, such as the second
        // stream above, are appended to the same list.
        List<Disposable> subData = subscriptions.get(target);
        if (subData == null) {
            subData = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, subData);
        }
        subData.add(subscriber);
    }
}
