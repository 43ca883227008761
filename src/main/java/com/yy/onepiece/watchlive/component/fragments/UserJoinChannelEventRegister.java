/*
 * Connects a UserJoinChannelComponent to two sources: two numeric tags on the RxEventCenter stream
 * and ScreenBroadcastMessage objects on the "Default" RxBus. registerRxEvent creates all three
 * subscriptions, each delivering on the Android main thread. All three Disposables go into the
 * same per-target list in disposableMap, so one unRegisterRxEvent call ends every subscription.
 * The class is a lazily created singleton.
 */
package com.yy.onepiece.watchlive.component.fragments;

import com.cynelix.core.broadcast.BroadcastProtocol;
import com.yy.common.rx.RxBus;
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

public class UserJoinChannelEventRegister implements IRxEventRegister {
	protected Map<Object, List<Disposable>> disposableMap = new ConcurrentHashMap();

	protected UserJoinChannelEventRegister() {

	}

	public static UserJoinChannelEventRegister getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void registerRxEvent(final Object target) {
		// Expects args in the order Long, String, Map. The Map is a raw, unchecked cast, so its
		// contents are not type-checked here, and a null Long fails on unboxing.
		subscribeEvent(target, Long.valueOf(-1760779566L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {

				((UserJoinChannelComponent) target).handleOnlineUser(
						((Long) event.args[0]).longValue(),
						(String) event.args[1],
						(Map) event.args[2]);
			}
		});

		// Expects one LiveBigFansEnterMessage in args[0].
		subscribeEvent(target, Long.valueOf(1473433466L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {

				((UserJoinChannelComponent) target).handleWelcomeBatch(
						(BroadcastProtocol.LiveBigFansEnterMessage) event.args[0]);
			}
		});

		// This subscription is not filtered by tag; every ScreenBroadcastMessage on the bus
		// reaches onEnterRoom.
		addDisposable(target, RxUtils.subscribe(RxBus.getInstance("Default").toObservable(BroadcastProtocol.ScreenBroadcastMessage.class).
				observeOn(AndroidSchedulers.mainThread()), new Consumer<BroadcastProtocol.ScreenBroadcastMessage>() {
			@Override
			public void accept(@NonNull BroadcastProtocol.ScreenBroadcastMessage screenBroadcastMessage) throws Exception {

				((UserJoinChannelComponent) target).onEnterRoom(screenBroadcastMessage);
			}
		}));
	}

	/**
	 * Disposes the two tagged subscriptions and the broadcast subscription together; targets that
	 * were never registered are a no-op.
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

		// The tag is a boxed Long, and Long.equals needs another Long of the same value, so an
		// event tagged with an Integer of the same number is dropped.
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
	 * The list is created on first use and shared by all three subscriptions of the target.
	 */
	protected void addDisposable(Object target, Disposable disposable) {
		List<Disposable> disposableList = disposableMap.get(target);
		if (disposableList == null) {
			disposableList = new CopyOnWriteArrayList();
			disposableMap.put(target, disposableList);
		}
		disposableList.add(disposable);
	}

	private static class SingletonHolder {
		private static UserJoinChannelEventRegister instance = new UserJoinChannelEventRegister();
	}
}
