/*
 * Routes events from the app-wide RxEvent stream to a live container. registerRxEvent opens one
 * filtered subscription per event tag, and each subscription unpacks the event's args into one
 * container call on the Android main thread. Every resulting Disposable is stored in subscriptions
 * under the registering target, so unRegisterRxEvent with that same object disposes the whole
 * group at once. Registering one target twice keeps both sets alive, and each matching event then
 * reaches it twice until it is unregistered.
 */
package com.yy.onepiece.mobilelive.template;

import com.cynelix.core.channel.basechannel.ChannelBytesBean;
import com.cynelix.core.channel.basechannel.MultiKickBean;
import com.cynelix.core.channel.basechannel.OtherUserCurrentChannelKickoffInfo;
import com.cynelix.core.mobilelive.MobileLiveProtocols;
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

public class MobileLiveRxRegistry implements IRxEventRegister {

    /**
     * Holder idiom: the JVM creates the single instance only when getInstance first touches this
     * class, and class initialisation runs once even under concurrent calls.
     */
    private static class InstanceHolder{
        private static MobileLiveRxRegistry instance=new MobileLiveRxRegistry();
    }

    public static MobileLiveRxRegistry getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Protected rather than private so subclasses can reuse the subscribe and dispose bookkeeping;
     * getInstance still returns only this base-class instance.
     */
    protected MobileLiveRxRegistry() {

    }

    /**
     * Maps each registering target to the Disposables opened for it; ConcurrentHashMap rejects
     * null keys, so a null target fails in both register and unregister.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    // Each subscription forwards the event with the given id to the container on the main thread.
    @Override
    public void registerRxEvent(Object target) {
        // Precondition for every handler below: target must be a MobileLiveContainer, and args
        // must hold values in exactly this order with matching boxed types (Integer for int, Long
        // for long). Otherwise the cast or unboxing fails inside accept when the event arrives,
        // not at registration; for example, a Long in an int slot throws ClassCastException.
        subscribe(target, Long.valueOf(474539157L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MobileLiveContainer) target).onLiveStatsChanged(
                        (int) event.args[0], (int) event.args[1],
                        (int) event.args[2], (int) event.args[3],
                        (long) event.args[4], (long) event.args[5]);
            }
        });


        subscribe(target, Long.valueOf(-1901513610L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MobileLiveContainer) target).onLeaveNotify((int) event.args[0], (String) event.args[1],(Map<String,String>)event.args[2]);
            }
        });


        subscribe(target, Long.valueOf(-1634751160L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MobileLiveContainer) target).onWarningUnicast((MobileLiveProtocols.StopLiveBroadCastNotify) event.args[0]);
            }
        });


        subscribe(target, Long.valueOf(1540605644L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MobileLiveContainer) target).onKickedByOtherClient((String) event.args[0]);
            }
        });


        subscribe(target, Long.valueOf(1758580873L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MobileLiveContainer) target).onKickOtherClient((MultiKickBean) event.args[0]);
            }
        });

        subscribe(target, Long.valueOf(1388142754L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MobileLiveContainer) target).onKickedWithMessage((ChannelBytesBean) event.args[0]);
            }
        });


        subscribe(target, Long.valueOf(-1122212554L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MobileLiveContainer) target).onKickedWithReason((int) event.args[0], (String) event.args[1]);
            }
        });


        subscribe(target, Long.valueOf(1716496504L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MobileLiveContainer) target).onKickoffInfo((OtherUserCurrentChannelKickoffInfo) event.args[0]);
            }
        });


        // The Map cast is unchecked, so a map with wrong key or value types passes here and only
        // fails when the container reads an entry.
        subscribe(target, Long.valueOf(938139835L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MobileLiveContainer) target).onQueryPushPopStatus(
                        (int) event.args[0]
                        , (int) event.args[1]
                        , (int) event.args[2],
                        (Map<String, String>) event.args[3]);
            }
        });

        subscribe(target, Long.valueOf(1739223691L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MobileLiveContainer) target).onAnchorLivePushRsp((int) event.args[0], (int) event.args[1], (int) event.args[2]);
            }

        });


        subscribe(target, Long.valueOf(969282502L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MobileLiveContainer) target).onChannelError(
                        (long) event.args[0]
                        , (long) event.args[1]
                        , (int) event.args[2]
                        , (String) event.args[3]);
            }

        });

    }

    @Override
    public void unRegisterRxEvent(Object key) {
        // Disposes every live subscription under key, skipping entries already disposed, then
        // clears and drops the list so a later registerRxEvent starts a fresh group; an unknown
        // key only reaches the remove.
        List<Disposable> rxDisposables = subscriptions.get(key);
        if (null != rxDisposables) {
            for (Disposable rxDisposable : rxDisposables) {
                if (null != rxDisposable && !rxDisposable.isDisposed()) {
                    rxDisposable.dispose();
                }
            }
            rxDisposables.clear();
        }
        subscriptions.remove(key);
    }

    /**
     * Matches on Long.equals against the tag, so an event tagged with an Integer of the same
     * numeric value never matches; observeOn then moves delivery of matching events onto the given
     * scheduler.
     */
    protected void subscribe(Object key, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(key, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // An event whose tag is null throws NullPointerException here.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object key, Disposable disposable) {
        // The per-key list is created on the first disposable; CopyOnWriteArrayList lets
        // unRegisterRxEvent iterate a snapshot while another thread adds.
        List<Disposable> rxDisposables = subscriptions.get(key);
        if (null == rxDisposables) {
            rxDisposables = new CopyOnWriteArrayList<>();
            subscriptions.put(key, rxDisposables);
        }
        rxDisposables.add(disposable);
    }
}
