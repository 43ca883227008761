package com.cynelix.core.report;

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
 * The observer passed in must be a ReportCore, or the casts in the handlers throw
 * ClassCastException when an event arrives.
 */
public class ReportEventRegister implements IRxEventRegister {

    public static ReportEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ReportEventRegister instance = new ReportEventRegister();
    }

    protected Map<Object, List<Disposable>> listeners;

    protected ReportEventRegister() {
        listeners = new ConcurrentHashMap<>();
    }

    @Override
    public void registerRxEvent(Object observer) {
        // The same two tags are also observed by SearchEventRegister, so ReportCore must ignore
        // protocols that are not its own.
        subscribeEvent(observer, -1330455998L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent obj) throws Exception {
                handleEvent(obj);
            }

            // args[0] must be the IEntProtocol; the poster of this tag decides that order.
            public void handleEvent(@NonNull RxEvent obj) throws Exception {
                ((ReportCore) observer).onLiveReportRes((IEntProtocol) obj.args[0]);
            }
        });
        subscribeEvent(observer, 795933631L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent obj) throws Exception {
                handleEvent(obj);
            }

            // For this tag, args[0] is the protocol and args[1] the EntError, in that order.
            public void handleEvent(@NonNull RxEvent obj) throws Exception {
                ((ReportCore) observer).onLiveReportError((IEntProtocol) obj.args[0], (EntError) obj.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // Disposes every subscription of this observer and drops its entry; an observer that was
        // never registered is a no-op.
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
     * Each call adds one more subscription, so registering the same observer twice delivers every
     * event twice until unRegisterRxEvent.
     */
    protected void subscribeEvent(Object observer, Object event, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object arg) throws Exception {
                        return matches((RxEvent) arg);
                    }

                    public boolean matches(@NonNull RxEvent obj) throws Exception {
                        // Tags are compared with equals, so this boxed Long must equal the tag the
                        // notifier posted, both in value and in type.
                        return obj.tag.equals(event);
                    }
                })
                .a(scheduler), consumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        List<Disposable> disposables;
        if ((disposables = listeners.get(observer)) == null) {
            // CopyOnWriteArrayList lets unRegisterRxEvent iterate while another thread adds to the
            // same list.
            disposables = new CopyOnWriteArrayList<>();
            listeners.put(observer, disposables);
        }
        disposables.add(disposable);
    }

}
