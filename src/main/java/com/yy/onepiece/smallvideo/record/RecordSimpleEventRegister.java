/*
 * Subscribes a target to PublishSmallVideoEvent posts on the "Default" RxBus and forwards each
 * event to the target's onPublishSmallVideo on the Android main thread, after casting the target
 * to RecordVideoSimpleFragment. A single shared instance, created lazily through the Holder idiom,
 * keeps every subscription in a map keyed by target. unRegisterRxEvent uses that map to dispose
 * all of a target's subscriptions together. Every registerRxEvent call should be paired with an
 * unRegisterRxEvent call, since the map keeps the target reachable until then.
 */
package com.yy.onepiece.smallvideo.record;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.smallvideo.edit.event.PublishSmallVideoEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordSimpleEventRegister implements IRxEventRegister {

    protected RecordSimpleEventRegister() {
    }

    public static RecordSimpleEventRegister getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Maps each target to its live subscriptions. An entry lasts from the target's first
     * registerRxEvent until its unRegisterRxEvent, and keys are compared with the target's equals.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(Object target) {
        // Registering the same target twice adds a second subscription, so each event then reaches
        // onPublishSmallVideo twice until the target is unregistered.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").observe(PublishSmallVideoEvent.class)
                        .observeOn(AndroidSchedulers.mainThread()),
                new Consumer<PublishSmallVideoEvent>() {
                    @Override
                    public void accept(@NonNull PublishSmallVideoEvent event) throws Exception {
                        // The cast runs only when an event arrives, so a target of the wrong type
                        // is not rejected at registration; it fails later, inside the subscriber.
                        RecordVideoSimpleFragment recordVideoFragment = (RecordVideoSimpleFragment) target;
                        recordVideoFragment.onPublishSmallVideo(event);
                    }
                })
        );
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> list = disposablesByTarget.get(target);
        if (list != null) {
            for (Disposable d : list) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            // Clearing before removal leaves the list empty for any caller still holding it.
            list.clear();
        }
        disposablesByTarget.remove(target); // Not destroy list & recycle the list, but allow GC the list.
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // Creates a CopyOnWriteArrayList per target on first use, so unRegisterRxEvent can iterate
        // a snapshot while another thread adds to it.
        List<Disposable> list = disposablesByTarget.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, list);
        }
        list.add(disposable);
    }

    private static class Holder {
        private static RecordSimpleEventRegister INSTANCE = new RecordSimpleEventRegister();
    }
}
