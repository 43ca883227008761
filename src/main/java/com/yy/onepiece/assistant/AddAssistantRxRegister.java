/*
 * Routes tagged RxEvents from the shared RxEventCenter to an AddAssistantPresenter's observer
 * methods on the Android main thread. registerRxEvent opens one filtered subscription per tag and
 * files each Disposable under the target object. unRegisterRxEvent disposes that target's
 * subscriptions and drops its entry. A single shared instance serves all targets.
 */
package com.yy.onepiece.assistant;

import com.cynelix.core.assistant.bean.SearchUser;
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

public class  AddAssistantRxRegister implements IRxEventRegister {
    //key为订阅对象，value为订阅关系
    protected Map<Object, List<Disposable>> subscriptionsByTarget = new ConcurrentHashMap<>();

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates INSTANCE exactly once.
     */
    private static class InstanceHolder {
        private static AddAssistantRxRegister INSTANCE = new AddAssistantRxRegister();
    }

    public static AddAssistantRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    protected AddAssistantRxRegister() {
        //constructor only for single instance
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Each consumer casts the event's args by position, so the sender must put them in the
        // order of the presenter method's parameters. A wrong type or too few args throws inside
        // accept. Registering the same target twice appends a second set of subscriptions, so each
        // event then reaches it twice until it is unregistered.
        subscribeEvent(target, -2094610828L,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((AddAssistantPresenter) target).showAssistants(((int) rxEvent.args[0]), (String) rxEvent.args[1], ((List<SearchUser>) rxEvent.args[2]), ((Map<String, String>) rxEvent.args[3]));
                    }
                });
        // ManageAssistantRxRegister subscribes its onRefreshResult to this same tag. One such
        // event therefore reaches both presenters when both are registered.
        subscribeEvent(target, 1964851046L,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((AddAssistantPresenter) target).onInviteResult(((int) rxEvent.args[0]), (String) rxEvent.args[1], ((Map<String, String>) rxEvent.args[2]));
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target that was never registered, get returns null and the later remove does
        // nothing.
        List<Disposable> disposables = subscriptionsByTarget.get(target);

        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        subscriptionsByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        // An event passes the filter only when its tag equals the Long boxed from the literal
        // given to registerRxEvent. observeOn then delivers it on the chosen scheduler, so the
        // presenter can touch views.
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), onNext);
        addDisposable(target, disposable);
    }

    /**
     * The target's list is created on first use. A CopyOnWriteArrayList iterates over a snapshot,
     * so unRegisterRxEvent's loop does not fail if an add happens during it.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = subscriptionsByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptionsByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
