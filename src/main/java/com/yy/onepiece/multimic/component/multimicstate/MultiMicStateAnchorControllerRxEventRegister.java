package com.yy.onepiece.multimic.component.multimicstate;

import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * Subscribes a {@link MultiMicStateAnchorController} to the events of its {@code @Observe} and {@code @BusEvent} methods.
 */
public class MultiMicStateAnchorControllerRxEventRegister extends MultiMicStatePresenterRxEventRegister implements IRxEventRegister {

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
}
