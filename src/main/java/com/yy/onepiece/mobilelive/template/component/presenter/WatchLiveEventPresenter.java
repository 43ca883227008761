/*
 * Wires a registered WatchLiveTopBasicInfoPresenter to network changes, shown-height states and
 * many tagged RxEvents, all delivered on the Android main thread. Two subscriptions come straight
 * from the RxBus "Default" channel, filtered by class. The rest go through subscribeEvent, which
 * keeps only events whose tag equals the given Long. Every Disposable is stored under the target
 * by addDisposable, and unRegisterRxEvent disposes and forgets them all at once, so register and
 * unregister must be called with the same target object. The tagged handlers take arguments from
 * event.args by position and cast them to fixed types.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.mic.MicInfo;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.util.NetworkUtils;
import com.yy.onepiece.watchlive.component.event.ShownHeightState;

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

public class WatchLiveEventPresenter implements IRxEventRegister {
    /**
     * Maps each target to its subscriptions; one registerRxEvent call adds seventeen entries to
     * the target's list.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    /**
     * disable constructor
     */
    protected WatchLiveEventPresenter() {
    }

    /**
     * Holder-class idiom: the instance is created when getInstance is first called and reused
     * after that.
     */
    public static WatchLiveEventPresenter getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static WatchLiveEventPresenter instance = new WatchLiveEventPresenter();
    }

    /**
     * 注册RxBus事件响应方法
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public void registerRxEvent(final Object target) {
        // ofType keeps only NetworkChangeEvent items from the shared channel, so other objects
        // posted there never reach this handler.
        addDisposable(target, RxUtils.subscribe(RxBus.getChannel("Default")
                .ofType(NetworkUtils.NetworkChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<NetworkUtils.NetworkChangeEvent>() {
            @Override
            public void accept(@NonNull NetworkUtils.NetworkChangeEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull NetworkUtils.NetworkChangeEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onNetworkChanged(event);
            }
        }));

        // The event's args are ignored here, and only the tag decides whether onBigFansNotify
        // runs.
        subscribeEvent(target, Long.valueOf(-994218779L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onBigFansNotify();
            }
        });

        // As with the previous tag, the args are unused and the event only triggers
        // onDeductRateNotify.
        subscribeEvent(target, Long.valueOf(291357735L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onDeductRateNotify();
            }
        });

        // args[0] must be a boxed Integer; a null or a Long in that slot throws when unboxed.
        subscribeEvent(target, Long.valueOf(136471730L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onOnlineCountChanged((int) event.args[0]);
            }
        });

        // LiveRoomEventPresenter uses this tag too, so one event can drive both a
        // SendBatchOrderPopupPresenter and this target.
        subscribeEvent(target, Long.valueOf(-556239177L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onUserInfoResponse((long) event.args[0], (UserInfo) event.args[1], (boolean) event.args[2], (CoreError) event.args[3]);
            }
        });

        // Two longs followed by a MicInfo. The long casts need Long values, not Integer.
        subscribeEvent(target, Long.valueOf(302996797L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onMicInfoChanged((long) event.args[0], (long) event.args[1], (MicInfo) event.args[2]);
            }
        });

        // A single long goes to onAnchorUidChanged, and a null in args[0] throws on unboxing.
        subscribeEvent(target, Long.valueOf(-779138091L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onAnchorUidChanged((long) event.args[0]);
            }
        });

        // This tag and the next both carry a ChannelDetail in args[0] but call different handlers,
        // so which one runs depends only on the tag.
        subscribeEvent(target, Long.valueOf(-121267113L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onChannelInfoChanged((ChannelDetail) event.args[0]);
            }
        });

        // This second ChannelDetail tag is routed to onChannelInfoUpdated.
        subscribeEvent(target, Long.valueOf(1170586431L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onChannelInfoUpdated((ChannelDetail) event.args[0]);
            }
        });

        // Like the network subscription, this bypasses tags and takes ShownHeightState objects
        // from the Default channel by class.
        addDisposable(target, RxUtils.subscribe(RxBus.getChannel("Default")
                .ofType(ShownHeightState.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<ShownHeightState>() {
            @Override
            public void accept(@NonNull ShownHeightState arg) throws Exception {
                onState(arg);
            }

            public void onState(@NonNull ShownHeightState state) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onShownHeightChanged(state);
            }
        }));

        // This tag only signals: no args are read.
        subscribeEvent(target, Long.valueOf(-428424155L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onLunmaiHint();
            }
        });

        // A single String in args[0]. The cast accepts null, which is passed on as is.
        subscribeEvent(target, Long.valueOf(1216761845L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onLunmaiTips((String) event.args[0]);
            }
        });


        // Two longs, a boolean and a raw List, in that order; the list's element type is not
        // checked here.
        subscribeEvent(target, Long.valueOf(1720611703L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onYypUserListChanged((long) event.args[0], (long) event.args[1], (boolean) event.args[2], (List) event.args[3]);
            }
        });

        // This tag and the next two all pass a boolean then a long, but each maps to its own
        // handler: onSubscribeChanged, onSubscribed or onUnsubscribed.
        subscribeEvent(target, Long.valueOf(1104228840L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onSubscribeChanged((boolean) event.args[0], (long) event.args[1]);
            }
        });

        subscribeEvent(target, Long.valueOf(-1758620730L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onSubscribed((boolean) event.args[0], (long) event.args[1]);
            }
        });

        subscribeEvent(target, Long.valueOf(1517989439L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onUnsubscribed((boolean) event.args[0], (long) event.args[1]);
            }
        });

        // This is the last subscription, so the target's list holds seventeen disposables once
        // registerRxEvent returns.
        subscribeEvent(target, Long.valueOf(2126982980L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent arg) throws Exception {
                onEvent(arg);
            }

            public void onEvent(@NonNull RxEvent event) throws Exception {
                ((WatchLiveTopBasicInfoPresenter) target).onRankChanged((long) event.args[0], (String) event.args[1]);
            }
        });
    }


    @Override
    public void unRegisterRxEvent(Object target) {
        // A target with no entry gets null and skips straight to the removal, which then does
        // nothing.
        List<Disposable> list = disposables.get(target);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    // Disposing stops delivery from both the RxBus channel and the tagged streams,
                    // since all seventeen subscriptions live in this one list.
                    disposable.dispose();
                }
            }
            list.clear();
        }
        // Dropping the entry releases the map's reference to the target object itself.
        disposables.remove(target);
    }

    /**
     * 注册RxBus事件响应方法
     */
    @SuppressWarnings({"unchecked"})
    protected void subscribeEvent(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Filtering comes before observeOn, so only matching events are switched onto the
        // scheduler.
        addDisposable(target, RxUtils.subscribe(
                RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent arg) throws Exception {
                                return matches(arg);
                            }

                            public boolean matches(@NonNull RxEvent event) throws Exception {
                                // equals is called on the event's tag, so that tag must be
                                // non-null and of a class that treats an equal Long as equal, as
                                // Long itself does. An Integer with the same value never matches.
                                return event.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler),
                consumer));

    }


    /**
     * 添加订阅者
     */
    protected void addDisposable(Object target, Disposable disposable) {
        // Creates the target's list on first use. Registering the same target again appends a
        // second set of seventeen subscriptions, so every handler would fire twice per event.
        List<Disposable> list = disposables.get(target);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(target, list);
        }

        list.add(disposable);
    }

}
