/*
 * Connects a WebViewControllerImpl owner to app events. registerRxEvent makes eleven subscriptions
 * by event class on the "Default" RxBus and two by numeric tag on RxEventCenter, each delivered on
 * the Android main thread and forwarded to one handler method of the owner. Every resulting
 * Disposable is filed under the owner in disposablesByOwner through addDisposable, and
 * unRegisterRxEvent disposes and forgets them all. Callers must pair the two calls per owner:
 * registering twice without unregistering doubles every subscription, so each event reaches its
 * handler twice.
 */
package com.yy.onepiece.web.action;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.webaction.event.JsCallbackDispatch;
import com.cynelix.core.webaction.event.JsCallbackRegistration;
import com.cynelix.core.webaction.event.JsCallbackRemoval;
import com.cynelix.core.webaction.event.JsCallbackRequest;
import com.cynelix.core.webaction.event.JsCallbackResponse;
import com.cynelix.core.webaction.event.KeyValueEvent;
import com.cynelix.core.webaction.event.TextEvent;
import com.cynelix.core.webaction.event.TitledContentEvent;
import com.cynelix.core.webaction.event.ShowActEvent;
import com.cynelix.core.webaction.event.ActMsgEvent;
import com.cynelix.core.webaction.event.JsCallEvent;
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

public class WebActionEventRegister implements IRxEventRegister {

    /**
     * Holder class idiom: the JVM creates the single instance the first time getInstance touches
     * InstanceHolder, and class initialization runs that creation once even with concurrent
     * callers.
     */
    private static class InstanceHolder {
        private static WebActionEventRegister instance = new WebActionEventRegister();
    }

    public static WebActionEventRegister getInstance() {
        return WebActionEventRegister.InstanceHolder.instance;
    }

    /**
     * Subscriptions per owner, keyed by the owner's equals and hashCode; a ConcurrentHashMap so
     * lookups and removals from different threads don't corrupt the map. Entries live until
     * unRegisterRxEvent removes them.
     */
    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<Object, List<Disposable>>();

    /**
     * Protected rather than private, so subclasses can be created, but getInstance only ever
     * returns the holder's instance.
     */
    protected WebActionEventRegister() {
    }

    @Override
    public void registerRxEvent(final Object owner) {
        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(JsCallbackResponse.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<JsCallbackResponse>() {
            // The event class alone picks the handler: a JsCallbackResponse posted anywhere on the
            // "Default" bus reaches handleSetLayoutEvent, so repointing a handler means changing
            // the pairing here.
            @Override
            public void accept(@NonNull JsCallbackResponse event) throws Exception {
                ((WebViewControllerImpl)owner).handleSetLayoutEvent(event);
            }
        }));

        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(JsCallbackDispatch.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<JsCallbackDispatch>() {
            @Override
            public void accept(@NonNull JsCallbackDispatch event) throws Exception {
                ((WebViewControllerImpl)owner).handleShowActEvent(event);
            }
        }));
        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(JsCallbackRegistration.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<JsCallbackRegistration>() {
            @Override
            public void accept(@NonNull JsCallbackRegistration event) throws Exception {
                ((WebViewControllerImpl)owner).handleSetWebViewHeight(event);
            }
        }));
        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(JsCallbackRemoval.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<JsCallbackRemoval>() {
            @Override
            public void accept(@NonNull JsCallbackRemoval event) throws Exception {
                ((WebViewControllerImpl)owner).handleSetWebViewWidth(event);
            }
        }));
        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(ShowActEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<ShowActEvent>() {
            @Override
            public void accept(@NonNull ShowActEvent event) throws Exception {
                ((WebViewControllerImpl)owner).handleStartWebEvent(event);
            }
        }));
        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(KeyValueEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<KeyValueEvent>() {
            @Override
            public void accept(@NonNull KeyValueEvent event) throws Exception {
                ((WebViewControllerImpl)owner).handleNotifyActDataEvent(event);
            }
        }));

        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(TextEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<TextEvent>() {
            @Override
            public void accept(@NonNull TextEvent event) throws Exception {
                ((WebViewControllerImpl)owner).handleCloseEvent(event);
            }
        }));

        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(TitledContentEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<TitledContentEvent>() {
            @Override
            public void accept(@NonNull TitledContentEvent event) throws Exception {
                ((WebViewControllerImpl)owner).handleUpdateCompetitionEvent(event);
            }
        }));

        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(ActMsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<ActMsgEvent>() {
            @Override
            public void accept(@NonNull ActMsgEvent event) throws Exception {
                ((WebViewControllerImpl)owner).handleRefreshActEvent(event);
            }
        }));

        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(JsCallEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<JsCallEvent>() {
            @Override
            public void accept(@NonNull JsCallEvent event) throws Exception {
                ((WebViewControllerImpl)owner).handleNewWebEvent(event);
            }
        }));

        // Tagged events go through subscribeEvent instead of RxBus; the consumer expects args[0]
        // to be a ChannelDetail, and an event with this tag carrying another type in that slot
        // throws when cast.
        subscribeEvent(owner, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WebViewControllerImpl)owner).onChannelJoin((ChannelDetail)event.args[0]);
            }
        });
        // Same contract as the channel-join subscription, with a different tag, routed to
        // onChannelChange.
        subscribeEvent(owner, 989774673L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((WebViewControllerImpl)owner).onChannelChange((ChannelDetail)event.args[0]);
            }
        });
        addDisposable(owner, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(JsCallbackRequest.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<JsCallbackRequest>() {
            @Override
            public void accept(@NonNull JsCallbackRequest event) throws Exception {
                ((WebViewControllerImpl) owner).handlePxLayoutEvent(event);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(Object owner) {
        // Disposes each live subscription of the owner, skipping null or already disposed ones,
        // then empties the list and drops the map entry. For an owner never registered the lookup
        // gives null and only the remove runs, so a second call is harmless.
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // Emptying the list as well as removing it leaves nothing live for any holder of the
            // same list reference.
            disposables.clear();
        }
        disposablesByOwner.remove(owner);
    }

    /**
     * Subscribes to every RxEvent on RxEventCenter and lets through only those whose tag equals
     * the given one. The check calls the event tag's equals, so type matters: a tag passed as
     * Long, like -121267113L above, matches an event tagged with that Long but not one tagged with
     * an Integer of the same value.
     */
    protected void subscribeEvent(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(owner, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), consumer));
    }

    /**
     * Creates the owner's list on first use; a CopyOnWriteArrayList lets unRegisterRxEvent iterate
     * a snapshot while other adds happen, without ConcurrentModificationException.
     */
    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> disposables = disposablesByOwner.get(owner);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            disposablesByOwner.put(owner, disposables);
        }
        disposables.add(disposable);
    }
}
