package com.cynelix.core.yyp.ent;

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
 * Routes tagged RxEvents to EntCore callbacks per target and keeps the disposables so
 * unRegisterRxEvent can drop them.
 */
public class EntRxEventRegister implements IRxEventRegister {

    /**
     * The instance is created once, on the first getInstance() call.
     */
    private static class SingletonHolder {
        private static EntRxEventRegister instance = new EntRxEventRegister();
    }

    public static EntRxEventRegister getInstance() {
        return EntRxEventRegister.SingletonHolder.instance;
    }

    protected Map<Object, List<Disposable>> listenersByTarget = new ConcurrentHashMap<>();


    protected EntRxEventRegister() {

    }


    @Override
    public void registerRxEvent(Object target) {
        // target must be an EntCore or the cast fails. The tag is compared by equals with a Long,
        // so the event tag must be a Long of the same value. args[0] must unbox to int.
        subscribe(target, Long.valueOf(104950568L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent e) throws Exception {
                handleSvcData(e);
            }

            public void handleSvcData(@NonNull RxEvent args) throws Exception {
                ((EntCore) target).onSvcData((int) args.args[0], (byte[]) args.args[1]);
            }
        });


        subscribe(target, Long.valueOf(-1138219663L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent e) throws Exception {
                handleSvcChannelState(e);
            }

            public void handleSvcChannelState(@NonNull RxEvent args) throws Exception {
                ((EntCore) target).onSvcChannelState((int)(args.args[0]));
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes every live subscription for the target and drops its entry. An unknown target
        // does nothing.
        List<Disposable> removeList = listenersByTarget.get(target);
        if (removeList != null) {
            for (Disposable d : removeList) {
                if (d == null || d.isDisposed()) {
                    continue;
                }
                d.dispose();
            }
            removeList.clear();
        }
        listenersByTarget.remove(target);
    }

    protected void subscribe(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> callback) {
        // Each subscription sees every RxEvent and keeps only those whose tag matches.
        Disposable disposable = RxUtils.bindTo(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent event) throws Exception {
                return event.tag.equals(tag);
            }
        }).a(scheduler), callback);

        addDisposable(target, disposable);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // Lists are created on first use per target. Registering the same target twice adds a
        // second set of subscriptions.
        List<Disposable> subscribeList = listenersByTarget.get(target);
        if (subscribeList == null) {
            subscribeList = new CopyOnWriteArrayList<>();
            listenersByTarget.put(target, subscribeList);
        }
        subscribeList.add(disposable);
    }
}
