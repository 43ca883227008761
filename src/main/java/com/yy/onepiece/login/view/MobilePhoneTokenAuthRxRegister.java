/*
 * Connects the shared RxEventCenter stream to a MobilePhoneTokenAuthActivity through three
 * tag-filtered subscriptions that run on the Android main thread. They call onAuthClosed with a
 * long, onLoginFailSessionEnd with a CoreError and onMobileTokenError with a CoreError. The
 * Disposables go into listenerMap under the target. unRegisterRxEvent disposes them and removes
 * the entry, so each registration needs a matching unregistration with the same target to stop
 * callbacks.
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

public class MobilePhoneTokenAuthRxRegister implements IRxEventRegister {
	protected Map<Object, List<Disposable>> listenerMap = new ConcurrentHashMap<Object, List<Disposable>>();

	protected MobilePhoneTokenAuthRxRegister() {
	}

	/**
	 * The JVM loads SingletonHolder on the first call, so the instance is created once, at that
	 * moment, with no locking here.
	 */
	public static MobilePhoneTokenAuthRxRegister getInstance() {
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
				((MobilePhoneTokenAuthActivity)target).onAuthClosed(((long) rxEvent.args[0]));
			}
		});
		subscribeEvent(target, Long.valueOf(-233628898L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((MobilePhoneTokenAuthActivity)target).onLoginFailSessionEnd(((CoreError) rxEvent.args[0]));
			}
		});
		// Like the two subscriptions above, this handler casts target and args[0] without checks.
		// An event with this tag but a different argument type throws ClassCastException inside
		// the consumer instead of reaching the activity.
		subscribeEvent(target, Long.valueOf(36511357L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((MobilePhoneTokenAuthActivity)target).onMobileTokenError(((CoreError) rxEvent.args[0]));
			}
		});
	}

	@Override
	public void unRegisterRxEvent(Object target) {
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
		// observeOn comes after filter, so tag matching runs before the switch to the scheduler
		// and only matching events are moved to it. The resulting Disposable is filed under
		// target.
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

	/**
	 * The first use for a target creates its list. Because the list is a CopyOnWriteArrayList,
	 * unRegisterRxEvent can iterate it while adds take place.
	 */
	protected void addDisposable(Object target, Disposable disposable) {
		List<Disposable> disposeList = listenerMap.get(target);
		if (disposeList == null) {
			disposeList = new CopyOnWriteArrayList<Disposable>();
			listenerMap.put(target, disposeList);
		}
		disposeList.add(disposable);
	}

	private static class SingletonHolder {
		private static MobilePhoneTokenAuthRxRegister instance = new MobilePhoneTokenAuthRxRegister();
	}
}
