/*
 * Forwards each ChannelChatMessage posted on the "Default" RxBus to a ShoutChatMessageComponent on
 * the Android main thread. registerRxEvent makes one subscription per call and files its
 * Disposable under the target in disposableMap. unRegisterRxEvent later disposes those
 * subscriptions and forgets the target. One lazily created instance serves all targets.
 */
package com.yy.onepiece.watchlive.component.fragments;

import com.yy.common.rx.RxBus;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.RxUtils;
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShoutChatMessageEventRegister implements IRxEventRegister {
	protected Map<Object, List<Disposable>> disposableMap = new ConcurrentHashMap();

	protected ShoutChatMessageEventRegister() {

	}

	public static ShoutChatMessageEventRegister getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * No filter is applied, so the component receives every message of this type. The cast runs
	 * per message, so a target of another type fails only when a message arrives, and a second
	 * call for the same target doubles delivery.
	 */
	@Override
	public void registerRxEvent(final Object target) {
		addDisposable(target, RxUtils.subscribe(RxBus.getInstance("Default").toObservable(ChannelChatMessage.class).
				observeOn(AndroidSchedulers.mainThread()), new Consumer<ChannelChatMessage>() {
			@Override
			public void accept(@NonNull ChannelChatMessage channelChatMessage) throws Exception {

				((ShoutChatMessageComponent) target).onShoutMessage(channelChatMessage);
			}
		}));
	}

	/**
	 * A target with no stored list is simply removed from the map, so calling this again, or
	 * before any registration, does nothing.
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

	/**
	 * Creates the target's list on the first add; the copy-on-write list lets the unregister loop
	 * iterate over a snapshot.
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
		private static ShoutChatMessageEventRegister instance = new ShoutChatMessageEventRegister();
	}
}
