/*
 * Feeds a ScanLoginFragment from two sources on the Android main thread.
 * ScanResultFragment.ScanResultEmpty objects posted on the RxBus "Default" channel go to
 * onScanResult. RxEventCenter events with one tag go to recheckQrCode. Both Disposables are stored
 * under the fragment through addSubscription, so one unRegisterRxEvent call with that fragment
 * stops both streams.
 */
package com.yy.onepiece.personalcenter.view;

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

public class ScanLoginEventRegister implements IRxEventRegister {

    private static class InstanceHolder {
        /**
         * Lazily created once, when getInstance first reads the holder class.
         */
        private static ScanLoginEventRegister INSTANCE = new ScanLoginEventRegister();
    }

    protected ScanLoginEventRegister() {
    }

    /**
     * 获取单例
     */
    public static ScanLoginEventRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //存放订阅
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    /**
     * 注册事件订阅
     *
     * @param target Host / Subscriber
     */
    @Override
    public void registerRxEvent(Object target) {
        // This stream bypasses subscribeEvent: ofType selects by class instead of tag, keeping
        // only ScanResultEmpty instances, including subclasses, and dropping everything else on
        // the channel. Its Disposable is still added with addSubscription, which is what lets
        // unRegisterRxEvent cancel it alongside the tagged one.
        addSubscription(target, RxUtils.subscribe(
                    RxBus.channel("Default")
                         .ofType(ScanResultFragment.ScanResultEmpty.class)
                        .observeOn(AndroidSchedulers.mainThread()),

                new io.reactivex.functions.Consumer() {
                    @Override public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        handleEvent((ScanResultFragment.ScanResultEmpty)o);
                    }

                    public void handleEvent(@io.reactivex.annotations.NonNull ScanResultFragment.ScanResultEmpty empty)
                            throws Exception {
                                ((ScanLoginFragment)target).onScanResult(empty);
                    }
                }));

        // args[0] must be a non-null Long, because the (long) cast unboxes it. An Integer value or
        // a null throws before recheckQrCode runs.
        subscribeEvent(target, Long.valueOf(-1511740790L),
                       AndroidSchedulers.mainThread(), new io.reactivex.functions.Consumer() {
                    @Override public void accept(@io.reactivex.annotations.NonNull Object o)
                            throws Exception {
                        handleEvent((RxEvent) o);
                    }

                    public void handleEvent(@io.reactivex.annotations.NonNull RxEvent event)  throws Exception {
                        ((ScanLoginFragment) target).recheckQrCode(
                                (long) event.args[0]);
                    }
                });

    }

    /**
     * 取消事件订阅
     *
     * @param subscriber Host / Subscriber
     */
    @Override
    public void unRegisterRxEvent(Object subscriber) {
        // Disposes both the RxBus and the RxEventCenter subscription for this fragment, then
        // removes its entry, so a later registerRxEvent starts with a fresh list.
        List<Disposable> ss = subscriptions.get(subscriber);
        if (ss != null) {
            for (io.reactivex.disposables.Disposable i : ss) {
                if (i != null && !i.isDisposed())  i.dispose();
            }
            ss.clear();
        }
        subscriptions.remove(subscriber);
    }

    /**
     * Filters the full RxEvent stream by tag equality before switching to scheduler. A Long tag
     * -1511740790L does not match an Integer with the same numeric value.
     */
    protected void subscribeEvent(Object host, Object tag, Scheduler scheduler, Consumer<RxEvent> action) {
        addSubscription(host,
                RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                            .filter(new Predicate() {
                                @Override public boolean test(@NonNull Object o) throws Exception {
                                    return matches((RxEvent) o);
                                }

                                public boolean matches(@NonNull RxEvent event)  throws Exception  {
                                            return event.tag.equals(tag);
                                    }
                                }).observeOn(scheduler),
                        action));
    }

    /**
     * Creates the per-host list on first use; both subscriptions made in registerRxEvent end up in
     * this one list.
     */
    protected void addSubscription(Object o, Disposable d) {
        List<Disposable> ss = subscriptions.get(o);

        if (ss == null) {
            ss = new CopyOnWriteArrayList<>();
            subscriptions.put(o, ss);
        }
        ss.add(d);
    }

}
