/*
 * Routes OnElbeDexStickerChangeEvent objects from the RxBus named "Default" to an
 * EditSmallVideoFragment's onStickerChanged on the Android main thread. Events are chosen by class
 * through toObservable. The Disposable is kept per target in disposablesByKey through
 * addDisposable, and unRegisterRxEvent disposes it and removes the entry, so both calls must be
 * made with the same fragment instance.
 */
package com.yy.onepiece.smallvideo.edit;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmallVideoEditEventRegister implements IRxEventRegister {
    private static class InstanceHolder{
        /**
         * The single instance is created lazily by the holder idiom on the first getInstance call.
         */
        private static SmallVideoEditEventRegister INSTANCE = new SmallVideoEditEventRegister();
    }

    public static SmallVideoEditEventRegister getInstance(){return SmallVideoEditEventRegister.InstanceHolder.INSTANCE;}
    protected SmallVideoEditEventRegister() {
    }

    /**
     * Keyed by target. A second registerRxEvent for the same fragment appends another
     * subscription, and onStickerChanged then runs once per registration.
     */
    protected Map<Object, List<io.reactivex.disposables.Disposable>> disposablesByKey = new ConcurrentHashMap<Object,List<io.reactivex.disposables.Disposable>>();

    @Override
    public void registerRxEvent(final Object target) {
        // The cast to EditSmallVideoFragment happens at delivery, not here. observeOn puts only
        // the callback on the main thread.
        addDisposable(target, RxUtils.subscribe(
                RxBus.get("Default").toObservable(com.yy.onepiece.smallvideo.edit.event.OnElbeDexStickerChangeEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                , new io.reactivex.functions.Consumer<com.yy.onepiece.smallvideo.edit.event.OnElbeDexStickerChangeEvent>() {
                    @Override
                    public void accept(@NonNull com.yy.onepiece.smallvideo.edit.event.OnElbeDexStickerChangeEvent event) throws Exception {
                        ((EditSmallVideoFragment)target).onStickerChanged(event);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // An unknown target gives null, and only the remove runs. Already disposed entries are
        // skipped, so repeated calls do nothing more.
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
     * Creates the list on first use. A CopyOnWriteArrayList lets unregister iterate while other
     * threads add.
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
