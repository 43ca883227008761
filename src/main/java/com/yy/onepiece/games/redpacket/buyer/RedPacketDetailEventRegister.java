/*
 * Subscribes a RedPacketDetailDialog to the two tags built by TipShowNotifier and
 * DetailDismissNotifier and calls onShowTipNotify or onDetailDialogNotify on the main thread,
 * ignoring the events' args. Both Disposables are stored under the dialog, and unRegisterRxEvent
 * ends both together; a dialog registered twice gets each call twice per event.
 */
package com.yy.onepiece.games.redpacket.buyer;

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

public class RedPacketDetailEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();

    protected RedPacketDetailEventRegister() {
    }

    public static RedPacketDetailEventRegister getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object owner) {
        // event id posted by TipShowNotifier
        subscribeEvent(owner, 344004507L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // The event is never read, so any args sent with this tag are ignored.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((RedPacketDetailDialog) owner).onShowTipNotify();
            }
        });

        // event id posted by DetailDismissNotifier
        subscribeEvent(owner, -261338571L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((RedPacketDetailDialog) owner).onDetailDialogNotify();
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        // Disposes every stored subscription for this owner, skipping null and already-disposed
        // entries, before the map entry is dropped.
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }

        disposablesByOwner.remove(owner);
    }

    protected void subscribeEvent(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNextPredicate) {
        // observe is given the RxEvent class, not a tag, so the filter below is what narrows the
        // stream to a single notification.
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNextPredicate);

        // Storing the Disposable under the owner is what lets unRegisterRxEvent later find this
        // stream and cancel it.
        addDisposable(owner, disposable);
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            // The put happens before the add below, so the list held in the map is the same one
            // that receives the disposable.
            disposablesByOwner.put(owner, disposables);
        }

        disposables.add(disposable);
    }

    private static class Holder {
        private static RedPacketDetailEventRegister INSTANCE = new RedPacketDetailEventRegister();
    }

}
