/*
 * Connects a ShopWelfareCountdown target to three sources, all handled on the Android main thread.
 * One is a tagged RxEvent from RxEventCenter, matched by subscribe; the others are
 * ShopWelfareTaskInfo and ShopWelfareProtocol.TaskFinishBc objects posted on the RxBus named
 * "Default". Every subscription's Disposable, from either path, goes through addDisposable into
 * the target's list, which unRegisterRxEvent disposes and removes as one set.
 */
package com.yy.onepiece.marketingtools;

import com.cynelix.core.shopwelfare.ShopWelfareProtocol;
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo;
import com.yy.common.rx.RxBus;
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

public class ShopWelfareTaskRegister implements IRxEventRegister {

    public static ShopWelfareTaskRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected ShopWelfareTaskRegister() {

    }

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    /**
     * The tag-filtered subscription is created first, then the two bus subscriptions. All three
     * share the target's list, so one unRegisterRxEvent call ends them all.
     */
    @Override
    public void registerRxEvent(final Object target) {
		// INTERFACE: (Long anchorUid) onAnchorUidChange
        subscribe(target, (long) -779138091,
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // args[0] must be a Long: the cast unboxes through Long, so an Integer throws
                    // ClassCastException and null throws NullPointerException.
                    @Override
                    public void accept(@NonNull RxEvent rxEvent) throws Exception {
                        ((ShopWelfareCountdown) target).
                                onAnchorUidChange((long) rxEvent.args[0]);
                    }
                });
		// INTERFACE: (ShopWelfareTaskInfo info) onTaskEvent
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(ShopWelfareTaskInfo.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<ShopWelfareTaskInfo>() {
                    // Any ShopWelfareTaskInfo on the bus reaches this handler.
                    // ShopWelfarePagerRegister and SellerShopWelfareTaskListPagerRegister
                    // subscribe to the same class.
                    @Override
                    public void accept(@NonNull ShopWelfareTaskInfo info) throws Exception {
                        ((ShopWelfareCountdown) target).
                                onTaskEvent(info);
                    }
                }));
		// INTERFACE: (ShopWelfareProtocol.TaskFinishBc bc) onShopWelfareEvent
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(ShopWelfareProtocol.TaskFinishBc.class)
						.observeOn(AndroidSchedulers.mainThread()), new Consumer<ShopWelfareProtocol.TaskFinishBc>() {
                    @Override
                    public void accept(@NonNull ShopWelfareProtocol.TaskFinishBc bc) throws Exception {
                        ((ShopWelfareCountdown) target).
                                onShopWelfareEvent(bc);
                    }
                }));
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            // Live subscriptions are disposed and already disposed ones are skipped, before the
            // list is cleared and the key removed.
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

      /**
       * Filters RxEventCenter's RxEvent stream down to events whose tag equals tag, then moves
       * delivery to scheduler. The filter runs on the posting thread, before observeOn.
       */
      protected void subscribe(final Object target,
                             final Object tag,
                             Scheduler scheduler,
                             Consumer<RxEvent> onNext) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // The event tag's equals decides the match against the boxed Long made
                        // from the (long) constant. An event tagged with an Integer of equal value
                        // is dropped, and a null event tag throws NullPointerException.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNext));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // The first disposable for a target creates its CopyOnWriteArrayList, and later ones, from
        // either subscribe or the bus calls, append to it.
        List<Disposable> list = disposablesByTarget.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, list);
        }
        list.add(disposable);
    }

    private static class SingletonHolder {
      private static ShopWelfareTaskRegister INSTANCE = new ShopWelfareTaskRegister();
    }
}
