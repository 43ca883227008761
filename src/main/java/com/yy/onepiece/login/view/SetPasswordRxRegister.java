/*
 * Binds a single tagged event from the shared RxEventCenter stream to a SetPasswordActivity.
 * registerRxEvent subscribes a filter that passes args[0] as a long to onLoginSucceed on the
 * Android main thread. The Disposable is held in listenerMap under the target until
 * unRegisterRxEvent disposes it and removes the entry. register and unregister must therefore be
 * called in pairs with the same target.
 */
package com.yy.onepiece.login.view;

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

public class SetPasswordRxRegister implements IRxEventRegister {
	protected Map<Object, List<Disposable>> listenerMap = new ConcurrentHashMap<Object, List<Disposable>>();

	/**
	 * The constructor is protected, so code outside this package and its subclasses reaches the
	 * instance through getInstance.
	 */
	protected SetPasswordRxRegister() {
	}

	public static SetPasswordRxRegister getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void registerRxEvent(final Object target) {
		// The target is cast only when an event arrives. Registering an object of another type
		// therefore succeeds, but the first matching event throws ClassCastException in the
		// consumer.
		subscribeEvent(target, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((SetPasswordActivity)target).onLoginSucceed(((long) rxEvent.args[0]));
			}
		});
	}

	@Override
	public void unRegisterRxEvent(Object target) {
		// Disposing each live subscription stops further deliveries. Clearing and removing the
		// entry lets a later registerRxEvent start from an empty list.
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
		private static SetPasswordRxRegister instance = new SetPasswordRxRegister();
	}
}
