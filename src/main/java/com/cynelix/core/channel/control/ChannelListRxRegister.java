package com.cynelix.core.channel.control;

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

/**
 * Dispatches channel-change, permission and channel-left events to an OfficeRoomPlayRoleControl.
 */
public class ChannelListRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected ChannelListRxRegister() {
    }

    public static ChannelListRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static ChannelListRxRegister INSTANCE = new ChannelListRxRegister();
    }

    @Override
    public void registerRxEvent(Object target) {
        subscribeEvent(target, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            // args[0] must be a ChannelDetail. The other registers send this tag to
            // onAnchorChanged and onChannelJoined.
            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((OfficeRoomPlayRoleControl)target).onChannelChanged(((ChannelDetail) rxEvent.args[0]));
            }
        });

        subscribeEvent(target, 1356443562L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            // args[0] is cast to a raw List, so element types are not checked here. A wrong
            // element type fails only where the handler reads it.
            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((OfficeRoomPlayRoleControl)target).onPermissionsLoaded(((List) rxEvent.args[0]));
            }
        });

        subscribeEvent(target, -622003046L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            // This tag also reaches onChannelReset in ChannelAnchorRxRegister and onChannelLeft in
            // ChannelOwnerRxRegister.
            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
                ((OfficeRoomPlayRoleControl)target).onChannelLeft(((ChannelDetail) rxEvent.args[0]));
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // The consumer is wrapped by RxUtils.subscribe, and the returned Disposable is filed under
        // the target for unRegisterRxEvent.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {

                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return matchesEvent(rxEvent);
                    }

                    public boolean matchesEvent(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(tag);
                    }
                })
                .a(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        // The first subscription for a target creates its list, and later ones append to it in
        // registration order.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
