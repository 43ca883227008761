package com.cynelix.core.search;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observer passed in must be a SearchCore, or the handler casts throw ClassCastException when
 * an event arrives.
 */
public class SearchEventRegister implements IRxEventRegister {

    public static SearchEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static SearchEventRegister instance = new SearchEventRegister();
    }

    protected Map<Object, List<Disposable>> listeners;

    protected SearchEventRegister() {
        listeners = new ConcurrentHashMap<>();
    }

    @Override
    public void registerRxEvent(Object observer) {
        // These are the same two tags ReportEventRegister observes, so SearchCore also receives
        // responses and errors that are not search ones.
        subscribeEvent(observer, -1330455998L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent obj) throws Exception {
                handleEvent(obj);
            }

            public void handleEvent(@NonNull RxEvent obj) throws Exception {
                ((SearchCore) observer).onEntProtocol((IEntProtocol) obj.args[0]);
            }
        });
        subscribeEvent(observer, 795933631L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent obj) throws Exception {
                handleEvent(obj);
            }

            // args[0] is the protocol and args[1] the EntError, so the poster must keep this
            // order.
            public void handleEvent(@NonNull RxEvent obj) throws Exception {
                ((SearchCore) observer).onEntError((IEntProtocol) obj.args[0], (EntError) obj.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // Disposes every subscription of this observer and drops its entry; an unknown observer is
        // a no-op.
        List<Disposable> disposables = listeners.get(observer);
        if (disposables != null) {
            Iterator<Disposable> iterator = disposables.iterator();
            while (iterator.hasNext()) {
                Disposable disposable = iterator.next();
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        listeners.remove(observer);
    }

    /**
     * Each call adds one subscription, so registering twice delivers each event twice until
     * unRegisterRxEvent.
     */
    protected void subscribeEvent(Object observer, Object event, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object arg) throws Exception {
                        return matches((RxEvent) arg);
                    }

                    public boolean matches(@NonNull RxEvent obj) throws Exception {
                        // equals on the tag means the boxed Long here must match the posted tag's
                        // type as well as its value.
                        return obj.tag.equals(event);
                    }
                })
                .a(scheduler), consumer));
    }

    /**
     * The per-observer list is a CopyOnWriteArrayList so unRegisterRxEvent can iterate while adds
     * happen.
     */
    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> disposables;
        if ((disposables = listeners.get(observer)) == null) {
            disposables = new CopyOnWriteArrayList<>();
            listeners.put(observer, disposables);
        }
        disposables.add(disposable);
    }
}
