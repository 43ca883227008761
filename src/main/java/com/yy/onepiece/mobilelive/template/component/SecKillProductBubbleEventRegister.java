/*
 * Connects one SecKillProductBubbleComponent to RxEventCenter. registerRxEvent opens five
 * subscriptions, each filtered to one numeric tag and moved to the Android main thread. Each one
 * casts args[0] to a fixed type and forwards it to one handler on the target. Every Disposable is
 * appended to the target's list in disposablesByTarget, which unRegisterRxEvent disposes and
 * removes.
 */
package com.yy.onepiece.mobilelive.template.component;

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

@SuppressWarnings("all")
public class SecKillProductBubbleEventRegister implements IRxEventRegister {

    /**
     * Shared by every target registered on the singleton; entries for different targets stay apart
     * because each list is keyed by its own target object.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected SecKillProductBubbleEventRegister() {

    }
    /**
     * Returns the same object on every call, so every component shares one disposablesByTarget.
     */
    public static SecKillProductBubbleEventRegister getInstance() {
        return SingletonHolder.instance;
    }
    private static class SingletonHolder {
        private static SecKillProductBubbleEventRegister instance = new SecKillProductBubbleEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        {
            // Each handler here reads only args[0]; extra args are ignored, but an empty args
            // array throws ArrayIndexOutOfBoundsException in accept.
            subscribe(target, -1330455998L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((SecKillProductBubbleComponent)target).onEntProtocol(
						(com.cynelix.core.yyp.base.IEntProtocol)event.args[0]);

                }
            });

            // onOfficialChannelChanged and onOtherChannelChanged both take one Long and differ
            // only by tag, so swapping the two literals would swap which handler sees which event.
            subscribe(target, -779138091L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((SecKillProductBubbleComponent)target).onOfficialChannelChanged(
						(java.lang.Long)event.args[0]);

                }
            });

            subscribe(target, 2038036411L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((SecKillProductBubbleComponent)target).onOtherChannelChanged(
						(java.lang.Long)event.args[0]);

                }
            });

            subscribe(target, -1656946578L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((SecKillProductBubbleComponent)target).onSvcConnectState(
						(com.cynelix.core.yyp.base.IEntClient.SvcConnectState)event.args[0]);

                }
            });

            subscribe(target, 1393243567L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((SecKillProductBubbleComponent)target).onXiaoerStateChanged(
						(com.cynelix.core.assistant.bean.AssistantRelateInfo)event.args[0]);

                }
            });

        }
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // After disposal the list is cleared and the key removed, so a second call for the same
        // target finds nothing and does no work.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable item : disposables) {
                if (item != null && !item.isDisposed()) {
                    item.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    // Delivers only the events carrying the given tag, on the given scheduler.
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Each subscription has its own filter, so an event reaching all five is tag-tested once
        // per subscription; event.tag must be non-null, or equals throws NullPointerException.
        addDisposable(target, RxUtils.bind(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent event) throws Exception {
                return event.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
