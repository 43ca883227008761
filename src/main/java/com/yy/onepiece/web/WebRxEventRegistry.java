/*
 * Keeps RxEvent subscriptions per target object so they can be dropped together. registerRxEvent
 * subscribes the target to two tagged events through bindEvent. bindEvent filters RxEventCenter's
 * stream by tag, switches to the given scheduler and stores the resulting Disposable under the
 * target via addDisposable. unRegisterRxEvent disposes those subscriptions and forgets the target.
 * One shared instance is reached through getInstance.
 */
package com.yy.onepiece.web;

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

public class WebRxEventRegistry implements IRxEventRegister {
    /**
     * Keyed by the target object itself, so lookup follows the target's equals and hashCode. Each
     * value list holds every subscription made for that target.
     */
    protected Map<Object, List<Disposable>> listenersByTarget = new ConcurrentHashMap<>();

    /**
     * The holder class delays creating the single instance until getInstance first touches it, and
     * JVM class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static WebRxEventRegistry INSTANCE = new WebRxEventRegistry();
    }

    protected WebRxEventRegistry() {
    }

    public static WebRxEventRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        bindEvent(target, -1511740790L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((WebViewFragment) target).onLoginSuccess((long) rxEvent.args[0]);
            }
        });
        bindEvent(target, -915768222L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((WebViewFragment) target).onLogout();
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {

        List<Disposable> disposables = listenersByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }

        listenersByTarget.remove(target);
    }


    /**
     * Filtering runs on the thread the event arrives on, and only matching events are moved to the
     * scheduler, where onNext runs.
     */
    protected void bindEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        Disposable listener = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // Matching uses equals, not identity, so a boxed Long tag matches any
                        // event whose tag is an equal Long.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNext);
        addDisposable(target, listener);
    }

    protected void addDisposable(Object target, Disposable disposable) {

        List<Disposable> disposables = listenersByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            listenersByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }


}
