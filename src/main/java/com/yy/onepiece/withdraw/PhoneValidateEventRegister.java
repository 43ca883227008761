/*
 * Routes tagged events from the shared RxEventCenter stream to a PhoneValidatePresenter, and keeps
 * the resulting Disposables per owner so they can be torn down together. registerRxEvent creates
 * four subscriptions through subscribeEvent. Each subscription is filtered on a fixed Long tag and
 * moved to the Android main thread, then casts the event arguments and calls the matching
 * presenter method. addDisposable files each subscription under its owner in listenersByOwner, and
 * unRegisterRxEvent disposes and forgets them. Calling registerRxEvent twice for one owner without
 * unregistering adds a second set of subscriptions, so each event is delivered twice.
 */
package com.yy.onepiece.withdraw;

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

public class PhoneValidateEventRegister implements IRxEventRegister {
    private static class SingletonHolder {
        /**
         * INSTANCE is built the first time instance() touches the holder class, and the JVM's
         * class initialization guarantees it is constructed once even across threads.
         */
        private static PhoneValidateEventRegister INSTANCE = new PhoneValidateEventRegister();
    }

    /**
     * Protected rather than private, so subclasses can still be created alongside the shared
     * instance.
     */
    protected PhoneValidateEventRegister() {

    }

    public static PhoneValidateEventRegister instance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * key:owner
     * value:subscriber列表的引用
     */
    protected Map<Object, List<Disposable>> listenersByOwner = new ConcurrentHashMap<>();

    /**
     * owner must be a PhoneValidatePresenter: every consumer below casts it unconditionally, so
     * another type fails with ClassCastException only when a matching event arrives, not here.
     */
    @Override
    public void registerRxEvent(final Object owner) {
        subscribeEvent(owner,
                Long.valueOf(1556015182L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // Arguments are read by position: args[0] must be a boxed Integer and args[1]
                    // a String, so the publisher has to send exactly that order and those types.
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((com.yy.onepiece.withdraw.PhoneValidatePresenter) owner).onPhoneNumberReceived(
                                (int) event.args[0],
                                (String) event.args[1]
                                );
                    }
                });
        subscribeEvent(owner,
                Long.valueOf(733249906L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((com.yy.onepiece.withdraw.PhoneValidatePresenter) owner).onPhoneValidateResult(
                                (int) event.args[0]
                                );
                    }
                });
        subscribeEvent(owner,
                Long.valueOf(377360466L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // Four positional arguments: Integer, String, Long and a String-to-String map;
                    // the (long) cast needs a boxed Long in args[2], and an Integer there throws
                    // ClassCastException.
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((com.yy.onepiece.withdraw.PhoneValidatePresenter) owner).onWithdrawApplyResult(
                                (int) event.args[0],
                                (String) event.args[1],
                                (long) event.args[2],
                                (java.util.Map<java.lang.String,java.lang.String>) event.args[3]
                                );
                    }
                });
        subscribeEvent(owner,
                Long.valueOf(1864091283L),
                AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    // args[0] must be a byte[] and args[1] a boxed Integer.
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((com.yy.onepiece.withdraw.PhoneValidatePresenter) owner).onAuthResult(
                                (byte[]) event.args[0],
                                (int) event.args[1]
                                );
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(final Object owner) {
        // The lookup uses the owner's equals and hashCode, so the same presenter instance used at
        // registration must be passed.
        List<Disposable> disposable = listenersByOwner.get(owner);
        if (disposable != null) {
            for (Disposable disp : disposable) {
                // Null entries and subscriptions that are already disposed are skipped.
                if (disp != null && !disp.isDisposed()) {
                    disp.dispose();
                }
            }
            disposable.clear();
        }
        // Removal runs even when no list was found, so unregistering an unknown owner does
        // nothing.
        listenersByOwner.remove(owner);
    }

    protected void subscribeEvent(final Object owner, Object key, Scheduler scheduler, Consumer<RxEvent> listener) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object event) throws Exception {
                        // Matching uses the tag's equals, so a Long key only matches a Long tag of
                        // the same value; an Integer tag with the same number does not match, and
                        // a null tag throws NullPointerException.
                        return ((RxEvent) event).tag.equals(key);
                    }
                })
                .observeOn(scheduler), listener);
        addDisposable(owner, disposable);
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        // Lists are created lazily on an owner's first subscription; CopyOnWriteArrayList lets
        // unRegisterRxEvent iterate while another thread appends.
        List<Disposable> disposables = listenersByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            listenersByOwner.put(owner, disposables);
        }
        disposables.add(disposable);
    }
}
