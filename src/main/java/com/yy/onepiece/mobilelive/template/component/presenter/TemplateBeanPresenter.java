/*
 * Forwards every LiveRoomMenuConstants object posted on the RxBus "Default" channel to a
 * registered SecKillProductPresenter on the main thread. Unlike the tag-based presenters, it has
 * no tag filter: ofType passes any item of that class. The subscription is recorded under the
 * target through addDisposable, and unRegisterRxEvent disposes it and drops the target's entry.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.mobilelive.template.component.bean.LiveRoomMenuConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TemplateBeanPresenter implements IRxEventRegister {
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    /**
     * disable constructor
     */
    protected TemplateBeanPresenter() {
    }

    public static TemplateBeanPresenter getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static TemplateBeanPresenter instance = new TemplateBeanPresenter();
    }

    /**
     * 注册RxBus事件响应方法
     */
    @SuppressWarnings({"rawtypes"}) @Override public void registerRxEvent(final Object target) {
        // ofType drops items of other types on the channel. The target cast happens per event, so
        // a target that is not a SecKillProductPresenter fails only when an item arrives.
        addDisposable(target, RxUtils.subscribe(RxBus.getChannel("Default")
                .ofType(LiveRoomMenuConstants.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<LiveRoomMenuConstants>() {
            @Override public void accept(@NonNull LiveRoomMenuConstants arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull LiveRoomMenuConstants event) throws Exception {
                ((SecKillProductPresenter) target).onRefreshEvent(event);
            }
        }));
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
        // The entry is removed after its subscriptions are disposed, so re-registering builds a
        // new list.
        disposables.remove(target);
    }

    /**
     * 添加订阅者
     */
    protected void addDisposable(Object target, Disposable disposable) {
        // The first call for a target creates its list. A second registerRxEvent appends another
        // subscription, which doubles deliveries.
        List<Disposable> list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(target, list);
        }

        list.add(disposable);
    }

}
