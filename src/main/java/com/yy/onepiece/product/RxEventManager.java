/*
 * Singleton that links targets to RxEventCenter events and keeps each target's subscriptions so
 * they can be cancelled together. registerRxEvent subscribes a target to events that carry one
 * fixed tag, delivered on the Android main thread. unRegisterRxEvent disposes and forgets
 * everything stored for that target. Subscriptions are held in a concurrent map of copy-on-write
 * lists keyed by the target object.
 */
package com.yy.onepiece.product;

import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxEventManager implements IRxEventRegister {
    /**
     * Each registerRxEvent call appends one more Disposable under the target, so registering twice
     * delivers each event twice until unregistered.
     */
    protected Map<Object, List<Disposable>> disposablesByKey = new ConcurrentHashMap<>();

    protected RxEventManager() {
    }

    public static RxEventManager getInstance() {
        return RxEventManager.SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {

        // The target must be a CreateBargainPresenter, and the event args must hold an Integer, a
        // String, a List and a Map in that order, or the casts throw inside the consumer.
        this.subscribeEvent(target, 1313682991L, AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                this.handleEvent((RxEvent)o);
            }

            public void handleEvent(@io.reactivex.annotations.NonNull RxEvent args) throws Exception {
                ((CreateBargainPresenter)target).onCategoriesUpdated((Integer)args.args[0], (String)args.args[1], (List)args.args[2], (Map)args.args[3]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = this.disposablesByKey.get(target);
        if(disposables != null) {
            for (Disposable sub : disposables) {
                if(sub != null && !sub.isDisposed()) {
                    sub.dispose();
                }
            }

            // Clearing and removing the entry lets the target be registered again from an empty
            // list.
            disposables.clear();
        }

        this.disposablesByKey.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Filters all RxEvents by tag equality before switching to the given scheduler, and stores
        // the Disposable from RxUtils.subscribe under the target.
        this.addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull Object o) throws Exception {
                return this.matchesTag((RxEvent)o);
            }

            public boolean matchesTag(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object key, Disposable sub) {
        List<Disposable> disposables = this.disposablesByKey.get(key);
        if(disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            this.disposablesByKey.put(key, disposables);
        }

        disposables.add(sub);
    }

    private static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, which creates the single
         * instance lazily and only once.
         */
        private static RxEventManager instance = new RxEventManager();
    }
}
