/*
 * Delivers each ChannelMessages.BuyerUpgradeBroadcast posted on the "Default" RxBus to a
 * UserLevelUpComponent's onLevelUp, on the Android main thread. Each registerRxEvent call stores
 * one Disposable under the target in disposableMap. unRegisterRxEvent disposes everything stored
 * for that target. The class is a lazily created singleton.
 */
package com.yy.onepiece.watchlive.component.fragments;

import com.cynelix.core.channel.yyp.ChannelMessages;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserLevelUpEventRegister implements IRxEventRegister {
	protected Map<Object, List<Disposable>> disposableMap = new ConcurrentHashMap();

	protected UserLevelUpEventRegister() {

	}

	public static UserLevelUpEventRegister getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void registerRxEvent(final Object target) {
		// Every broadcast of this type is forwarded unfiltered. The target cast happens per
		// message, and registering the same target twice makes each broadcast arrive twice.
		addDisposable(target, RxUtils.subscribe(RxBus.getInstance("Default").toObservable(ChannelMessages.BuyerUpgradeBroadcast.class).
				observeOn(AndroidSchedulers.mainThread()), new Consumer<ChannelMessages.BuyerUpgradeBroadcast>() {
			@Override
			public void accept(@NonNull ChannelMessages.BuyerUpgradeBroadcast buyerUpgradeBroadcast) throws Exception {

				((UserLevelUpComponent) target).onLevelUp(buyerUpgradeBroadcast);
			}
		}));
	}

	/**
	 * Already disposed entries are skipped; an unregistered target leaves the map unchanged.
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
	 * Creates the target's list on the first add; the copy-on-write list gives the unregister loop
	 * a snapshot to iterate.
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
		private static UserLevelUpEventRegister instance = new UserLevelUpEventRegister();
	}
}
