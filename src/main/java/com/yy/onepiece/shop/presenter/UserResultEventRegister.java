/*
 * Forwards one RxEventCenter event to a SubAboutPresenter. registerRxEvent subscribes a single
 * stream filtered on a Long tag and calls onUserInfoUpdated on the Android main thread with the
 * event's four positional arguments. The Disposable is kept per target in disposablesByKey via
 * addDisposable and released by unRegisterRxEvent, so both calls must use the same target object.
 */
package com.yy.onepiece.shop.presenter;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserResultEventRegister implements IRxEventRegister {
    private static class InstanceHolder{
        /**
         * Created once, lazily, on the first getInstance call through the holder idiom.
         */
        private static UserResultEventRegister INSTANCE = new UserResultEventRegister();
    }

    public static UserResultEventRegister getInstance(){return InstanceHolder.INSTANCE;}
    protected UserResultEventRegister() {
    }

    /**
     * Keyed by target. A repeated register for one target appends duplicate subscriptions, so the
     * callback fires once per registration.
     */
    protected Map<Object, List<io.reactivex.disposables.Disposable>> disposablesByKey = new ConcurrentHashMap<Object,List<io.reactivex.disposables.Disposable>>();

    @Override
    public void registerRxEvent(final Object target) {
        // The key is shared with ShopPresenterEventRegister, which sends the same event to an
        // EditShopPresenter. The cast to SubAboutPresenter happens only when an event arrives.
        subscribeEvent(target, Long.valueOf(-556239177L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer<RxEvent>() {
            // args layout: 0 long, 1 UserInfo, 2 boolean, 3 CoreError. A null at index 0 or 2
            // throws NullPointerException when it is unboxed.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((SubAboutPresenter)target).onUserInfoUpdated((long)event.args[0],(UserInfo)event.args[1],(boolean)event.args[2],(CoreError)event.args[3]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // An unknown target yields null here, and only the remove runs. Disposables that are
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



    // Delivers RxEvents whose tag equals key to the consumer on the given scheduler.
    protected void subscribeEvent(Object target, Object key, io.reactivex.Scheduler scheduler, io.reactivex.functions.Consumer<RxEvent> consumer){
        // The tag filter runs on the emitting thread, and only matching events are moved to the
        // scheduler by observeOn.
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class).filter(new io.reactivex.functions.Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        return event.tag.equals(key);
                    }

                }).observeOn(scheduler)
                , consumer));
    }

    /**
     * Creates the list on first use. A CopyOnWriteArrayList lets unregister iterate safely against
     * concurrent adds.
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
