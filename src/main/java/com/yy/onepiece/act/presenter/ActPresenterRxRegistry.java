/*
 * Connects an ActPresenter to two event sources and forwards events to presenter methods on the
 * Android main thread. The first source is the RxEventCenter stream of RxEvent, filtered by tag.
 * The second is the "Default" RxBus channel, filtered by event class. Every subscription's
 * Disposable is kept in a per-subscriber list, so unRegisterRxEvent can dispose all of a
 * subscriber's subscriptions at once. One shared instance, reached through getInstance, holds this
 * map for all subscribers.
 */
package com.yy.onepiece.act.presenter;

import com.cynelix.core.act.position.PositionItem;
import com.cynelix.core.act.position.Positions;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.webaction.event.JsCallbackResponse;
import com.cynelix.core.webaction.event.TextEvent;
import com.cynelix.core.webaction.event.TitledContentEvent;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActPresenterRxRegistry implements IRxEventRegister {
    protected ActPresenterRxRegistry() {}

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation makes that creation happen once even under concurrent calls.
     */
    private static class InstanceHolder {
        private static ActPresenterRxRegistry instance = new ActPresenterRxRegistry();
    }

    public static ActPresenterRxRegistry getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Keyed by the subscriber object, as found by its equals and hashCode; the value holds every
     * Disposable created for that subscriber by registerRxEvent.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object subscriber) {
        // Tags are boxed as Long because subscribe matches with rxEvent.tag.equals, so an event's
        // tag must equal a Long of the same value.
        subscribe(subscriber, Long.valueOf(-121267113L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ActPresenter)subscriber).onJoinChannelSuccess((ChannelDetail)rxEvent.args[0]);
            }
        });
        subscribe(subscriber, Long.valueOf(1626473127L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ActPresenter)subscriber).onAllPositionResponse((ArrayList)rxEvent.args[0]);
            }
        });
        subscribe(subscriber, Long.valueOf(1293567578L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ActPresenter)subscriber).onPositionsBC((Positions)rxEvent.args[0]);
            }
        });
        subscribe(subscriber, Long.valueOf(-175804684L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ActPresenter)subscriber).onOnePositionItemBC((PositionItem)rxEvent.args[0]);
            }
        });
        // RxBus events carry no tag, so ofType selects them by class; any JsCallbackResponse
        // posted on the "Default" channel reaches addNewWebLayout.
        addDisposable(subscriber, RxUtils.subscribe(RxBus.channel("Default").ofType(JsCallbackResponse.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<JsCallbackResponse>() {
            @Override
            public void accept(@NonNull JsCallbackResponse jsCallbackResponse) throws Exception {
                ((ActPresenter)subscriber).addNewWebLayout(jsCallbackResponse);
            }
        }));
        addDisposable(subscriber, RxUtils.subscribe(RxBus.channel("Default").ofType(TextEvent.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<TextEvent>() {
            @Override
            public void accept(@NonNull TextEvent textEvent) throws Exception {
                ((ActPresenter)subscriber).removeWebLayout(textEvent);
            }
        }));

        addDisposable(subscriber, RxUtils.subscribe(RxBus.channel("Default").ofType(TitledContentEvent.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<TitledContentEvent>() {
            @Override
            public void accept(@NonNull TitledContentEvent event) throws Exception {
                ((ActPresenter)subscriber).updateGiftCompetition(event);
            }
        }));
    }

    @Override
    public void unRegisterRxEvent(Object subscriber) {
        // If the subscriber was never registered, the list is null and only the map removal runs.
        List<Disposable> disposables = subscriptions.get(subscriber);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // The list is cleared and its map entry removed, so a later registerRxEvent for the
            // same subscriber starts with a fresh list.
            disposables.clear();
        }
        subscriptions.remove(subscriber);
    }

    /**
     * The tag filter runs before observeOn, so only matching events are handed to the scheduler,
     * and the consumer runs on that scheduler's thread.
     */
    protected void subscribe(Object subscriber, final Object eventType, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(subscriber, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(eventType);
            }
        }).observeOn(scheduler), consumer));
    }

    /**
     * The subscriber's list is created on its first Disposable. A CopyOnWriteArrayList lets
     * unRegisterRxEvent iterate it while additions happen.
     */
    protected void addDisposable(Object subscriber, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(subscriber);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(subscriber, disposables);
        }
        disposables.add(disposable);
    }
}
