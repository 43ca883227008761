/*
 * Routes PublishSmallVideoEvent objects from the RxBus named "Default" to a RecordVideoButton's
 * onVideoEvent on the Android main thread. Events are selected by class through toObservable, not
 * by a tag. The single Disposable is kept per target in disposablesByKey through addDisposable,
 * and unRegisterRxEvent disposes it and drops the entry.
 */
package com.yy.onepiece.smallvideo;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmallVideoEventRegister implements IRxEventRegister {
    private static class InstanceHolder{
        /**
         * Created once, on the first getInstance call, by the holder idiom.
         */
        private static SmallVideoEventRegister INSTANCE = new SmallVideoEventRegister();
    }

    public static SmallVideoEventRegister getInstance(){return SmallVideoEventRegister.InstanceHolder.INSTANCE;}
    protected SmallVideoEventRegister() {
    }

    /**
     * Keyed by target. Registering one target twice adds a second subscription, so onVideoEvent
     * then runs twice per event until unregister.
     */
    protected Map<Object, List<io.reactivex.disposables.Disposable>> disposablesByKey = new ConcurrentHashMap<Object,List<io.reactivex.disposables.Disposable>>();

    @Override
    public void registerRxEvent(final Object target) {
        // The cast to RecordVideoButton is deferred to delivery time. observeOn moves only the
        // callback to the main thread, whatever thread posted the event.
        addDisposable(target, RxUtils.subscribe(
                RxBus.get("Default").toObservable(com.yy.onepiece.smallvideo.edit.event.PublishSmallVideoEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                , new io.reactivex.functions.Consumer<com.yy.onepiece.smallvideo.edit.event.PublishSmallVideoEvent>() {
                    @Override
                    public void accept(@NonNull com.yy.onepiece.smallvideo.edit.event.PublishSmallVideoEvent event) throws Exception {
                        ((RecordVideoButton)target).onVideoEvent(event);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For an unregistered target the list is null, and only the remove runs. Entries that are
        // already disposed are skipped.
        List<io.reactivex.disposables.Disposable> list = disposablesByKey.get(target);
        if(list != null) {
            for(io.reactivex.disposables.Disposable d : list) {
                if(d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            list.clear();
        }
        disposablesByKey.remove(target);
    }


    /**
     * Creates the list on first use. A CopyOnWriteArrayList lets unRegisterRxEvent iterate while
     * adds happen concurrently.
     */
    protected void addDisposable(Object key, Disposable disposable){
        List<Disposable> list = disposablesByKey.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<Disposable>();
            disposablesByKey.put(key, list);
        }
        list.add(disposable);
    }
}
