/*
 * Keeps, for each owner object, the RxJava subscriptions it holds on the shared event stream, so
 * that all of them can be disposed together. registerRxEvent subscribes one consumer for a single
 * fixed tag, moving delivery onto the Android main thread. The consumer hands the event's first
 * argument to the owner. unRegisterRxEvent disposes every live subscription of that owner and
 * drops its entry. One shared instance is built lazily through a holder class, and the map and
 * lists are concurrent collections.
 */
package com.yy.onepiece.search.vb;

import com.cynelix.core.channel.ChannelDetail;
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

public class RxEventRegistry implements IRxEventRegister {

    /**
     * Keyed by owner, using the owner's equals and hashCode. An entry appears on the owner's first
     * addDisposable and is removed in unRegisterRxEvent.
     */
    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap();

    protected RxEventRegistry() {
    }

    public static RxEventRegistry getInstance() {
        return RxEventRegistry.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static RxEventRegistry instance = new RxEventRegistry();
    }

    @Override
    public void registerRxEvent(final Object owner) {
        // The owner must be a LiveSellerVb.ProductSearchObserver, and args[0] a ChannelDetail.
        // Otherwise the casts throw ClassCastException when a matching event arrives, not here.
        registerEvent(owner, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((LiveSellerVb.ProductSearchObserver) owner).onChannelReady((ChannelDetail) event.args[0]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables != null) {
            for (Disposable dis : disposables) {
                // Null or already disposed entries are skipped, so unregistering twice, or after a
                // stream ended, does no harm.
                if (dis == null || dis.isDisposed()) {
                    continue;
                }

                dis.dispose();
            }
            disposables.clear();
        }
        disposablesByOwner.remove(owner);
    }

    protected void registerEvent(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        addDisposable(owner, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // The long tag is boxed to a Long, so an event matches only if its tag is
                        // also a Long of the same value; an Integer holding the same number fails
                        // equals.
                        return rxEvent.tag.equals(tag);
                    }
                }).observeOn(scheduler), onNext));
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        // The first subscription for an owner creates its list; later ones append to it.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByOwner.put(owner, disposables);
        }

        disposables.add(disposable);
    }
}
