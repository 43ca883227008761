/*
 * Routes tagged RxEvents from the shared RxEventCenter to four observer methods of a
 * ManageAssistantPresenter on the Android main thread. registerRxEvent subscribes once per tag and
 * stores each Disposable under the target, and unRegisterRxEvent disposes them together. Its
 * structure matches the add-assistant register; only the tags and target methods differ.
 */
package com.yy.onepiece.assistant;

import com.cynelix.core.assistant.bean.AssistantInfo;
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

public class  ManageAssistantRxRegister implements IRxEventRegister {
    //key为订阅对象，value为订阅关系
    protected Map<Object, List<Disposable>> subscriptionsByTarget = new ConcurrentHashMap<>();

    private static class InstanceHolder {
        /**
         * One lazily created instance serves every registered presenter; its map separates their
         * subscriptions by target object.
         */
        private static ManageAssistantRxRegister INSTANCE = new ManageAssistantRxRegister();
    }

    public static ManageAssistantRxRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    protected ManageAssistantRxRegister() {
        //constructor only for single instance
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Args are read by position: code, message, list, page index, extras. The int casts unbox,
        // so a null or non-Integer arg throws inside accept before the presenter runs.
        subscribeEvent(target, 914200860L,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((ManageAssistantPresenter) target).onAssistantListLoaded(((int) rxEvent.args[0]), (String) rxEvent.args[1], ((List<AssistantInfo>) rxEvent.args[2]), ((int) rxEvent.args[3]), ((Map<String, String>) rxEvent.args[4]));
                    }
                });
        subscribeEvent(target, -341833759L,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((ManageAssistantPresenter) target).onDeleteResult(((int) rxEvent.args[0]), (String) rxEvent.args[1], ((Map<String, String>) rxEvent.args[2]));
                    }
                });
        // AddAssistantRxRegister listens on this same tag and passes it to onInviteResult. Here
        // the event only triggers a reload when its code is zero.
        subscribeEvent(target, 1964851046L,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((ManageAssistantPresenter) target).onRefreshResult(((int) rxEvent.args[0]), (String) rxEvent.args[1], ((Map<String, String>) rxEvent.args[2]));
                    }
                });
        // This consumer takes just two args, a long and a boolean. Both are unboxed, so they must
        // arrive as a Long and a Boolean.
        subscribeEvent(target, -1005471856L,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((ManageAssistantPresenter) target).onLoginStateChanged(((long) rxEvent.args[0]), ((boolean) rxEvent.args[1]));
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Every live subscription of the target is disposed, then its list is emptied and its map
        // entry removed. A later registerRxEvent therefore starts from an empty list.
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
        // Only events whose tag equals the given tag object pass the filter. Delivery then moves
        // to the scheduler, which all four registrations set to the main thread.
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), onNext);
        addDisposable(target, disposable);
    }

    /**
     * New targets get a CopyOnWriteArrayList on first use. Later disposables for the same target
     * are appended to it, never replaced.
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
