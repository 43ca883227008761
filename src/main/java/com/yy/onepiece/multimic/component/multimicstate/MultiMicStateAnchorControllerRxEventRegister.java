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
 * Subscribes a {@link MultiMicStateAnchorController} to the events of its {@code @Observe} and {@code @BusEvent} methods.
 */
public class MultiMicStateAnchorControllerRxEventRegister extends MultiMicStatePresenterRxEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected MultiMicStateAnchorControllerRxEventRegister() {
    }

    public static MultiMicStateAnchorControllerRxEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static MultiMicStateAnchorControllerRxEventRegister instance = new MultiMicStateAnchorControllerRxEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        super.registerRxEvent(target);
        // IChannelMicNotify.onMicDrag
        subscribeEvent(target, 302996797L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateAnchorController) target).onMicDragged((long) rxEvent.args[0], (long) rxEvent.args[1], (com.cynelix.core.channel.mic.MicInfo) rxEvent.args[2]);
            }
        });
        // IVoiceMultiMicClient.userAgreeMultiMicNotify
        subscribeEvent(target, 1224090736L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateAnchorController) target).onUserAgreeMultiMic((long) rxEvent.args[0], (boolean) rxEvent.args[1], (boolean) rxEvent.args[2]);
            }
        });
        // IVoiceMultiMicClient.onBroadcastApplyFullReceived
        subscribeEvent(target, 1152280343L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateAnchorController) target).onApplyListFull();
            }
        });
        // IVoiceMultiMicClient.onEndLink
        subscribeEvent(target, -1592833984L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateAnchorController) target).onMultiMicEnded((long) rxEvent.args[0]);
            }
        });
        // IChannelMicNotify.onMicOperateFailed
        subscribeEvent(target, 908424228L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateAnchorController) target).onMicOperateFailed((int) rxEvent.args[0], (int) rxEvent.args[1], (com.cynelix.core.channel.mic.MicInfo) rxEvent.args[2]);
            }
        });
        // IVoiceMultiMicClient.onCurrentVoiceMultiMicUserInfoChange
        subscribeEvent(target, -1045419926L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateAnchorController) target).onRefreshRequested();
            }
        });
        // IVoiceMultiMicClient.sellerWaitForLinkTimeout
        subscribeEvent(target, 161480745L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateAnchorController) target).onWaitingChanged((com.cynelix.core.multimic.voice.MultiMicUserInfo) rxEvent.args[0], (int) rxEvent.args[1]);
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
