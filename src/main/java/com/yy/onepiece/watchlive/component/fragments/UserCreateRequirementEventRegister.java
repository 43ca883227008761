/*
 * Delivers each BroadcastProtocol.ScreenBroadcastMessage posted on the "Default" RxBus to a
 * UserCreateRequirementComponent, switching to the Android main thread first. Each registerRxEvent
 * call adds one subscription whose Disposable is kept per target in disposableMap.
 * unRegisterRxEvent disposes them and drops the entry. The class is a lazily created singleton.
 */
package com.yy.onepiece.watchlive.component.fragments;

import com.cynelix.core.broadcast.BroadcastProtocol;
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

public class UserCreateRequirementEventRegister implements IRxEventRegister {
	protected Map<Object, List<Disposable>> disposableMap = new ConcurrentHashMap();

	protected UserCreateRequirementEventRegister() {

	}

	public static UserCreateRequirementEventRegister getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void registerRxEvent(final Object target) {
		// The subscription does no selection of its own, so every screen broadcast reaches
		// onBroadcastEvent, and any narrowing has to happen there. The target is cast only when a
		// message arrives.
		addDisposable(target, RxUtils.subscribe(RxBus.getInstance("Default").toObservable(BroadcastProtocol.ScreenBroadcastMessage.class).
				observeOn(AndroidSchedulers.mainThread()), new Consumer<BroadcastProtocol.ScreenBroadcastMessage>() {
			@Override
			public void accept(@NonNull BroadcastProtocol.ScreenBroadcastMessage screenBroadcastMessage) throws Exception {

				((UserCreateRequirementComponent) target).onBroadcastEvent(screenBroadcastMessage);
			}
		}));
	}

	/**
	 * Skips disposables that are already disposed; a target that was never registered leaves the
	 * map unchanged.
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
	 * The first add for a target creates its CopyOnWriteArrayList, so later registrations append
	 * to the same list.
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
		private static UserCreateRequirementEventRegister instance = new UserCreateRequirementEventRegister();
	}
}
