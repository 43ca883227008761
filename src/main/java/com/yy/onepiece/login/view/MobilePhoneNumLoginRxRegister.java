/*
 * Routes events from the shared RxEventCenter stream to a MobilePhoneNumLoginActivity.
 * registerRxEvent subscribes two tag filters whose handlers run on the Android main thread: one
 * calls onLoginSuccess with a long, the other calls onLoginFail with a CoreError. Each
 * subscription's Disposable is stored in listenerMap under the target, and unRegisterRxEvent
 * disposes those Disposables and drops the entry. Every register therefore needs a matching
 * unregister for the same target to stop deliveries. One shared instance is reached through
 * getInstance.
 */
package com.yy.onepiece.login.view;

import com.cynelix.core.consts.CoreError;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.RxUtils;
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

public class MobilePhoneNumLoginRxRegister implements IRxEventRegister {
	/**
	 * Maps each registered target to the Disposables of its subscriptions. Registering the same
	 * target twice appends to the same list, so each matching event then reaches its handler twice
	 * until unRegisterRxEvent runs.
	 */
	protected Map<Object, List<Disposable>> listenerMap = new ConcurrentHashMap<Object, List<Disposable>>();

	protected MobilePhoneNumLoginRxRegister() {
	}

	public static MobilePhoneNumLoginRxRegister getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void registerRxEvent(final Object target) {
		// The handlers cast target without a check, so only a MobilePhoneNumLoginActivity may be
		// registered. args[0] must hold a Long here and a CoreError in the second subscription.
		subscribeEvent(target, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((MobilePhoneNumLoginActivity)target).onLoginSuccess(((long) rxEvent.args[0]));
			}
		});
		subscribeEvent(target, Long.valueOf(-233628898L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((MobilePhoneNumLoginActivity)target).onLoginFail(((CoreError) rxEvent.args[0]));
			}
		});
	}

	@Override
	public void unRegisterRxEvent(Object target) {
		// An unknown target yields null, and the call ends as a no-op. A null target is rejected,
		// because ConcurrentHashMap does not accept null keys.
		List<Disposable> disposeList = listenerMap.get(target);
		if (disposeList != null) {
			for (Disposable item : disposeList) {
				if (item != null && !item.isDisposed()) {
					item.dispose();
				}
			}
			disposeList.clear();
		}
		listenerMap.remove(target);
	}

	protected void subscribeEvent(final Object target, final Object tag, Scheduler scheduler,
			Consumer<RxEvent> consumer) {
		addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
			@Override
			public boolean test(@NonNull RxEvent rxEvent) throws Exception {
				return matchesTag(rxEvent);
			}
			
			public boolean matchesTag(@NonNull RxEvent rxEvent) throws Exception {
				return rxEvent.tag.equals(tag);
			}
		})
		.observeOn(scheduler), consumer));
	}

	protected void addDisposable(Object target, Disposable disposable) {
		List<Disposable> disposeList = listenerMap.get(target);
		if (disposeList == null) {
			disposeList = new CopyOnWriteArrayList<Disposable>();
			listenerMap.put(target, disposeList);
		}
		disposeList.add(disposable);
	}

	private static class SingletonHolder {
		private static MobilePhoneNumLoginRxRegister instance = new MobilePhoneNumLoginRxRegister();
	}
}
