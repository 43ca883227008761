/*
 * Routes tagged RxEvents from RxEventCenter to a MessageListFragment and keeps every resulting
 * Disposable per subscriber so they can be disposed together. registerRxEvent opens one
 * tag-filtered subscription delivered on the Android main thread; addDisposable files it in the
 * shared subscriptions map; unRegisterRxEvent disposes and drops that entry. Registering twice
 * stacks two subscriptions, so each event arrives twice until unregister.
 */
package com.yy.onepiece.im;

import com.cynelix.core.assistant.bean.AssistantRelateInfo;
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
 * Subscribes a subscriber to its {@link RxEvent}s when {@link IRxEventRegister#registerRxEvent(Object)}
 * is called and disposes them again in {@link #unRegisterRxEvent(Object)}.
 */
public class AssistantEventRegister implements IRxEventRegister {
	/**
	 * The holder class is initialised only when getInstance first reads it, so the single instance
	 * is created lazily.
	 */
	private static class AssistantEventRegisterHolder {
		private static AssistantEventRegister instance = new AssistantEventRegister();
	}


	public static AssistantEventRegister getInstance() {
		return AssistantEventRegisterHolder.instance;
	}
	/**
	 * Keyed by subscriber object; each value holds every Disposable created for that subscriber.
	 */
	protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();
	
	protected AssistantEventRegister() {
		
	}


	@Override
	public void registerRxEvent(final Object subscriber) {

		// The subscriber must be a MessageListFragment and args[0] an AssistantRelateInfo,
		// otherwise the casts fail when an event arrives rather than at registration.
		subscribeEvent(subscriber, 1393243567L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((MessageListFragment)subscriber).onAssistantNotify((AssistantRelateInfo) event.args[0]);
			}
		});
	}

	@Override
	public void unRegisterRxEvent(Object o) {
		// An owner that was never registered yields null here, and the remove below is then a
		// no-op.
		List<Disposable> list = subscriptions.get(o);
		if(list != null) {
			for (Disposable disposable : list) {
				if(disposable != null && !disposable.isDisposed()) {
					disposable.dispose();
				}
			}

			list.clear();
		}
		subscriptions.remove(o);
	}

	protected void subscribeEvent(Object owner, final Object eventTag, Scheduler scheduler, final Consumer<RxEvent> consumer) {
		addDisposable(owner, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
			@Override
			public boolean test(@NonNull RxEvent rxEvent) throws Exception {
				// Events whose tag differs are dropped, so only matching events reach the
				// consumer.
				return rxEvent.tag.equals(eventTag);
			}
		}).observeOn(scheduler), consumer));
	}

	protected void addDisposable(Object owner, Disposable disposable) {
		List<Disposable> list = subscriptions.get(owner);
		if(list == null) {
			// A CopyOnWriteArrayList lets the dispose loop iterate a snapshot while another thread
			// may still add to the list.
			list = new CopyOnWriteArrayList<>();
			subscriptions.put(owner, list);
		}
		list.add(disposable);
	}
}
