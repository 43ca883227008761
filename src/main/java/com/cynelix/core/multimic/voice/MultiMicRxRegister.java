/*
 * Subscribes a VoiceMultiMicCoreImpl to four tagged events on RxEventCenter and tracks the
 * resulting Disposables per subscriber object. registerRxEvent calls subscribe once per tag.
 * subscribe builds a stream filtered on that tag and hands its Disposable to addDisposable, which
 * files it under the object in the shared disposables map. unRegisterRxEvent then disposes and
 * drops everything filed under that object, so register and unregister must be given the same
 * object reference.
 */
package com.cynelix.core.multimic.voice;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.yyp.base.IEntProtocol;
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

/**
 * Binds VoiceMultiMicCoreImpl handlers to bus events and keeps every subscription per object so they
 * can be disposed together.
 */
public class MultiMicRxRegister implements IRxEventRegister {

    /**
     * Keyed by the subscriber object, so realObj must not be null, because ConcurrentHashMap
     * rejects null keys.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected MultiMicRxRegister() {}

    public static MultiMicRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM runs that
     * initialization once.
     */
    private static class SingletonHolder {
        private static MultiMicRxRegister INSTANCE = new MultiMicRxRegister();
    }

    @Override
    public void registerRxEvent(Object realObj) {
        // realObj must be a VoiceMultiMicCoreImpl, or each cast fails when an event arrives. Handlers
        // run on the Android main thread. MicChannelRxRegister subscribes to the same tag, so one
        // event reaches both.
        subscribe(realObj, Long.valueOf(-121267113L), AndroidSchedulers.mainThread(), rxEvent -> {
            ((VoiceMultiMicCoreImpl) realObj).onChannelChanged((ChannelDetail) rxEvent.args[0]);
        });
        subscribe(realObj, Long.valueOf(-1330455998L), AndroidSchedulers.mainThread(), rxEvent -> {
            ((VoiceMultiMicCoreImpl) realObj).onEntProtocol((IEntProtocol) rxEvent.args[0]);
        });
        subscribe(realObj, Long.valueOf(-622003046L), AndroidSchedulers.mainThread(), rxEvent -> {
            ((VoiceMultiMicCoreImpl) realObj).onChannelLeave((ChannelDetail) rxEvent.args[0]);
        });
        // onStartLive takes no argument, so any payload on this event is ignored.
        subscribe(realObj, Long.valueOf(1982347586L), AndroidSchedulers.mainThread(), rxEvent -> {
            ((VoiceMultiMicCoreImpl) realObj).onStartLive();
        });
    }

    @Override
    public void unRegisterRxEvent(Object realObj) {
        // Unregistering an object that was never registered finds no list, so only a no-op remove
        // follows.
        List<Disposable> connections = disposables.get(realObj);
        if (connections != null) {
            for (Disposable conn : connections) {
                if (conn != null && !conn.isDisposed()) {
                    conn.dispose();
                }
            }
            // Clearing and then removing the list lets a later registerRxEvent start a fresh list
            // instead of reusing disposed entries.
            connections.clear();
        }
        disposables.remove(realObj);
    }

    // 只接收 tag 相同的事件
    protected void subscribe(Object realObj, Object tag, Scheduler sche, Consumer<RxEvent> callBackConsumer) {
        // The tag filter runs where the event is emitted, and only matching events are moved to
        // the given scheduler before the consumer runs.
        addDisposable(realObj, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(rxEvent -> rxEvent.tag.equals(tag)).observeOn(sche), callBackConsumer));
    }

    protected void addDisposable(Object realObj, Disposable conn) {
        List<Disposable> connections = disposables.get(realObj);
        if (connections == null) {
            // Lists are created on first subscription. Registering the same object twice appends a
            // second set of four subscriptions, so each event is then handled twice until
            // unregistration.
            connections = new CopyOnWriteArrayList<>();
            disposables.put(realObj, connections);
        }
        connections.add(conn);
    }
}
