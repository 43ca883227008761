/*
 * Routes app events to a chat fragment. registerRxEvent subscribes the target to three tagged
 * RxEventCenter events and two RxBus payload classes, each delivered on the main thread, and
 * unRegisterRxEvent disposes them again. Every subscription's Disposable is filed under its target
 * in a shared map, so the two calls must be paired for each target. getInstance returns one shared
 * instance.
 */
package com.yy.onepiece.im;

import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.consts.CoreError;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.im.binder.SendProductVb;
import com.yy.onepiece.im.binder.TransferServantVb;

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
 * RxEvent注册
 *
 */
public class ChatRxEventRegistry implements IRxEventRegister {

    /**
     * Keyed by target, and ConcurrentHashMap rejects null keys, so a null target throws
     * NullPointerException; each list holds that target's live subscriptions.
     */
    protected Map<Object, List<Disposable>> disposables;

    protected ChatRxEventRegistry() {
        disposables = new ConcurrentHashMap<>();
    }

    /**
     * The JVM initializes the holder class on the first call, so the instance is created lazily
     * and only once.
     */
    public static ChatRxEventRegistry getInstance() {
        return ChatRxEventRegistry.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static ChatRxEventRegistry instance = new ChatRxEventRegistry();

    }

    /**
     * The target must be a ChatFragment, since each consumer casts it and the positional args. An
     * event posted with a different argument order or type throws ClassCastException inside
     * accept. Calling this twice for one target appends a second set of subscriptions, and each
     * event then reaches it twice until unRegisterRxEvent disposes both sets.
     */
    @Override
    public void registerRxEvent(Object target) {
        //onUpdateAssistantInfo
        subscribe(target, -1509606997L, AndroidSchedulers.mainThread(),
            new Consumer() {
                @Override
                public void accept(@NonNull Object event) throws Exception {
                    RxEvent rxEvent = (RxEvent) event;
                    ((ChatFragment) target).onUpdateAssistantInfo(
                            (AssistantRelateInfo)rxEvent.args[0]);}
            });
        //onOppositeRoleUpdate
        subscribe(target, 1373636020L, AndroidSchedulers.mainThread(),
            new Consumer() {
                @Override
                public void accept(@NonNull Object event) throws Exception {
                    // The (int) cast on an Object arg unboxes an Integer, so a null in the first
                    // slot throws NullPointerException.
                    RxEvent rxEvent = (RxEvent) event;
                    ((ChatFragment) target).onOppositeRoleUpdate(
                            (int)rxEvent.args[0],
                            (String)rxEvent.args[1],
                            (Long)rxEvent.args[2],
                            (Long)rxEvent.args[3],
                            (Boolean)rxEvent.args[4],
                            (Boolean)rxEvent.args[5],
                            (Boolean)rxEvent.args[6]);}
            });
        //onUserInfoUpdate
        subscribe(target, -1021559757L, AndroidSchedulers.mainThread(),
            new Consumer() {
                @Override
                public void accept(@NonNull Object event) throws Exception {
                    RxEvent rxEvent = (RxEvent) event;
                    ((ChatFragment) target).onUserInfoUpdate(
                            (List)rxEvent.args[0],
                            (List)rxEvent.args[1],
                            (Boolean)rxEvent.args[2],
                            (CoreError)rxEvent.args[3],
                            (String)rxEvent.args[4]);}
            });
        //onTransferServant
        addDisposable(target, RxUtils.subscribe(RxBus.get("Default")
                .observe(TransferServantVb.ServantTarget.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer() {
            // Unlike the tagged events above, these come from the "Default" RxBus and are selected
            // by payload class, so no tag filter applies and the payload is the event object
            // itself.
            @Override
            public void accept(@NonNull Object o) throws Exception {
                ((ChatFragment) target).onTransferServant((TransferServantVb.ServantTarget)o);
            }
        }));
        //onSendProductEvent
        addDisposable(target, RxUtils.subscribe(RxBus.get("Default")
                .observe(SendProductVb.SendProductEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                ((ChatFragment) target).onSendProductEvent((SendProductVb.SendProductEvent)o);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target that was never registered, the list is null and only the remove below runs.
        final List<Disposable> disposableList = disposables.get(target);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                // Skips null entries and entries that are already disposed.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }

        // Dropping the key lets a later registerRxEvent for the same target start with a fresh
        // list.
        disposables.remove(target);
    }

    /**
     * Each call opens its own subscription on the whole RxEventCenter stream and keeps only events
     * whose tag equals the given one. The long tags passed in are boxed to Long, so an event tag
     * of another boxed type never matches, even with the same value.
     */
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> comsumer) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate() {
            @Override
            public boolean test(@NonNull Object object) throws Exception {
                RxEvent rxEvent = (RxEvent) object;
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), comsumer));
    }

    /**
     * Creates the target's list when its first disposable arrives; later disposables append to the
     * same list.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposableList = disposables.get(target);
        if (disposableList == null) {
            // Iteration in unRegisterRxEvent runs over a snapshot, so adds during it don't throw
            // ConcurrentModificationException.
            disposableList = new CopyOnWriteArrayList<>();
            disposables.put(target, disposableList);
        }
        disposableList.add(disposable);
    }
}
