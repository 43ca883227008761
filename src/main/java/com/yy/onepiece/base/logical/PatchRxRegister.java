/*
 * Routes PatchApplyResult objects from the bus named "Default" to a PatchLogical target on the
 * Android main thread. registerRxEvent subscribes through RxUtils and files the Disposable under
 * the target via addSubscription. unRegisterRxEvent disposes everything filed for that target and
 * removes its entry.
 */
package com.yy.onepiece.base.logical;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.patch.PatchApplyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p> PatchRxRegister auto sub rxbus</p>
 */
public class PatchRxRegister implements IRxEventRegister {

    /**
     * Keyed by target. A ConcurrentHashMap throws NullPointerException for a null key, so a null
     * target fails when addSubscription looks it up.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    protected PatchRxRegister() {

    }

    public static PatchRxRegister getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * There is no tag check: every PatchApplyResult on the bus named "Default" reaches the target. The
     * target must be a PatchLogical, and the cast fails only on delivery.
     */
    @Override
    public void registerRxEvent(final Object target) {

        Disposable patchTag = RxUtils.subscribe(RxBus.getBus("Default").toObservable(PatchApplyResult.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<PatchApplyResult>() {
            @Override
            public void accept(@NonNull PatchApplyResult arg){
                ((PatchLogical) target).onPatchEvent(arg);
            }
        });
        // Storing the Disposable is what lets unRegisterRxEvent stop delivery. Calling
        // registerRxEvent twice stores two, and each result is then delivered twice.
        addSubscription(target, patchTag);
    }

    /**
     * Disposes only live subscriptions, clears the list, then removes the key. A target with no
     * entry causes nothing beyond the remove call.
     */
    @Override
    public void unRegisterRxEvent(final Object target) {
        List<Disposable> sub = subscriptions.get(target);
        if (sub != null) {
            for (Disposable disposable : sub) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            sub.clear();
        }
        subscriptions.remove(target);
    }

    protected void addSubscription(Object target, Disposable subscription) {
        List<Disposable> list = subscriptions.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, list);
        }

        list.add(subscription);
    }

    private static class SingletonHolder {
        private static PatchRxRegister instance = new PatchRxRegister();
    }
}
