/*
 * Delivers follow results to a DataModule owner: registerRxEvent subscribes, through
 * subscribeEvent, to RxEvents on RxEventCenter with one numeric tag and calls the owner's
 * onFollowResult on the main thread. Disposables are filed per owner in disposablesByOwner by
 * addDisposable and released by unRegisterRxEvent; registering again without unregistering doubles
 * every delivery.
 */
package com.yy.onepiece.web.apiModule;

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

public class GroupEventRegister implements IRxEventRegister {

    private static class InstanceHolder {
        private static GroupEventRegister instance = new GroupEventRegister();
    }

    public static GroupEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<Object, List<Disposable>>();

    protected GroupEventRegister() {
    }

    @Override
    public void registerRxEvent(final Object owner) {

        // The event must carry a Boolean in args[0] and a Long in args[1]; any other type in
        // either slot throws ClassCastException inside the consumer.
        subscribeEvent(owner, -1758620730L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(
                    @NonNull RxEvent event)
                    throws Exception {
                ((DataModule)owner).onFollowResult((Boolean)event.args[0],
                        (Long)event.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByOwner.remove(owner);
    }

    /**
     * Filters by calling the event tag's equals with the given tag, so the event must be tagged
     * with a Long of the same value; an Integer tag with that value would not match.
     */
    protected void subscribeEvent(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(owner, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), consumer));
    }

    /**
     * The list is a CopyOnWriteArrayList so unRegisterRxEvent can iterate it while adds occur.
     */
    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            disposablesByOwner.put(owner, disposables);
        }
        disposables.add(disposable);
    }
}
