/*
 * Connects RxEventCenter events to an EditShopPresenter. registerRxEvent opens six streams for one
 * target; each keeps only RxEvents whose tag equals a Long key, then unpacks event.args into one
 * presenter callback on the Android main thread. Each Disposable is stored per target in
 * disposablesByKey through addDisposable, and unRegisterRxEvent disposes them and removes the
 * entry, so each register call should be paired with an unregister for the same target object.
 */
package com.yy.onepiece.shop.presenter;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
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

public class ShopPresenterEventRegister implements IRxEventRegister {
    /**
     * Holder idiom: INSTANCE is created once, when InstanceHolder is first touched by getInstance,
     * because the JVM initializes a class only once.
     */
    private static class InstanceHolder{
        private static ShopPresenterEventRegister INSTANCE = new ShopPresenterEventRegister();
    }

    public static ShopPresenterEventRegister getInstance(){return InstanceHolder.INSTANCE;}
    protected ShopPresenterEventRegister() {
    }

    /**
     * Keyed by the target itself, so lookups use its equals/hashCode. Registering the same target
     * twice appends a second set of subscriptions, and each callback then fires twice per event
     * until unregister.
     */
    protected Map<Object, List<io.reactivex.disposables.Disposable>> disposablesByKey = new ConcurrentHashMap<Object,List<io.reactivex.disposables.Disposable>>();

    @Override
    public void registerRxEvent(final Object target) {
        // The cast to EditShopPresenter runs inside each consumer, so a wrong target type shows up
        // when an event is delivered, not at registration. Keys are boxed as Long, and Long.equals
        // only matches another Long of the same value, so an Integer tag with the same number is
        // filtered out.
        subscribeEvent(target, Long.valueOf(-1682421198L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((EditShopPresenter)target).onPhoneNumChanged((String)event.args[0]);
            }
        });subscribeEvent(target, Long.valueOf(1969372770L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer<RxEvent>() {
            // args are read by position: 0 int, 1 String, 2 AddressInfo, 3 CustomerInfo, 4 long, 5
            // Map. A null or differently typed value at an index fails the cast or the unboxing.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((EditShopPresenter)target).onOrderAddressUpdated((int)event.args[0],(String)event.args[1],(AddressInfo)event.args[2],(CustomerInfo)event.args[3],(long)event.args[4],(Map)event.args[5]);
            }
        });subscribeEvent(target, Long.valueOf(-1070794257L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((EditShopPresenter)target).onCertificateUpdated((int)event.args[0],(String)event.args[1],(List)event.args[2]);
            }
        });subscribeEvent(target, Long.valueOf(1453675534L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((EditShopPresenter)target).onUserInfoError((int)event.args[0],(String)event.args[1]);
            }
        });subscribeEvent(target, Long.valueOf(-556239177L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer<RxEvent>() {
            // UserResultEventRegister subscribes the same key with the same argument layout, so
            // one such event reaches both an EditShopPresenter and a SubAboutPresenter when both
            // are registered.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((EditShopPresenter)target).onUserInfoUpdated((long)event.args[0],(UserInfo)event.args[1],(boolean)event.args[2],(CoreError)event.args[3]);
            }
        });subscribeEvent(target, Long.valueOf(880673920L), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((EditShopPresenter)target).onUserShopChanged((Map)event.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target that was never registered the list is null, and only the remove below runs.
        List<io.reactivex.disposables.Disposable> list = disposablesByKey.get(target);
        if(list != null) {
            for(io.reactivex.disposables.Disposable d : list) {
                // Entries that are already disposed are skipped, so calling this again for the
                // same target is harmless.
                if(d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            // Clearing empties the list object itself, not just the map entry that points to it.
            list.clear();
        }
        disposablesByKey.remove(target);
    }



    // Delivers RxEvents whose tag equals key to the consumer on the given scheduler.
    protected void subscribeEvent(Object target, Object key, io.reactivex.Scheduler scheduler, io.reactivex.functions.Consumer<RxEvent> consumer){
        // Every subscription sees the whole RxEvent stream. The tag filter runs before observeOn,
        // so only matching events are handed to the scheduler. The returned Disposable is filed
        // under target.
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
     * Creates the list on first use. A CopyOnWriteArrayList lets unRegisterRxEvent iterate while
     * another thread adds, without a ConcurrentModificationException.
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
