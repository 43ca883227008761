/*
 * Connects one MobileLiveTipsComponent to RxBus rather than RxEventCenter. registerRxEvent opens
 * one subscription to ItemViewHolder-typed events on the "Default" channel, moves delivery to the
 * Android main thread and hands each event to onAttentionEvent. The Disposable is kept under the
 * target in disposablesByTarget until unRegisterRxEvent disposes it.
 */
package com.yy.onepiece.mobilelive.template.component;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.watchlive.bean.ItemViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("all")
public class MobileLiveTipsEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected MobileLiveTipsEventRegister() {

    }
    public static MobileLiveTipsEventRegister getInstance() {
        return SingletonHolder.instance;
    }
    private static class SingletonHolder {
        private static MobileLiveTipsEventRegister instance = new MobileLiveTipsEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        {
            // No tag filter is applied; events are selected by class alone, so every
            // ItemViewHolder posted on that channel reaches the target. The raw Consumer receives
            // Object, hence the explicit cast.
            addDisposable(target, RxUtils.bind(RxBus.channel("Default").observe(ItemViewHolder.class).observeOn(AndroidSchedulers.mainThread()), new Consumer() {
                @Override
                public void accept(@NonNull Object event) throws Exception {
					((MobileLiveTipsComponent)target).onAttentionEvent(
						(com.yy.onepiece.watchlive.bean.ItemViewHolder)event);
                }
            }));

        }
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // Disposes only the entries stored for this target; subscriptions of other targets under
        // the same singleton stay live.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable item : disposables) {
                if (item != null && !item.isDisposed()) {
                    item.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
