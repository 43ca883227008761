/*
 * Delivers one tagged RxEvent to a registered TransferServantPresenter and tracks the subscription
 * per target so it can be disposed later. subscribeEvent builds the filtered, main-thread stream
 * and passes its Disposable to addDisposable. unRegisterRxEvent disposes that target's list and
 * removes its map entry. Handlers for a target keep running until unregister is called with the
 * same object.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.cynelix.core.consts.CoreError;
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

public class ListEventPresenter implements IRxEventRegister {
    /**
     * Lookups use the target's equals and hashCode, and each list holds that target's
     * subscriptions.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    /**
     * disable constructor
     */
    protected ListEventPresenter() {
    }

    public static ListEventPresenter getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static ListEventPresenter instance = new ListEventPresenter();
    }

    /**
     * 注册RxBus事件响应方法
     */
    @SuppressWarnings({"rawtypes"}) @Override public void registerRxEvent(final Object target) {
        // Five positional args are passed on: two raw Lists, a boolean, a CoreError and a String.
        // The boolean cast unboxes, so a null in that slot throws.
        subscribeEvent(target, Long.valueOf(-1021559757L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((TransferServantPresenter) target).onUserInfoChanged((List) event.args[0], (List) event.args[1], (boolean) event.args[2], (CoreError) event.args[3], (String) event.args[4]);
            }
        });
    }

    @Override public void unRegisterRxEvent(Object target) {
        // For a target that was never registered, the list is null and the final remove is a
        // no-op.
        List<Disposable> list = disposables.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                // Entries that are already disposed are skipped. The loop runs over a
                // CopyOnWriteArrayList snapshot, so an add made during the loop is not visited.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        disposables.remove(target);
    }

    /**
     * 注册RxBus事件响应方法
     */
    @SuppressWarnings({"unchecked"})
    protected void subscribeEvent(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override public boolean test(@NonNull RxEvent arg) throws Exception {
                                return matches(arg);
                            }

                            public boolean matches(@NonNull RxEvent event) throws Exception {
                                return event.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                consumer));

    }

    /**
     * 添加订阅者
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(target, list);
        }

        list.add(disposable);
    }

}
