package com.yy.onepiece.multimic.component.multimicstate;

import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * Subscribes a {@link MultiMicStateUserControl} to the events of its {@code @Observe} methods.
 */
public class MultiMicStateUserControlRxEventRegister extends MultiMicStatePresenterRxEventRegister implements IRxEventRegister {

    protected MultiMicStateUserControlRxEventRegister() {
    }

    public static MultiMicStateUserControlRxEventRegister getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static MultiMicStateUserControlRxEventRegister instance = new MultiMicStateUserControlRxEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        super.registerRxEvent(target);
        // IMediaLiveCoreNotify.onMicStateNotify
        subscribeEvent(target, 1698914157L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateUserControl) target).onMicStateChanged((boolean) rxEvent.args[0]);
            }
        });
        // IVoiceMultiMicClient.isRequestMultiMic
        subscribeEvent(target, -1859574591L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateUserControl) target).onWaitingStateChanged((boolean) rxEvent.args[0]);
            }
        });
        // IVoiceMultiMicClient.onRequestMultiMicWaiteTime
        subscribeEvent(target, -56681375L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateUserControl) target).onWaitingTimeUpdate((long) rxEvent.args[0]);
            }
        });
        // IChannelMicNotify.onReceiveMultiMicInvite
        subscribeEvent(target, -832078443L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateUserControl) target).onVoiceMicInvite((long) rxEvent.args[0]);
            }
        });
        // IVoiceMultiMicClient.onCurrentVoiceMultiMicUserInfoChange
        subscribeEvent(target, -1045419926L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateUserControl) target).onMultiMicRefresh();
            }
        });
        // IVoiceMultiMicClient.onEndLink
        subscribeEvent(target, -1592833984L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateUserControl) target).onUserMicLeft((long) rxEvent.args[0]);
            }
        });
        // IVoiceMultiMicClient.sellerConfirmBroadCast
        subscribeEvent(target, -34444373L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateUserControl) target).onVoiceMicInviteResult((com.cynelix.core.multimic.voice.LianMaiProtocols.SellerConfirmBroadcastRsp) rxEvent.args[0]);
            }
        });
        // IChannelMicNotify.onVoiceMultiMicResult
        subscribeEvent(target, 1090594875L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MultiMicStateUserControl) target).onUserMicChanged((long) rxEvent.args[0], (boolean) rxEvent.args[1]);
            }
        });
    }
}
