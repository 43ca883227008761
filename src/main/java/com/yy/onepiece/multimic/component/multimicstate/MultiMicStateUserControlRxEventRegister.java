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
 * Subscribes a {@link MultiMicStateUserControl} to the events of its {@code @Observe} methods.
 */
public class MultiMicStateUserControlRxEventRegister extends MultiMicStatePresenterRxEventRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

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
