/*
 * Subscribes a RedPacketWithdrawFragment to two RxEventCenter tags, 698483039L and 880673920L.
 * Each tag is routed on the Android main thread to a different fragment method, with its arguments
 * unpacked from event.args. Every subscription's Disposable is recorded under the owner, so
 * unRegisterRxEvent can dispose both at once; the two streams are independent, and events for one
 * tag never reach the other's callback.
 */
package com.yy.onepiece.games.redpacket;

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

public class RedPacketWithdrawEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    protected RedPacketWithdrawEventRegister() {
    }

    public static RedPacketWithdrawEventRegister getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object owner) {

        subscribeEvent(owner, 698483039L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            // Expects args[0] as an Integer and args[1] as a String; missing entries throw
            // ArrayIndexOutOfBoundsException and wrong types throw ClassCastException.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((RedPacketWithdrawFragment) owner).onAlipayAccountChanged(
                        (Integer) event.args[0],
                        (String) event.args[1]);
            }
        });

        subscribeEvent(owner, 880673920L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {

            // The Map is passed through as a raw type, so no key or value types are checked here;
            // a mismatch surfaces only where the fragment reads it.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((RedPacketWithdrawFragment) owner).onShopStatusChanged(
                        (Map) event.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }

        // Removing the key after disposal means the map holds no reference to a fragment once it
        // has unregistered.
        disposablesByOwner.remove(owner);
    }

    /**
     * Each call adds a separate subscription to RxEventCenter, filtered to the one tag given.
     */
    protected void subscribeEvent(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNextPredicate) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNextPredicate);

        addDisposable(owner, disposable);
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByOwner.put(owner, disposables);
        }

        disposables.add(disposable);
    }

    private static class Holder {
        private static RedPacketWithdrawEventRegister INSTANCE = new RedPacketWithdrawEventRegister();
    }
}
