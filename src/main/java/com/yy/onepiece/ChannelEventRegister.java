/*
 * Subscribes a TraceConfigManager observer to eleven tagged event streams from RxEventCenter and
 * passes each matching event's positional arguments to one of its callbacks on the Android main
 * thread. registerRxEvent makes one subscription per tag through subscribeRxEvent.
 * subscribeRxEvent filters the shared RxEvent stream by tag equality, moves delivery to the given
 * scheduler and files the resulting Disposable under the observer through addDisposable.
 * unRegisterRxEvent later disposes every Disposable filed under that observer and drops its map
 * entry. Each registerRxEvent call should therefore be paired with one unRegisterRxEvent call that
 * uses the same observer object.
 */
package com.yy.onepiece;

import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.mobilelive.AnchorAuthResult;
import com.cynelix.core.pay.IPayCore;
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

public class ChannelEventRegister implements IRxEventRegister {
    /**
     * Keyed by the observer passed to registerRxEvent; each list holds one Disposable per
     * subscribed tag, eleven after a full registration. Keys are compared with equals and
     * hashCode, so two observers that compare equal share one list and are unregistered together.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    /**
     * Protected, so outside this package and its subclasses instances come only from getInstance.
     */
    protected ChannelEventRegister() {}

    /**
     * 单例模式，次注册器全局只有一个
     */
    private static class InstanceHolder {
        /**
         * Holder idiom: the JVM initializes this nested class, and so builds the instance, on the
         * first getInstance call, and the class-initialization lock ensures only one instance is
         * created even with concurrent first calls.
         */
        private static ChannelEventRegister instance = new ChannelEventRegister();
    }

    public static ChannelEventRegister getInstance() {
        return ChannelEventRegister.InstanceHolder.instance;
    }

    // Each event id is routed to one callback of the TraceConfigManager observer on the main thread.
    @Override
    public void registerRxEvent(final Object observer) {
        // Payload is args[0] and args[1] as Long, unboxed into onLoginUidChanged's two long
        // parameters; a null in either throws NullPointerException on unboxing. The observer is
        // cast to TraceConfigManager on every delivery, so registering any other type makes each
        // matching event throw ClassCastException from accept.
        subscribeRxEvent(observer, Long.valueOf(-921454952L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((TraceConfigManager) observer).onLoginUidChanged(
                        ((Long) rxEvent.args[0]).longValue(),
                        ((Long) rxEvent.args[1]).longValue()
                );
            }
        });

        // Layout shared with the next two subscriptions: Integer code, String, then Map<String,
        // String>. The map cast is unchecked, so a map with other element types passes here and
        // fails only when its entries are read.
        subscribeRxEvent(observer, Long.valueOf(1262835770L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((TraceConfigManager) observer).onCreateProductResult(
                        ((Integer) rxEvent.args[0]).intValue(),
                        (String) rxEvent.args[1],
                        (Map<String, String>) rxEvent.args[2]
                );
            }
        });

        // Same three-argument layout as the previous subscription, routed to onProductCreated.
        subscribeRxEvent(observer, Long.valueOf(-224651337L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((TraceConfigManager) observer).onProductCreated(
                        ((Integer) rxEvent.args[0]).intValue(),
                        (String) rxEvent.args[1],
                        (Map<String, String>) rxEvent.args[2]
                );
            }
        });

        subscribeRxEvent(observer, Long.valueOf(-730648680L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((TraceConfigManager) observer).onSendOrderResult(
                        ((Integer) rxEvent.args[0]).intValue(),
                        (String) rxEvent.args[1],
                        (Map<String, String>) rxEvent.args[2]
                );
            }
        });

        // Five arguments: a PayType, an Integer, then three Strings in args[2] to args[4]; a
        // publisher must send at least five elements or indexing throws
        // ArrayIndexOutOfBoundsException.
        subscribeRxEvent(observer, Long.valueOf(-1863688333L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((TraceConfigManager) observer).onPayResult(
                        (IPayCore.PayType) rxEvent.args[0],
                        ((Integer) rxEvent.args[1]).intValue(),
                        (String) rxEvent.args[2],
                        (String) rxEvent.args[3],
                        (String) rxEvent.args[4]
                );
            }
        });

        // Two arguments, Integer then String; any extra elements are ignored.
        subscribeRxEvent(observer, Long.valueOf(-1718558632L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((TraceConfigManager) observer).onEditProductResult(
                        ((Integer) rxEvent.args[0]).intValue(),
                        (String) rxEvent.args[1]
                );
            }
        });

        // Single object argument cast straight to AnchorAuthResult; a null in args[0] reaches the
        // callback as null, since only unboxing casts throw on null.
        subscribeRxEvent(observer, Long.valueOf(1384190344L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((TraceConfigManager) observer).onAnchorAuthResult(
                        (AnchorAuthResult) rxEvent.args[0]
                );
            }
        });

        subscribeRxEvent(observer, Long.valueOf(-1509606997L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((TraceConfigManager) observer).onAssistantRelateInfo(
                        (AssistantRelateInfo) rxEvent.args[0]
                );
            }
        });

        // onAppForeground and the next subscription's onAppBackground take no arguments, so args
        // is never read and may be empty.
        subscribeRxEvent(observer, Long.valueOf(380965538L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((TraceConfigManager) observer).onAppForeground();
            }
        });

        subscribeRxEvent(observer, Long.valueOf(1330836908L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((TraceConfigManager) observer).onAppBackground();
            }
        });

        // Four arguments with a Long in third place: Integer, String, Long, Map; a null in args[0]
        // or args[2] throws NullPointerException on unboxing.
        subscribeRxEvent(observer, Long.valueOf(377360466L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                handleEvent(value);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((TraceConfigManager) observer).onWithdrawResult(
                        ((Integer) rxEvent.args[0]).intValue(),
                        (String) rxEvent.args[1],
                        ((Long) rxEvent.args[2]).longValue(),
                        (Map<String, String>) rxEvent.args[3]
                );
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Looks up by the same key used at registration; for a target that was never registered or
        // was already unregistered this finds null and only the remove below runs, which then
        // changes nothing.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Skips null entries and subscriptions already disposed elsewhere, so a second
                // unregister does not dispose anything again.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeRxEvent(
            final Object target,
            final Object tag,
            Scheduler scheduler,
            Consumer<RxEvent> consumer) {
        // Every subscription observes the whole RxEvent stream, and the filter keeps only events
        // whose tag equals this one. Long.equals needs another Long of the same value, so an event
        // tagged with Integer 5 does not match a Long 5 tag. observeOn then moves consumer calls
        // onto the scheduler, here the main thread.
        final Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {

            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer);
        // Recorded under the target so unRegisterRxEvent can end it; a subscription not recorded
        // here would have no handle left to dispose it.
        addDisposable(target, disposable);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // Creates the per-target list lazily; CopyOnWriteArrayList lets unRegisterRxEvent iterate
        // over a snapshot while another thread adds to the same list.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
