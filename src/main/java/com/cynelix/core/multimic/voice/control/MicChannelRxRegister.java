/*
 * Subscribes a UserVoiceMultiMicController to two tagged channel events and keeps the resulting
 * Disposables per subscriber, so unRegisterRxEvent can dispose them together. registerRxEvent
 * routes tag -121267113 to onJoinChannelSuccess and tag -622003046 to onLeaveChannel. Each handler
 * receives the ChannelDetail in args[0] on the Android main thread. The map, subscribe and
 * addDisposable logic matches MultiMicRxRegister.
 */
package com.cynelix.core.multimic.voice.control;

import com.cynelix.core.channel.ChannelDetail;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MicChannelRxRegister implements IRxEventRegister {
    /**
     * Holds one list per subscriber object, and the key must be non-null because ConcurrentHashMap
     * rejects null keys.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected MicChannelRxRegister() {}


    public static MicChannelRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static MicChannelRxRegister INSTANCE = new MicChannelRxRegister();
    }


    @Override
    public void registerRxEvent(Object realObj) {
        // realObj must be a UserVoiceMultiMicController. Otherwise the cast throws when the first
        // matching event is delivered, not at registration.
        subscribe(realObj, Long.valueOf(-121267113L), AndroidSchedulers.mainThread(), rxEvent -> {
            ((UserVoiceMultiMicController) realObj).onJoinChannelSuccess((ChannelDetail) rxEvent.args[0]);
        });
        subscribe(realObj, Long.valueOf(-622003046L), AndroidSchedulers.mainThread(), rxEvent -> {
            ((UserVoiceMultiMicController) realObj).onLeaveChannel((ChannelDetail) rxEvent.args[0]);
        });
    }


    @Override
    public void unRegisterRxEvent(Object realObj) {
        // A second unregister, or one for an unknown object, finds no list and changes nothing.
        List<Disposable> connections = disposables.get(realObj);
        if (connections != null) {
            for (Disposable conn : connections) {
                if (conn != null && !conn.isDisposed()) {
                    conn.dispose();
                }
            }
            connections.clear();
        }
        disposables.remove(realObj);
    }

    // 只接收 tag 相同的事件
    protected void subscribe(Object realObj, Object tag, Scheduler sche, Consumer<RxEvent> callBackConsumer) {
        // Only events whose tag equals the given value pass the filter, and the consumer then runs
        // on the given scheduler.
        addDisposable(realObj, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(rxEvent -> rxEvent.tag.equals(tag)).observeOn(sche), callBackConsumer));
    }

    protected void addDisposable(Object realObj, Disposable conn) {
        List<Disposable> connections = disposables.get(realObj);
        if (connections == null) {
            // Each registerRxEvent call appends two more subscriptions to the same list, so
            // repeated registration duplicates the callbacks.
            connections = new CopyOnWriteArrayList<>();
            disposables.put(realObj, connections);
        }
        connections.add(conn);
    }
}
