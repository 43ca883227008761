/*
 * Connects RxEventCenter events to the VipCore handlers. registerRxEvent subscribes five handlers,
 * each keyed by an event tag, and stores the resulting Disposables per target in rxSubscriptions;
 * unRegisterRxEvent disposes them and drops the entry. Every handler runs on the Android main
 * thread. The target passed in must be a VipCore, because each consumer casts it.
 */
package com.cynelix.core.vip;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Observable;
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

public class VipRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> rxSubscriptions =
        new ConcurrentHashMap<Object, List<Disposable>>();

    protected VipRxRegister() {
    }

    private static class Holder {
        private static VipRxRegister instance = new VipRxRegister();
    }

    public static VipRxRegister getInstance() {
        return Holder.instance;
    }

    /**
     * Each call appends five new subscriptions for the target without checking existing ones, so
     * registering the same target twice delivers every event twice until unRegisterRxEvent runs.
     */
    @Override
    public void registerRxEvent(final Object target) {
        subscribe(target, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((VipCore) target).onChannelSwitched((ChannelDetail) rxEvent.args[0]);
            }
        });

        // args[0] is cast to Long and unboxed to long; an event under this tag carrying another
        // argument type would fail the cast.
        subscribe(target, -779138091L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((VipCore) target).onAnchorUidChanged((long) rxEvent.args[0]);
            }
        });

        subscribe(target, -622003046L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((VipCore) target).onChannelReset((ChannelDetail) rxEvent.args[0]);
            }
        });

        // The error event carries the failed protocol at position 0 and the error at position 1.
        subscribe(target, 795933631L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((VipCore) target).onEntError((IEntProtocol) rxEvent.args[0],
                    (EntError) rxEvent.args[1]);
            }
        });

        subscribe(target, -1330455998L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((VipCore) target).onEntReceive((IEntProtocol) rxEvent.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = rxSubscriptions.get(target);
        // A target that was never registered, or was already unregistered, is ignored.
        if (disposables == null) return;

        Disposable disposable;
        for (int i = 0; i < disposables.size(); i++) {
            disposable = disposables.get(i);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        // Clearing and removing the list lets a later registerRxEvent start from an empty set.
        disposables.clear();
        rxSubscriptions.remove(target);
    }

    protected void subscribe(final Object target, final Object tag, Scheduler scheduler,
        Consumer<RxEvent> rxEventConsumer) {

        // Every subscription observes the whole RxEvent stream and keeps only events whose tag
        // equals the given one, so each posted event is tested by all five subscriptions.
        Observable<RxEvent> rxEventFlowable = RxEventCenter.observe(RxEvent.class);
        Observable<RxEvent> filterRxEventFlowable = rxEventFlowable.filter(
            new Predicate<RxEvent>() {
                @Override
                public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                    return rxEvent.tag.equals(tag);
                }
            });

        // Switching to the scheduler here makes the consumer run there, not on the thread that
        // posted the event.
        Observable<RxEvent> flowable = filterRxEventFlowable.observeOn(scheduler);

        Disposable disposable =
            RxUtils.subscribe(flowable, rxEventConsumer);

        addSubscription(target, disposable);
    }

    protected void addSubscription(final Object target, Disposable disposable) {
        List<Disposable> disposables = rxSubscriptions.get(target);
        if (disposables == null) {
            // A CopyOnWriteArrayList lets unRegisterRxEvent iterate while another thread appends.
            disposables = new CopyOnWriteArrayList<Disposable>();
            rxSubscriptions.put(target, disposables);
        }

        disposables.add(disposable);
    }
}
