/*
 * Bridges one tagged RxEvent from RxEventCenter to a VipListPresenter on the Android main thread.
 * registerRxEvent subscribes for the target and stores the Disposable under it in disposables, and
 * unRegisterRxEvent disposes and forgets it. The singleton is shared by every presenter, so
 * targets are told apart only by the map key, and each target needs a matching unregister to be
 * released.
 */
package com.yy.onepiece.vip;

import com.cynelix.core.vip.StarInfoVo;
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

public class VipListEventRegister implements IRxEventRegister {

    /**
     * Holds each registered target's Disposables until unRegisterRxEvent removes the key.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap();

    protected VipListEventRegister() {
    }

    private static class SingletonHolder {
        private static VipListEventRegister INSTANCE = new VipListEventRegister();
    }

    public static VipListEventRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // event.args must carry result, reason, list, count and has-next flag in this order. The
        // list cast is unchecked, so a wrong element type only fails later, where the elements are
        // used.
        subscribe(target, 1321511543L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((VipListPresenter) target).onVipListLoaded((Integer) event.args[0],
                        (String) event.args[1], (List<StarInfoVo>) event.args[2], (Long) event.args[3], (Boolean) event.args[4]);
            }
        });
        
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes only live Disposables, then clears the list and removes the key. An unknown
        // target only triggers the remove.
        List<Disposable> list = disposables.get(target);
        if (list != null) {
            for (Disposable d : list) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            list.clear();
        }
        disposables.remove(target);
    }

    /**
     * Keeps only events whose tag equals the boxed Long tag, then moves delivery to the given
     * scheduler. The resulting Disposable is filed under target for later disposal.
     */
    protected void subscribe(final Object target, final Object tag, final Scheduler scheduler, final Consumer<RxEvent> onNext) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return ((RxEvent) o).tag.equals(tag);
                    }
                }).observeOn(scheduler)
                , onNext));
    }

    /**
     * The per-target list is created on first use. Its copy-on-write type allows iteration during
     * unregister while adds happen.
     */
    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(target, list);
        }
        list.add(d);
    }

}
