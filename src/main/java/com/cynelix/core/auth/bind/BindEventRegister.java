package com.cynelix.core.auth.bind;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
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

/**
 * Routes bus events to BindStateCore callbacks on the main thread, and keeps one list of
 * subscriptions per observer so they can all be disposed together.
 */
public class BindEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    protected BindEventRegister() {
    }

    public static BindEventRegister getInstance() {
        return BindEventRegister.BindEventRegisterHolder.instance;
    }

    @Override
    public void registerRxEvent(Object observer) {
        // The observer is cast to BindStateCore only when an event arrives, so registering any
        // other type fails with ClassCastException on the first event, not at registration.
        subscribeEvent(observer, Long.valueOf(-1330455998L), AndroidSchedulers.mainThread(),  new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((BindStateCore) observer).onBindRsp((IEntProtocol) rxEvent.args[0]);
            }
        });
        // The arguments must arrive as (IEntProtocol, EntError), in that order.
        subscribeEvent(observer, Long.valueOf(795933631L), AndroidSchedulers.mainThread(),  new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((BindStateCore) observer).onBindError((IEntProtocol) rxEvent.args[0],
                        (EntError) rxEvent.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // Unregistering an unknown observer does nothing. Otherwise every subscription is disposed
        // and the entry is dropped.
        List<Disposable> disposableList = disposables.get(observer);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        disposables.remove(observer);
    }

    /**
     * The tag is compared with equals, so a Long tag only matches a posted Long of the same value;
     * an Integer with the same number never matches.
     */
    protected void subscribeEvent(Object observer, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .a(scheduler)
                , consumer);
        // Registering the same observer twice adds a second set of subscriptions, so each event is
        // delivered twice until it is unregistered.
        addDisposable(observer, disposable);
    }

    protected void addDisposable(Object listener, Disposable disposable) {
        List<Disposable> disposableList = disposables.get(listener);
        if (disposableList == null) {
            // A copy-on-write list lets unregistration iterate while other threads add to it.
            disposableList = new CopyOnWriteArrayList<>();
            disposables.put(listener, disposableList);
        }
        disposableList.add(disposable);
    }

    private static class BindEventRegisterHolder {
        private static BindEventRegister instance = new BindEventRegister();
    }
}
