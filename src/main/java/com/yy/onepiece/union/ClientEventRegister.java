/*
 * Singleton that attaches a target to UpdateClientCountEvent on the Default RxBus and later
 * detaches it. Subscriptions are kept per target in rxSubscriptions, so registerRxEvent and
 * unRegisterRxEvent must get the same object, and each unregister disposes everything that target
 * collected.
 */
package com.yy.onepiece.union;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.union.presenter.MyLockedClientPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClientEventRegister implements IRxEventRegister {

    protected ClientEventRegister() {
    }

    /**
     * Target to its live subscriptions; ConcurrentHashMap rejects null keys, so a null target
     * throws.
     */
    protected Map<Object, List<Disposable>> rxSubscriptions = new ConcurrentHashMap();

    private static class ClientEventRegisterHolder {
        private static ClientEventRegister INSTANCE = new ClientEventRegister();
    }

    public static ClientEventRegister getInstance() {
        return ClientEventRegisterHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(Object target) {
        addSubscription(target, RxUtils.
                subscribe(RxBus.getBus("Default")
                        .observe(MyLockedClientPresenter.UpdateClientCountEvent.class)
                        .observeOn(AndroidSchedulers.mainThread()), new Consumer<MyLockedClientPresenter.UpdateClientCountEvent>() {
                    @Override
                    public void accept(@NonNull MyLockedClientPresenter.UpdateClientCountEvent event) throws Exception {
                        ((MyClientFragment) target).onBindStateChanged(event);
                    }
                })
        );
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        final List<Disposable> disposableList = rxSubscriptions.get(target);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        rxSubscriptions.remove(target);
    }

    /**
     * Creates the target's list on first use; the copy-on-write list lets unregister iterate a
     * snapshot while another thread adds.
     */
    protected void addSubscription(Object target, Disposable subscription) {
        List<Disposable> disposableList = rxSubscriptions.get(target);
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<>();
            rxSubscriptions.put(target, disposableList);
        }
        disposableList.add(subscription);
    }


}
