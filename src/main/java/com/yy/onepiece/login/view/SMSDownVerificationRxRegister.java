/*
 * Delivers tagged events from the shared RxEventCenter stream to an SMSDownVerificationActivity on
 * the Android main thread. registerRxEvent opens four subscriptions: onAuthClosed takes a long,
 * onLoginFailSessionEnd and onDynamicTokenError each take a CoreError, and onSmsCodeDown takes
 * five positional arguments. Every Disposable is kept in listenerMap under the target until
 * unRegisterRxEvent disposes them and drops the entry. Registering and unregistering must
 * therefore be paired per target. getInstance returns the one shared instance.
 */
package com.yy.onepiece.login.view;

import com.cynelix.core.auth.bean.DynamicAuth;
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

public class SMSDownVerificationRxRegister implements IRxEventRegister {
	protected Map<Object, List<Disposable>> listenerMap = new ConcurrentHashMap<Object, List<Disposable>>();

	protected SMSDownVerificationRxRegister() {
	}

	public static SMSDownVerificationRxRegister getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void registerRxEvent(final Object target) {
		subscribeEvent(target, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((SMSDownVerificationActivity)target).onAuthClosed((long) rxEvent.args[0]);
			}
		});
		subscribeEvent(target, Long.valueOf(-233628898L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((SMSDownVerificationActivity)target).onLoginFailSessionEnd((CoreError) rxEvent.args[0]);
			}
		});
		subscribeEvent(target, Long.valueOf(36511357L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((SMSDownVerificationActivity)target).onDynamicTokenError((CoreError) rxEvent.args[0]);
			}
		});
		// The five arguments are read by position, so the poster must fill them in this order.
		// args[0] and args[1] unbox as int, args[2] is a String, args[3] is a DynamicAuth and
		// args[4] unboxes as boolean. For example, a Long in args[0] throws ClassCastException,
		// since an Object cast to int requires an Integer. A null in args[0], args[1] or args[4]
		// fails on unboxing, while a null String or DynamicAuth passes through.
		subscribeEvent(target, Long.valueOf(697100209L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((SMSDownVerificationActivity)target).onSmsCodeDown((int) rxEvent.args[0], (int) rxEvent.args[1], (String) rxEvent.args[2], (DynamicAuth) rxEvent.args[3], (boolean) rxEvent.args[4]);
			}
		});
	}

	@Override
	public void unRegisterRxEvent(Object target) {
		// If the target was never registered, or was already removed, get returns null. Only the
		// remove call then runs, and it changes nothing.
		List<Disposable> disposeList = listenerMap.get(target);
		if (disposeList != null) {
			for (Disposable item : disposeList) {
				// The null and isDisposed checks skip entries that are already released, so no
				// Disposable is disposed twice here.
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
			
			// Every posted event must carry a non-null tag, because equals is invoked on it. The
			// match is decided by that tag's equals against the Long built in registerRxEvent.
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
		private static SMSDownVerificationRxRegister instance = new SMSDownVerificationRxRegister();
	}
}
