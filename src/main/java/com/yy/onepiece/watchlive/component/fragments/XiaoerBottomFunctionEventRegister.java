/*
 * Passes the unread count carried by one tagged RxEvent to a XiaoerBottomBasicFounctionFragment.
 * registerRxEvent makes a single subscription through subscribeEvent, which filters the
 * RxEventCenter stream by tag and switches to the Android main thread. The Disposable is kept per
 * target in disposableMap until unRegisterRxEvent disposes it.
 */
package com.yy.onepiece.watchlive.component.fragments;

import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.RxUtils;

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

public class XiaoerBottomFunctionEventRegister implements IRxEventRegister {
	protected Map<Object, List<Disposable>> disposableMap = new ConcurrentHashMap();

	protected XiaoerBottomFunctionEventRegister() {

	}

	public static XiaoerBottomFunctionEventRegister getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void registerRxEvent(final Object target) {
		// args[0] must be an Integer: a Long in that slot throws ClassCastException, and a null
		// fails on unboxing. The target cast also runs only when an event arrives.
		subscribeEvent(target, Long.valueOf(-1942906772L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {

				((XiaoerBottomBasicFounctionFragment) target).onUnreadCountChanged(
						((Integer) event.args[0]).intValue());
			}
		});
	}

	/**
	 * Disposes the target's subscription and removes its entry; calling it again finds no list and
	 * does nothing.
	 */
	@Override
	public void unRegisterRxEvent(Object target) {
		List<Disposable> disposableList = disposableMap.get(target);
		if (disposableList != null) {
			for (Disposable disposable : disposableList) {
				if (disposable != null && !disposable.isDisposed()) {
					disposable.dispose();
				}
			}
			disposableList.clear();
		}
		disposableMap.remove(target);
	}

	// Subscribes the consumer to the events whose tag equals the given key.
	protected void subscribeEvent(final Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {

		// Matching uses Long.equals on the boxed tag, so an event must carry a Long with the same
		// value; the filter runs before observeOn, so only matching events reach the main thread.
		addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(
				new Predicate<RxEvent>() {
					@Override
					public boolean test(@NonNull RxEvent rxEvent) throws Exception {

						return rxEvent.tag.equals(tag);
					}
				}
		).observeOn(scheduler), consumer));
	}

	/**
	 * Creates the target's list on first use, so repeated registrations append to it.
	 */
	protected void addDisposable(Object target, Disposable disposable) {
		List<Disposable> disposableList = disposableMap.get(target);
		if (disposableList == null) {
			disposableList = new CopyOnWriteArrayList();
			disposableMap.put(target, disposableList);
		}
		disposableList.add(disposable);
	}

	/**
	 * The holder class loads on the first getInstance call, giving one lazily created instance
	 * whose creation JVM class initialisation runs once.
	 */
	private static class SingletonHolder {
		private static XiaoerBottomFunctionEventRegister instance = new XiaoerBottomFunctionEventRegister();
	}
}
