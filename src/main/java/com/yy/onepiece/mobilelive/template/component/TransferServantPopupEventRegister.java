/*
 * Connects one TransferServantPopupComponent to RxEventCenter. registerRxEvent opens two
 * tag-filtered subscriptions on the Android main thread: one forwards a Long and a Boolean to
 * onEnableAssistantServant, and one forwards an Integer, a String and a map to onAssistantNotify.
 * Their Disposables are grouped under the target in disposablesByTarget until unRegisterRxEvent
 * disposes them.
 */
package com.yy.onepiece.mobilelive.template.component;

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

@SuppressWarnings("all")
public class TransferServantPopupEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected TransferServantPopupEventRegister() {

    }
    public static TransferServantPopupEventRegister getInstance() {
        return SingletonHolder.instance;
    }
    private static class SingletonHolder {
        private static TransferServantPopupEventRegister instance = new TransferServantPopupEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        {
            // Only events whose tag equals the boxed Long form of this literal pass; args[0] and
            // args[1] must be a Long and a Boolean.
            subscribe(target, -1005471856L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((TransferServantPopupComponent)target).onEnableAssistantServant(
						(java.lang.Long)event.args[0],
						(java.lang.Boolean)event.args[1]);

                }
            });

            // Because of erasure, the cast to Map<String,String> checks only that args[2] is a
            // Map; a map holding other key or value types passes here and can fail later where an
            // entry is read as a String.
            subscribe(target, -341833759L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((TransferServantPopupComponent)target).onAssistantNotify(
						(java.lang.Integer)event.args[0],
						(java.lang.String)event.args[1],
						(java.util.Map<String,String>)event.args[2]);

                }
            });

        }
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable item : disposables) {
                if (item != null && !item.isDisposed()) {
                    item.dispose();
                }
            }
            disposables.clear();
        }
        // Removal runs whether or not a list was found, which keeps the map free of entries for
        // unregistered targets.
        disposablesByTarget.remove(target);
    }

    // Delivers only the events carrying the given tag, on the given scheduler.
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.bind(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent event) throws Exception {
                return event.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // Lists are created lazily, so a target appears in the map only after its first
        // subscription is stored.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
