/*
 * Wires an AddressManagerPresenter to six tagged RxEvents from RxEventCenter: address list changes
 * and the results of deleting, editing, adding, setting a default and selecting an address. Each
 * subscription is filtered by tag, delivered on the Android main thread, and unpacks its argument
 * array into one presenter method. The Disposables go into a per-target concurrent map so
 * unRegisterRxEvent can dispose all of them; getInstance returns one lazily built instance.
 */
package com.yy.onepiece.shop;

import com.cynelix.core.order.bean.AddressInfo;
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

public class ShopOrderEventRegister implements IRxEventRegister {

    /**
     * 多线程 ConcurrentHashMap ，支持单目标绑定多Disposable
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected ShopOrderEventRegister() {
    }

    /**
     * Class initialisation of this holder on the first getInstance call builds the one instance
     * without explicit locking.
     */
    private static class OrderRegisterHolder {
        private static ShopOrderEventRegister INSTANCE = new ShopOrderEventRegister();
    }

    public static ShopOrderEventRegister getInstance() {
        return OrderRegisterHolder.INSTANCE;
    }

    /**
     * Every handler casts the target to AddressManagerPresenter when its event arrives, not at
     * registration.
     */
    @Override
    public void registerRxEvent(final Object target) {

        // Arguments are int, raw List, int; the List's element type is not checked by this cast.
        subscribeEvent(target, -1352279005L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((AddressManagerPresenter) target).onAddressListChanged((int) event.args[0],
                        (List) event.args[1],
                        (int) event.args[2]);
            }
        });


        // Only args[0] is read, as an int; any further arguments are ignored.
        subscribeEvent(target, -7460393L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((AddressManagerPresenter) target).onDeleteAddressResult((int) event.args[0]);
            }
        });


        // Casts to Integer rather than int, so a null result code passes this cast, whereas an
        // (int) cast would throw on null.
        subscribeEvent(target, 1824796189L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((AddressManagerPresenter) target).onEditAddressResult((Integer) event.args[0]);

            }
        });


        // An (int) cast unboxes, so args[0] must be a non-null Integer here.
        subscribeEvent(target, 769956737L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((AddressManagerPresenter) target).onAddAddressResult((int) event.args[0]);
            }
        });


        // Boxed Integer cast like the edit-result handler, so a null passes through to
        // onSetDefaultAddressResult.
        subscribeEvent(target, -1977509622L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((AddressManagerPresenter) target).onSetDefaultAddressResult((Integer) event.args[0]);
            }
        });


        // Expects a single AddressInfo in args[0].
        subscribeEvent(target, 1320888079L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                onEvent(event);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((AddressManagerPresenter) target).onAddressSelected((AddressInfo) event.args[0]);


            }
        });


    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // An unregistered target gives null here, so repeating unregister does nothing.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            disposables.clear();
        }
        // Removing the map entry after disposing means a later registerRxEvent for the same target
        // starts with a fresh list.
        disposablesByTarget.remove(target);
    }

    /**
     * 指定事件tag
     */

    protected void subscribeEvent(final Object target, final Object eventTag
            , Scheduler scheduler, Consumer<RxEvent> action) {

        // The predicate keeps only events whose tag equals eventTag; since the two are compared
        // with equals, a tag of another boxed type with the same number is dropped.
        addDisposable(target
                , RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<Object>() {
                            @Override
                            public boolean test(@NonNull Object event) throws Exception {
                                return matches((RxEvent) event);
                            }

                            public boolean matches(@NonNull RxEvent event) throws Exception {
                                return event.tag.equals(eventTag);
                            }
                        })
                        .observeOn(scheduler)
                        , action));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // Creates the per-target list on first add; CopyOnWriteArrayList lets the unregister loop
        // iterate a snapshot while adds happen.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }


}
