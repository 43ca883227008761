/*
 * Routes one tagged RxEvent from RxEventCenter to a ChatWatchLiveFragment as a live-status
 * callback and keeps the Disposable per subscriber. registerRxEvent builds a tag-filtered stream
 * observed on the Android main thread; subscribeEvent and addDisposable record it in the
 * subscriptions map; unRegisterRxEvent disposes every recorded handle and removes the subscriber's
 * entry.
 */
package com.yy.onepiece.im;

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
public class ChatWatchEventRegister implements IRxEventRegister {
	/**
	 * Loaded only on the first getInstance call, so the instance is created lazily by class
	 * initialisation.
	 */
	private static class ChatWatchEventRegisterHolder {
		private static ChatWatchEventRegister instance = new ChatWatchEventRegister();
	}


	public static ChatWatchEventRegister getInstance() {
		return ChatWatchEventRegisterHolder.instance;
	}
	/**
	 * Each subscriber maps to all Disposables created for it; the entry exists only between
	 * register and unregister.
	 */
	protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();
	
	protected ChatWatchEventRegister() {
		
	}


	@Override
	public void registerRxEvent(final Object subscriber) {

		// The event must carry ten args in this order; args[0] and args[9] must be boxed Integer
		// and args[2], args[5], args[6] boxed Long, because casting an Object to a primitive casts
		// to the wrapper first, so an Integer where a long is expected throws ClassCastException.
		subscribeEvent(subscriber, 1339810188L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((ChatWatchLiveFragment)subscriber).onLiveStatusChanged(
						(int) event.args[0], (Boolean) event.args[1], (long) event.args[2], (String) event.args[3], (String) event.args[4], (long) event.args[5], (long) event.args[6], (String) event.args[7], (String) event.args[8], (int) event.args[9]);
			}
		});
	}

	@Override
	public void unRegisterRxEvent(Object o) {
		// Disposing each handle stops delivery; the list is cleared and the key removed so a later
		// register starts from an empty list.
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

	/**
	 * Every event on RxEventCenter passes the filter; equals on a boxed Long only matches a Long
	 * tag, so the same number sent as an Integer is not delivered.
	 */
	protected void subscribeEvent(Object owner, final Object eventTag, Scheduler scheduler, final Consumer<RxEvent> consumer) {
		addDisposable(owner, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
			@Override
			public boolean test(@NonNull RxEvent rxEvent) throws Exception {
				return rxEvent.tag.equals(eventTag);
			}
		}).observeOn(scheduler), consumer));
	}

	/**
	 * Appends rather than replaces, so repeated registration keeps earlier subscriptions alive
	 * until unregister.
	 */
	protected void addDisposable(Object owner, Disposable disposable) {
		List<Disposable> list = subscriptions.get(owner);
		if(list == null) {
			list = new CopyOnWriteArrayList<>();
			subscriptions.put(owner, list);
		}
		list.add(disposable);
	}
}
