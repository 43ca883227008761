/*
 * Forwards android.location.Address objects posted on the "Default" RxBus to an owner on the main
 * thread by calling its onLocationChanged. registerRxEvent files the single subscription under the
 * owner in disposablesByOwner, and unRegisterRxEvent disposes and removes it; registering the same
 * owner twice without unregistering delivers each address twice.
 */
package com.yy.onepiece.web.apiModule;

import android.location.Address;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AddressEventRegister implements IRxEventRegister {

    private static class InstanceHolder {
        private static AddressEventRegister instance = new AddressEventRegister();
    }

    public static AddressEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<Object, List<Disposable>>();

    protected AddressEventRegister() {
    }

    @Override
    public void registerRxEvent(final Object owner) {
        // The owner must implement DataModule.LocationCallback; the cast runs per event, so a
        // wrong type surfaces only when the first Address arrives.
        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(Address.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<Address>() {
            @Override
            public void accept(@NonNull Address address) throws Exception {
                ((DataModule.LocationCallback)owner).onLocationChanged(address);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        // An unknown owner is a no-op apart from the remove; null or already disposed entries are
        // skipped.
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

    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            disposablesByOwner.put(owner, disposables);
        }
        disposables.add(disposable);
    }
}
