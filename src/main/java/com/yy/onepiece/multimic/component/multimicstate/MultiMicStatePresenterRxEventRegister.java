package com.yy.onepiece.multimic.component.multimicstate;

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

/**
 * Subscribes a {@link MultiMicStatePresenter} to the events of its {@code @Observe} and {@code @BusEvent} methods.
 */
public class MultiMicStatePresenterRxEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected MultiMicStatePresenterRxEventRegister() {
    }

    public static MultiMicStatePresenterRxEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static MultiMicStatePresenterRxEventRegister instance = new MultiMicStatePresenterRxEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // IChannelMicNotify.onMicSpeakerChanged
        subscribeEvent(target, 590136261L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStatePresenter) target).onMicSpeakerChanged((long) rxEvent.args[0], (boolean) rxEvent.args[1], (com.cynelix.core.channel.mic.MicInfo) rxEvent.args[2]);
            }
        });
        // IVoiceMultiMicClient.onBroadcastUserApplyRsp
        subscribeEvent(target, 600484435L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStatePresenter) target).showApplyEntry();
            }
        });
        // IVoiceMultiMicClient.onBroadcastApplyRefreshReceived
        subscribeEvent(target, -1993475470L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStatePresenter) target).onMultiMicListUpdated((int) rxEvent.args[0], (String) rxEvent.args[1], (java.util.List<com.cynelix.core.multimic.voice.MultiMicUserInfo>) rxEvent.args[2]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = subscriptions.remove(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent event) throws Exception {
                return event.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
