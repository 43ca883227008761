/*
 * Connects one SaleRankingComponent to RxBus. registerRxEvent subscribes to RankingEventUtil-typed
 * events on the "Default" channel, switches delivery to the Android main thread and passes each
 * event to onRankEvent. The resulting Disposable is stored under the target in
 * disposablesByTarget, and unRegisterRxEvent disposes it and drops the entry.
 */
package com.yy.onepiece.mobilelive.template.component;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.mobilelive.event.RankingEventUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("all")
public class SaleRankingEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected SaleRankingEventRegister() {

    }
    public static SaleRankingEventRegister getInstance() {
        return SingletonHolder.instance;
    }
    private static class SingletonHolder {
        private static SaleRankingEventRegister instance = new SaleRankingEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        {
            // target must be a SaleRankingComponent; the cast happens per event, so a mismatch
            // surfaces only when the first RankingEventUtil arrives.
            addDisposable(target, RxUtils.bind(RxBus.channel("Default").observe(RankingEventUtil.class).observeOn(AndroidSchedulers.mainThread()), new Consumer() {
                @Override
                public void accept(@NonNull Object event) throws Exception {
					((SaleRankingComponent)target).onRankEvent(
						(com.yy.onepiece.mobilelive.event.RankingEventUtil)event);
                }
            }));

        }
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable item : disposables) {
                if (item != null && !item.isDisposed()) {
                    item.dispose();
                }
            }
            disposables.clear();
        }
        // Removing the key after clearing leaves no empty lists behind for targets that have been
        // unregistered.
        disposablesByTarget.remove(target);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // get followed by put creates the target's list on its first Disposable; later calls just
        // append.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
