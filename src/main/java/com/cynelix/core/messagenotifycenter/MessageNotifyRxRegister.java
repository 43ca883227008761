package com.cynelix.core.messagenotifycenter;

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
 * Keeps each target's subscriptions so that unRegisterRxEvent can dispose all of them.
 */
public class MessageNotifyRxRegister implements IRxEventRegister {
    protected Map<Object, List<Disposable>> listenersByTarget;

    protected MessageNotifyRxRegister() {
        this.listenersByTarget = new ConcurrentHashMap();
    }

    public static MessageNotifyRxRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Only the DB query result tag is subscribed and delivered on the main thread; target must
        // be a MessageNotifyCenterCore.
        this.subscribeEvent(target, Long.valueOf(1941798914L), AndroidSchedulers.mainThread(), new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                this.handleEvent((RxEvent) o);
            }

            // The argument order matches MessageNotifyCenterDbNotifier.onQueryMsgByClassifyId:
            // list first, then tag string.
            public void handleEvent(@NonNull RxEvent event) throws Exception {
                ((MessageNotifyCenterCore) target).onMsgListQueried((List) event.args[0], (String) event.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Unregistering a target that was never registered does nothing.
        List<Disposable> disposables = this.listenersByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            disposables.clear();
        }

        this.listenersByTarget.remove(target);
    }

    /**
     * Every event from the center is filtered by tag here, and the subscription is kept under
     * target for later disposal.
     */
    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        this.addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate() {
            @Override
            public boolean test(@NonNull Object o) throws Exception {
                return this.matches((RxEvent) o);
            }

            public boolean matches(@NonNull RxEvent event) throws Exception {
                // Tags are boxed Longs, so equals is required; reference comparison would miss
                // equal values.
                return event.tag.equals(tag);
            }
        }).a(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = this.listenersByTarget.get(target);
        if (disposables == null) {
            // Copy-on-write lets disposal iterate safely even if a registration adds at the same
            // time.
            disposables = new CopyOnWriteArrayList<>();
            this.listenersByTarget.put(target, disposables);
        }

        disposables.add(disposable);
    }

    private static class SingletonHolder {
        private static MessageNotifyRxRegister instance = new MessageNotifyRxRegister();
    }
}
