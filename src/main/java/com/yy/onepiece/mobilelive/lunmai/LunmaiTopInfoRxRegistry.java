/*
 * Keeps per-target Rx subscriptions for the Lunmai header. registerRxEvent subscribes to one
 * tagged event and passes its sid and MicInfo args to the target's onMicStateChanged on the main
 * thread; unRegisterRxEvent disposes every subscription stored for that target. It repeats
 * MobileLiveEventRegistry's tag filtering and disposable bookkeeping as a standalone singleton, so
 * the two keep separate maps.
 */
package com.yy.onepiece.mobilelive.lunmai;

import com.cynelix.core.channel.mic.MicInfo;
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
 * <p> 头部
 *
 */
public class LunmaiTopInfoRxRegistry implements IRxEventRegister {

    /**
     * Targets are map keys compared by equals and hashCode; registering one target twice stores
     * two subscriptions in its list, and unregistering disposes both together.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected LunmaiTopInfoRxRegistry(){
    }

    public static LunmaiTopInfoRxRegistry getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Loaded on the first getInstance call, so the single instance is created lazily.
     */
    private static class SingletonHolder {
        private static LunmaiTopInfoRxRegistry instance = new LunmaiTopInfoRxRegistry();
    }

    @Override
    public void registerRxEvent(Object target) {

        subscribeEvent(target, Long.valueOf(1380242511L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Needs a LunmaiTopBasicInfoComponent target and args of an Integer then a MicInfo;
            // for example args {3, info} calls onMicStateChanged(3, info).
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((LunmaiTopBasicInfoComponent)target).onMicStateChanged((int)event.args[0], (MicInfo)event.args[1]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target with nothing stored, this only removes an absent key.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable d : disposables) {
                // Skips null and already disposed entries, so each subscription is disposed once.
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        // Filtering comes before the thread switch, so unmatched events never reach the scheduler.
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        if (event.tag.equals(tag)) {
                            return true;
                        }
                        return false;
                    }
                })
                .observeOn(scheduler), onNext);

        addDisposable(target, disposable);
    }


    protected void addDisposable(Object target, Disposable disposable) {
        // Creates the target's list on first use; CopyOnWriteArrayList allows unRegisterRxEvent to
        // iterate while another add happens.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
