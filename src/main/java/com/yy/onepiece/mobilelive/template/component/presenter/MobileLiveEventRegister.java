/*
 * Keeps one shared registry that subscribes a DisableTextPresenter target to two tagged RxEvents,
 * a channel change and a user-info notification, both delivered on the Android main thread.
 * subscribeEvent filters RxEventCenter's stream by tag, and addSubscription keeps the resulting
 * Disposable under the target. unRegisterRxEvent disposes those subscriptions and forgets the
 * target. Each event's args array must hold its values in the order and boxed types that the
 * handler casts expect.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.cynelix.core.consts.CoreError;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobileLiveEventRegister implements IRxEventRegister {

    /**
     * Maps each registered target to its Disposables; target must be non-null, because
     * ConcurrentHashMap rejects null keys.
     */
    protected Map<Object, List<Disposable>> eventSubscriptions = new ConcurrentHashMap<>();

    public static MobileLiveEventRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily and once.
     */
    private static class InstanceHolder {
        private static MobileLiveEventRegister INSTANCE = new MobileLiveEventRegister();
    }

    protected MobileLiveEventRegister() {

    }

    @Override
    public void registerRxEvent(final Object target) {
        // Expects args as Boolean, Long, Long, String, in that order. The cast to
        // DisableTextPresenter runs only when an event arrives.
        subscribeEvent(target, -401650599L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((DisableTextPresenter) target).onChannelChanged((Boolean) event.args[0],
                                (Long) event.args[1], (Long) event.args[2], (String) event.args[3]);
                    }
                });
        // Expects two raw Lists, a Boolean, a CoreError and a String. A raw List cast does not
        // check element types, so a wrong element type fails only later, where the elements are
        // read.
        subscribeEvent(target, -1021559757L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((DisableTextPresenter) target).onUserInfoNotify((List) event.args[0], (List) event.args[1],
                                (Boolean) event.args[2], (CoreError) event.args[3],
                                (String) event.args[4]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For an unknown or already-removed target, nothing is found to dispose, and the remove is
        // a no-op.
        List<Disposable> disposables = eventSubscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            disposables.clear();
        }
        eventSubscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, Object tag, io.reactivex.Scheduler scheduler,
                                  Consumer<RxEvent> onNext) {
        addSubscription(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // The tag is compared with equals against a boxed Long, so an
                                // Integer tag with the same value does not match.
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                onNext));
    }


    protected void addSubscription(Object target, Disposable disposable) {
        List<Disposable> disposables = eventSubscriptions.get(target);
        if (disposables == null) {
            // CopyOnWriteArrayList lets unRegisterRxEvent iterate over a snapshot while another
            // thread appends.
            disposables = new CopyOnWriteArrayList<>();
            eventSubscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
