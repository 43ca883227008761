/*
 * Forwards thirteen kinds of tagged mic and channel events from RxEventCenter to a
 * MicInfoPresenter, delivering each on the Android main thread. registerRxEvent opens one filtered
 * subscription per tag through subscribeEvent, which keeps only events whose tag equals the given
 * Long and then switches to the scheduler passed in. addDisposable files each Disposable under the
 * target in the subscriptions map. unRegisterRxEvent disposes all of them for that same object.
 * Each onEvent casts target and the event's args by position, so whoever posts a tag must use the
 * argument order and types that the matching presenter method expects.
 */
package com.yy.onepiece.watchlive.component.mic;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.mic.MicInfo;
import com.cynelix.core.channel.mic.MicMode;
import com.cynelix.core.consts.CoreError;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.event.RxEvent;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MicEventRegister implements IRxEventRegister {
    /**
     * Maps each target to its Disposables; after one registerRxEvent call, the target's list holds
     * thirteen entries, one per tag.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected MicEventRegister() {
    }

    public static MicEventRegister getInstance() {
        // SingletonHolder is loaded on the first call, so the instance is created lazily and only
        // once.
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {

        // Every subscription below casts target to MicInfoPresenter, so registering any other type
        // fails on the first matching event; for this tag, args[0] must be a MicInfo.
        subscribeEvent(target, Long.valueOf(-979907136L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onChannelInfoChanged((MicInfo) rxEvent.args[0]);
            }

        });

        // Two args, an Integer and then a MicInfo, passed to onMicTimeChanged in that order.
        subscribeEvent(target, Long.valueOf(1380242511L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onMicTimeChanged((Integer) rxEvent.args[0], (MicInfo) rxEvent.args[1]);
            }

        });

        // Three args: the first two must both be MicMode and the third a MicInfo.
        subscribeEvent(target, Long.valueOf(564924747L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onMicModeChanged((MicMode) rxEvent.args[0], (MicMode) rxEvent.args[1], (MicInfo) rxEvent.args[2]);
            }

        });

        // Two args, Boolean then Long; as in the other subscriptions, args beyond those read here
        // are ignored.
        subscribeEvent(target, Long.valueOf(-1935515939L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onMicOpenStateChanged((Boolean) rxEvent.args[0], (Long) rxEvent.args[1]);
            }

        });

        // Boolean, Long and MicInfo: the same first two types as the previous tag, plus a MicInfo.
        subscribeEvent(target, Long.valueOf(-1974136068L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onMicStateChanged((Boolean) rxEvent.args[0], (Long) rxEvent.args[1], (MicInfo) rxEvent.args[2]);
            }

        });

        // Long comes first and Boolean second, the reverse of the two tags above, so posts with
        // this tag must follow this order or the casts fail.
        subscribeEvent(target, Long.valueOf(590136261L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onMicSpeakerChanged((Long) rxEvent.args[0], (Boolean) rxEvent.args[1], (MicInfo) rxEvent.args[2]);
            }

        });

        // args[0] must be a ChannelDetail.
        subscribeEvent(target, Long.valueOf(1170586431L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onChannelDetailChanged((ChannelDetail) rxEvent.args[0]);
            }
        });

        // Five args: two raw Lists, a Boolean, a CoreError and a String. The Lists are cast
        // without element types, so their contents are not checked here.
        subscribeEvent(target, Long.valueOf(-1021559757L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onUserInfoUpdated((List) rxEvent.args[0], (List) rxEvent.args[1], (Boolean) rxEvent.args[2], (CoreError) rxEvent.args[3], (String) rxEvent.args[4]);
            }

        });

        // Integer, Long and a raw Map, in that order.
        subscribeEvent(target, Long.valueOf(-1782932712L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onAttentionRelationChanged((Integer) rxEvent.args[0], (Long) rxEvent.args[1], (Map) rxEvent.args[2]);
            }

        });

        // Boolean then Long, the same layout as the next tag; only the tag and the presenter
        // method called differ.
        subscribeEvent(target, Long.valueOf(-1758620730L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onSubscribed((Boolean) rxEvent.args[0], (Long) (rxEvent.args[1]));
            }

        });

        subscribeEvent(target, Long.valueOf(1517989439L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onUnsubscribed((Boolean) rxEvent.args[0], (Long) (rxEvent.args[1]));
            }

        });

        // Only args[0], a Boolean, is read.
        subscribeEvent(target, Long.valueOf(-1255378134L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onMicOpenResult((Boolean) rxEvent.args[0]);
            }

        });

        // No args are read, so an event with this tag needs only the matching tag.
        subscribeEvent(target, Long.valueOf(1982347586L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                onEvent(rxEvent);
            }

            public void onEvent(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                ((MicInfoPresenter) target).onMobileLiveChanged();
            }

        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Takes the target's whole list, so one call undoes all thirteen subscriptions; an unknown
        // target finds nothing and the remove below has no effect.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Disposables that are already disposed are left alone.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(target);
    }

    // 只接收 tag 匹配的事件，并在 threadChanger 上回调
    protected void subscribeEvent(Object target, Object tag, Scheduler threadChanger, Consumer<RxEvent> rxObserver) {
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                return matchTag(rxEvent);
            }

            public boolean matchTag(@io.reactivex.annotations.NonNull RxEvent rxEvent) throws Exception {
                // The stored tag is a Long, and this uses the event tag's own equals. An event
                // tagged with an Integer of the same number therefore does not match, since
                // Integer.equals accepts only Integer.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(threadChanger), rxObserver);
        addDisposable(target, disposable);
    }


    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            // Created on the target's first subscription; the remaining calls from registerRxEvent
            // append to this same list.
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }

    private static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded by getInstance.
         */
        private static MicEventRegister instance = new MicEventRegister();
    }
}
