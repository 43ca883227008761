package com.cynelix.core.channel.control;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.mic.MicInfo;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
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
 * Dispatches tagged RxEvents to the handlers of a ChannelAnchorControlImpl. One Disposable per tag
 * is kept for each target.
 */
public class ChannelAnchorRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected ChannelAnchorRxRegister() {
    }

    public static ChannelAnchorRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static ChannelAnchorRxRegister INSTANCE = new ChannelAnchorRxRegister();
    }

    @Override
    public void registerRxEvent(Object target) {
        // ChannelOwnerRxRegister sends this same tag to onAnchorChanged and ChannelListRxRegister
        // to onChannelChanged. Here it reaches onChannelJoined, which sends the owner query.
        subscribeEvent(target, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((ChannelAnchorControlImpl)target).onChannelJoined(((ChannelDetail) rxEvent.args[0]));
            }
        });


        // This tag is also subscribed by ChannelProtocolRxRegister, so each protocol event reaches
        // the targets of both registers.
        subscribeEvent(target, -1330455998L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((ChannelAnchorControlImpl)target).onProtocolMessage(((IEntProtocol) rxEvent.args[0]));
            }
        });

        subscribeEvent(target, 795933631L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            // The event must carry at least two args: an IEntProtocol first, then an EntError.
            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((ChannelAnchorControlImpl)target).onProtocolError(((IEntProtocol) rxEvent.args[0]),((EntError) rxEvent.args[1]));
            }
        });

        // ChannelOwnerRxRegister routes this tag to onChannelLeft; here it clears the owner and
        // anchor uids.
        subscribeEvent(target, -622003046L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((ChannelAnchorControlImpl)target).onChannelReset(((ChannelDetail) rxEvent.args[0]));
            }
        });

        // args[0] must be a MicInfo; the handler ignores its content and recomputes the anchor
        // from the mic core.
        subscribeEvent(target, -979907136L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((ChannelAnchorControlImpl)target).onMicChanged(((MicInfo) rxEvent.args[0]));
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Call this once per registered target. Until then the subscriptions stay live, and their
        // consumers hold the target.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {

                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return matchesEvent(rxEvent);
                    }

                    public boolean matchesEvent(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(tag);
                    }
                })
                .a(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            // CopyOnWriteArrayList lets unRegisterRxEvent iterate a snapshot while another thread
            // adds to the list.
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
