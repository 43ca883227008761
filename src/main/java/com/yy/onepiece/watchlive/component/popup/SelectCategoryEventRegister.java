/*
 * Passes events carrying one fixed Long tag to a SelectCategoryPopup's onCategoryListUpdated on
 * the Android main thread. The handler built in registerRxEvent is attached by subscribeEvent to a
 * filtered RxEventCenter stream, and the resulting Disposable is filed under the target by
 * addDisposable. unRegisterRxEvent later disposes and forgets that target's entries, after which
 * the map no longer references it.
 */
package com.yy.onepiece.watchlive.component.popup;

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

public class SelectCategoryEventRegister implements IRxEventRegister {

    /**
     * Maps each target to its subscriptions; being a ConcurrentHashMap, a null target throws on
     * lookup.
     */
    protected Map<Object, List<Disposable>> pendingDisposables = new ConcurrentHashMap();

    protected SelectCategoryEventRegister() {
    }

    /**
     * 静态内部类持有单例
     */
    private static class InstanceHolder {
        /**
         * Holder idiom: the class loader creates the instance once, on first access.
         */
        private static SelectCategoryEventRegister INSTANCE = new SelectCategoryEventRegister();
    }

    /**
     * 获取实例对象
     */
    public static SelectCategoryEventRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
                         // 消息处理逻辑
        subscribeEvent(target, Long.valueOf(1313682991L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {
                handleEvent(o);
            }

            // Four positional args are cast as Integer, String, List and Map; the list and map
            // arrive raw-typed, so their element types are not checked here.
            public void handleEvent(@NonNull RxEvent o) throws Exception {
                RxEvent rt = o;

                ((SelectCategoryPopup) target).onCategoryListUpdated((Integer) rt.args[0], (String) rt.args[1], (List) rt.args[2], (Map) rt.args[3]);
            }
                    });
            }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = pendingDisposables.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Skips null and already-disposed entries, so each subscription is disposed at
                // most once in this loop.
                if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                }
            }
            disposables.clear();
        }
        pendingDisposables.remove(target);
    }

    protected void subscribeEvent(Object target, Object eventId, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    // 只保留 id 匹配的事件
                    @Override
                    public boolean test(@NonNull RxEvent o) throws Exception {
                        RxEvent rxEvent = o;
                        // Events whose tag is any other value, or a different boxed type, never
                        // reach the consumer.
                        return rxEvent.tag.equals(eventId);
                    }
                }).observeOn(scheduler), consumer);
        addDisposable(target, disposable);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = pendingDisposables.get(target);
        if (disposables == null) {
            // A new list is made only when the target has none yet.
            disposables = new CopyOnWriteArrayList<>();
            pendingDisposables.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
