/*
 * Routes RxEventCenter events to an AssistantInviteDetailActivity by tag. registerRxEvent makes
 * two subscriptions through subscribeEvent, and each one filters RxEvent objects by one tag value
 * and delivers on the main thread. There the consumer unpacks rxEvent.args into onAssistantMessage
 * or onInviteResult. addDisposable stores each subscription under its target, and
 * unRegisterRxEvent disposes them and forgets the target. The register is one shared instance from
 * getInstance.
 */
package com.yy.onepiece.messagenotifycenter.detail;

import com.cynelix.core.assistant.bean.AssistantMessageConfig;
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

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AssistantInviteRxRegister implements IRxEventRegister {
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap();

    protected AssistantInviteRxRegister() {
    }

    public static AssistantInviteRxRegister getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
		// The tag is boxed as a Long because the filter compares with equals. An event whose tag
		// is a Long of this value matches, while an Integer of the same value would not.
		subscribeEvent(target, Long.valueOf(2055458967L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				((AssistantInviteDetailActivity) target).onAssistantMessage((AssistantMessageConfig) rxEvent.args[0]);
			}
		});

		subscribeEvent(target, Long.valueOf(1805813020L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				((AssistantInviteDetailActivity) target).onInviteResult((int) rxEvent.args[0],
						(String) rxEvent.args[1],(boolean) rxEvent.args[2], (long) rxEvent.args[3], (long) rxEvent.args[4], (Map) rxEvent.args[5]);
			}
		});

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Same teardown as for any target: dispose live subscriptions, then drop the entry, so a
        // second call for the same target does nothing.
        List<Disposable> ds = (List) this.disposables.get(target);
        if (ds != null) {
            Iterator iterator = ds.iterator();

            while (iterator.hasNext()) {
                Disposable d = (Disposable) iterator.next();
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }

            ds.clear();
        }

        this.disposables.remove(target);
    }

    /**
     * Each call builds its own filtered stream from RxEventCenter, so every tag costs one
     * subscription per registered target.
     */
    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
			@Override
			public boolean test(@NonNull RxEvent rxEvent) throws Exception {
				// Every RxEvent passes through this test, so rxEvent.tag must be non-null or
				// equals throws here.
				return rxEvent.tag.equals(tag);
			}
		}).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable d) {
        List<Disposable> ds = (List) this.disposables.get(target);
        if (ds == null) {
            ds = new CopyOnWriteArrayList();
            this.disposables.put(target, ds);
        }

        ((List) ds).add(d);
    }

    private static class SingletonHolder {
        private static AssistantInviteRxRegister instance = new AssistantInviteRxRegister();

    }
}
