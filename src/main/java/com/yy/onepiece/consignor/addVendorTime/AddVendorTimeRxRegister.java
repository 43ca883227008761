/*
 * Connects an AddVendorTimePresenter target to three tagged events from the shared RxEventCenter
 * stream. registerRxEvent subscribes one handler per tag through registerEvent, which filters by
 * tag, observes on the given scheduler and stores the Disposable under the target.
 * unRegisterRxEvent disposes the target's stored subscriptions and removes its entry. All handlers
 * here are delivered on the Android main thread, and the register is a lazily created singleton.
 */
package com.yy.onepiece.consignor.addVendorTime;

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

public class AddVendorTimeRxRegister implements IRxEventRegister {
    /**
     * One Disposable list per registered target; the lists are CopyOnWriteArrayList so disposal
     * can iterate while other threads add.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<Object, List<Disposable>>();

    private static class AddVendorTimeRxRegisterHolder {
        private static AddVendorTimeRxRegister instance = new AddVendorTimeRxRegister();
    }

    /**
     * Protected, leaving getInstance as the normal way in while still allowing subclasses.
     */
    protected AddVendorTimeRxRegister() {

    }

    public static AddVendorTimeRxRegister getInstance() {
        return AddVendorTimeRxRegisterHolder.instance;
    }

    /**
     * Three subscriptions are added per call; the handlers share the target captured here until
     * unRegisterRxEvent disposes them.
     */
    @Override
    public void registerRxEvent(final Object target) {

        registerEvent(target, Long.valueOf(507565824L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            // Expects args[0] as Integer and args[1] as String; fewer than two args throws
            // ArrayIndexOutOfBoundsException at delivery.
            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((AddVendorTimePresenter) target).onAddResult((Integer) rxEvent.args[0], (String) rxEvent.args[1]);
            }
        });


        registerEvent(target, Long.valueOf(918608454L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((AddVendorTimePresenter) target).onUpdateResult((Integer) rxEvent.args[0], (String) rxEvent.args[1]);
            }
        });


        // Four positional args: Integer, String, Map, then another String, passed unchanged to
        // onExistTimesLoaded.
        registerEvent(target, Long.valueOf(1776286728L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((AddVendorTimePresenter) target).onExistTimesLoaded((Integer) rxEvent.args[0], (String) rxEvent.args[1], (Map) rxEvent.args[2], (String) rxEvent.args[3]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            // isDisposed guards against disposing twice; a null entry is skipped as well.
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        // Removing the entry frees the map's reference to the target, so it is no longer held by
        // this singleton.
        disposablesByTarget.remove(target);
    }

    protected void registerEvent(Object target, final Object tag, Scheduler scheduler, final Consumer<RxEvent> onResult) {
        // observeOn comes after filter, so only matching events are handed to the scheduler, and
        // the Consumer runs on that scheduler's thread.
        Disposable dis = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return isMatch(rxEvent);
            }

            public boolean isMatch(@NonNull RxEvent rxEvent) throws Exception {
                // tag is the Long passed by registerRxEvent, compared by value, so boxing it again
                // with Long.valueOf still matches.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), onResult);
        addDisposable(target, dis);
    }

    protected void addDisposable(Object target, Disposable dis) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(dis);
    }
}
