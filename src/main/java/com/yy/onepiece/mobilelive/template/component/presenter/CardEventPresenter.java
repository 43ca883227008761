/*
 * Forwards two kinds of tagged RxEvent to a registered BlackUserListPresenter and remembers each
 * subscription under that target. registerRxEvent hands a tag and a handler to subscribeEvent,
 * which filters the shared RxEvent stream by tag, moves delivery to the main thread and records
 * the Disposable through addDisposable. unRegisterRxEvent disposes and forgets everything recorded
 * for the target, so each register should be matched by one unregister with the same object. The
 * one shared instance keeps entries for every registered target in the same map.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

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

public class CardEventPresenter implements IRxEventRegister {
    /**
     * Maps each target object to all of its live subscriptions. ConcurrentHashMap rejects null
     * keys, so a null target throws on its first lookup.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    /**
     * disable constructor
     */
    protected CardEventPresenter() {
    }

    public static CardEventPresenter getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static CardEventPresenter instance = new CardEventPresenter();
    }

    /**
     * 注册RxBus事件响应方法
     */
    @SuppressWarnings({"rawtypes"}) @Override public void registerRxEvent(final Object target) {
        // The target is cast to BlackUserListPresenter only when an event arrives, so a wrong
        // target type fails then and not at registration. The five args are unboxed by position,
        // and a null or mistyped element throws.
        subscribeEvent(target, Long.valueOf(-1162956726L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((BlackUserListPresenter) target).onBlackListLoaded((int) event.args[0], (String) event.args[1], (List) event.args[2], (boolean) event.args[3], (int) event.args[4]);
            }
        });


        subscribeEvent(target, Long.valueOf(-1652671648L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((BlackUserListPresenter) target).onBlackUserRemoved((int) event.args[0], (String) event.args[1], (long) event.args[2]);
            }
        });
    }

    @Override public void unRegisterRxEvent(Object target) {
        List<Disposable> list = disposables.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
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
                                // Long.equals needs a Long of the same value, so an event whose
                                // tag is an Integer holding the same number does not match.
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
        // Registering the same target twice appends a second subscription per tag, and each
        // handler then runs twice per event.
        List<Disposable> list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(target, list);
        }

        list.add(disposable);
    }

}
