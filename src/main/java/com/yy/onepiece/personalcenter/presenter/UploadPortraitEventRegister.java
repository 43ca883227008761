/*
 * Connects an UploadPortraitPresenter to the event bus. registerRxEvent subscribes the target to
 * events with one tag, delivers them on the Android main thread, and unpacks a path, a string map
 * and a Throwable into onPortraitUploaded. The Disposables are stored per target in
 * disposablesByTarget, and unRegisterRxEvent disposes and forgets them, so both calls need the
 * same target object.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.RxUtils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadPortraitEventRegister implements IRxEventRegister {
    /**
     * Protected: outside code gets the shared instance through getInstance.
     */
    protected UploadPortraitEventRegister() {}

    public static UploadPortraitEventRegister getInstance() {
        return UploadPortraitEventRegister.InstanceHolder.instance;
    }

    /**
     * Target to subscriptions, keyed by equals and hashCode. Each registerRxEvent call appends one
     * more subscription for the target, so registering twice doubles delivery.
     */
    protected Map<Object, List<io.reactivex.disposables.Disposable>> disposablesByTarget = new ConcurrentHashMap();
    @Override
    public void registerRxEvent(final Object target) {
        // Slot 0 is read as a String, slot 1 as a String-to-String map and slot 2 as a Throwable.
        // A null in any slot passes the cast, and an object of a different type throws
        // ClassCastException.
        subscribeEvent(target, (-1613876448L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UploadPortraitPresenter) target).onPortraitUploaded(((java.lang.String) event.args[0]), ((java.util.Map<java.lang.String, java.lang.String>) event.args[1]), ((java.lang.Throwable) event.args[2]));
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object obj) {
        List<Disposable> disposables = disposablesByTarget.get(obj);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        // The entry is removed whether or not it existed, so the next registration begins with a
        // fresh list.
        disposablesByTarget.remove(obj);
    }

    /**
     * Tag filter, then a switch to scheduler, then consumer. The returned Disposable is filed
     * under obj for unRegisterRxEvent.
     */
    protected void subscribeEvent(Object obj, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(
                obj,
                RxUtils.subscribe(
                        RxEventCenter.observe(RxEvent.class)
                                .filter(
                                        new io.reactivex.functions.Predicate<RxEvent>() {
                                            @Override
                                            public boolean test(@NonNull RxEvent event) throws Exception {
                                                // The caller's long tag is boxed to Long, so an
                                                // event tag matches only if it is a Long with the
                                                // same value.
                                                return event.tag.equals(tag);
                                            }
                                        }
                                )
                                .observeOn(scheduler),
                        consumer
                )
        );
    }

    /**
     * Lazily creates the target's list. CopyOnWriteArrayList iteration works on a snapshot, so
     * disposal does not throw if another thread adds meanwhile.
     */
    protected void addDisposable(Object obj, Disposable disposable) {
        List<io.reactivex.disposables.Disposable> disposables = disposablesByTarget.get(obj);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(obj, disposables);
        }
        disposables.add(disposable);
    }

    /**
     * The JVM creates the single instance once, when getInstance first touches this holder.
     */
    private static class InstanceHolder {
        private static UploadPortraitEventRegister instance = new UploadPortraitEventRegister();
    }
}
