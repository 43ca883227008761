/*
 * Subscribes a ListenMicInfoController to a single tagged event whose args[0] is a MicInfo and
 * calls onChannelMicInfoChanged on the Android main thread. It records the Disposable per
 * subscriber object. unRegisterRxEvent disposes every Disposable filed under that object and
 * removes its entry, so both calls must use the same object reference.
 */
package com.cynelix.core.multimic.voice.control;

import com.cynelix.core.channel.mic.MicInfo;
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

public class MicRxRegister implements IRxEventRegister {

    /**
     * Shared by all callers of the singleton. An object's entry exists only between its
     * registerRxEvent and unRegisterRxEvent calls.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected MicRxRegister() {}


    public static MicRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static MicRxRegister INSTANCE = new MicRxRegister();
    }


    @Override
    public void registerRxEvent(Object realObj) {
        // realObj must be a ListenMicInfoController and args[0] a MicInfo. Either cast fails only
        // when an event with this tag arrives.
        subscribe(realObj, Long.valueOf(-979907136L), AndroidSchedulers.mainThread(), rxEvent -> {
            ((ListenMicInfoController) realObj).onChannelMicInfoChanged((MicInfo) rxEvent.args[0]);
        });
    }


    @Override
    public void unRegisterRxEvent(Object realObj) {
        List<Disposable> connections = disposables.get(realObj);
        if (connections != null) {
            for (Disposable conn : connections) {
                // Null or already-disposed entries are skipped, so dispose is called at most once
                // per live subscription here.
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
        addDisposable(realObj, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(rxEvent -> rxEvent.tag.equals(tag)).observeOn(sche), callBackConsumer));
    }

    protected void addDisposable(Object realObj, Disposable conn) {
        List<Disposable> connections = disposables.get(realObj);
        if (connections == null) {
            connections = new CopyOnWriteArrayList<>();
            // A second registration of the same object adds another subscription, and
            // onChannelMicInfoChanged then runs twice per event.
            disposables.put(realObj, connections);
        }
        connections.add(conn);
    }
}
