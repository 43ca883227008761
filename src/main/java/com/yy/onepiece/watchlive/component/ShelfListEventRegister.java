/*
 * Feeds WatchLiveDefaults objects posted on the "Default" RxBus to
 * ShelfListComponent.onChannelEvent on the Android main thread. The single subscription's
 * Disposable is stored under the target, and unRegisterRxEvent with that same target disposes it.
 */
package com.yy.onepiece.watchlive.component;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.watchlive.helper.WatchLiveDefaults;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShelfListEventRegister implements IRxEventRegister {

    /**
     * Target-to-Disposables map shared by the single instance; keys follow equals and hashCode.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected ShelfListEventRegister() {

    }

    public static ShelfListEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {

        // The bus selects messages by class, so every posted WatchLiveDefaults reaches each
        // registered target. The target is cast only when a message is delivered.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(WatchLiveDefaults.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<WatchLiveDefaults>() {
            @Override
            public void accept(@NonNull WatchLiveDefaults item) throws Exception {

                ((ShelfListComponent) target).onChannelEvent(item);
            }
        }));
    }

    /**
     * A target that was never registered is a no-op; a null target throws from
     * ConcurrentHashMap.get.
     */
    @Override
    public void unRegisterRxEvent(Object object) {

        List<Disposable> list = subscriptions.get(object);
        if (null != list) {
            for (Disposable disposable : list) {
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        subscriptions.remove(object);
    }

    /**
     * The list is made on first add; copy-on-write lets unregistering iterate while adds happen.
     */
    protected void addDisposable(Object target, Disposable value) {

        List<Disposable> list = subscriptions.get(target);
        if (null == list) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(value);
    }

    /**
     * Created once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static ShelfListEventRegister instance = new ShelfListEventRegister();
    }
}
