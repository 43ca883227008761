/*
 * Routes tagged RxEvents from the shared RxEventCenter stream to a ChannelTopInfoFragment, one
 * subscription per handler. registerRxEvent calls subscribeEvent once for each of six numeric
 * tags. Each subscription keeps only events with its tag, moves delivery to the Android main
 * thread and unpacks the event's args array into a typed call on the fragment. Every resulting
 * Disposable is stored in disposableMap under the target, so unRegisterRxEvent can dispose the
 * whole set at once.
 */
package com.yy.onepiece.watchlive.component.fragments;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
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

public class ChannelTopInfoEventRegister implements IRxEventRegister {
	/**
	 * Maps each registered target to the Disposables created for it. Keys compare by the target's
	 * equals and hashCode, and ConcurrentHashMap rejects a null target with a
	 * NullPointerException.
	 */
	protected Map<Object, List<Disposable>> disposableMap = new ConcurrentHashMap();

	protected ChannelTopInfoEventRegister() {

	}

	public static ChannelTopInfoEventRegister getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * The target must be a ChannelTopInfoFragment, but the cast runs inside each consumer, so a
	 * target of the wrong type fails only when a matching event arrives. Calling this twice for
	 * one target adds a second set of subscriptions to the same list, and each event is then
	 * handled twice.
	 */
	@Override
	public void registerRxEvent(final Object target) {
		// The args array is read by position; this tag expects a Long in args[0], and a null there
		// fails when it is unboxed.
		subscribeEvent(target, Long.valueOf(-779138091L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {

				((ChannelTopInfoFragment) target).onAnchorChanged(
						((Long) event.args[0]).longValue());
			}
		});

		// Expects four args in the order Long, UserInfo, Boolean, CoreError; the Long and Boolean
		// slots are unboxed, so they must not be null.
		subscribeEvent(target, Long.valueOf(-556239177L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {

				((ChannelTopInfoFragment) target).onUserInfoLoaded(
						((Long) event.args[0]).longValue(),
						(UserInfo) event.args[1],
						((Boolean) event.args[2]).booleanValue(),
						(CoreError) event.args[3]);
			}
		});

		subscribeEvent(target, Long.valueOf(1104228840L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {

				((ChannelTopInfoFragment) target).onQueryHasSubscribed(
						((Boolean) event.args[0]).booleanValue(),
						((Long) event.args[1]).longValue());
			}
		});

		subscribeEvent(target, Long.valueOf(-1758620730L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {

				((ChannelTopInfoFragment) target).onSubscribe(
						((Boolean) event.args[0]).booleanValue(),
						((Long) event.args[1]).longValue());
			}
		});

		subscribeEvent(target, Long.valueOf(1517989439L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {

				((ChannelTopInfoFragment) target).onUnsubscribe(
						((Boolean) event.args[0]).booleanValue(),
						((Long) event.args[1]).longValue());
			}
		});

		// Expects a Long and then a String; the String cast lets a null through to onOrderNotify.
		subscribeEvent(target, Long.valueOf(-1002732678L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {

				((ChannelTopInfoFragment) target).onOrderNotify(
						((Long) event.args[0]).longValue(),
						(String) event.args[1]);
			}
		});
	}

	/**
	 * Disposes every live subscription for the target, empties its list and drops the map entry. A
	 * target that was never registered finds no list, and the remove does nothing.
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

		// The filter runs before observeOn, so only matching events are handed to the scheduler.
		// The tag is a boxed Long, and Long.equals matches only another Long of the same value: an
		// event tagged with an Integer of the same number would not pass.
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
	 * Creates the target's list on first use. Iteration over a CopyOnWriteArrayList works on a
	 * snapshot, so an add during unRegisterRxEvent's loop does not throw
	 * ConcurrentModificationException.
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
	 * The holder class loads on the first getInstance call, so the single instance is created
	 * lazily, and JVM class initialisation runs that creation once.
	 */
	private static class SingletonHolder {
		private static ChannelTopInfoEventRegister instance = new ChannelTopInfoEventRegister();
	}
}
