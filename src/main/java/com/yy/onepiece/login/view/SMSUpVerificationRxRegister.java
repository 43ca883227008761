/*
 * Forwards tagged events from the shared RxEventCenter stream to an SMSUpVerificationActivity on
 * the Android main thread. registerRxEvent sets up three subscriptions: one calls
 * onSmsUpNotReceived without reading the event's arguments, one passes a long to onLoginSucceed,
 * and one passes a CoreError to onLoginFailSessionEnd. Their Disposables stay in listenerMap under
 * the target until unRegisterRxEvent disposes them. Each registration therefore needs a matching
 * unregister.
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

public class SMSUpVerificationRxRegister implements IRxEventRegister {
	/**
	 * Entries are keyed by target through equals and hashCode. A second registerRxEvent for the
	 * same target adds three more Disposables to the same list, which doubles each callback until
	 * the target is unregistered.
	 */
	protected Map<Object, List<Disposable>> listenerMap = new ConcurrentHashMap<Object, List<Disposable>>();

	protected SMSUpVerificationRxRegister() {
	}

	public static SMSUpVerificationRxRegister getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void registerRxEvent(final Object target) {
		// This handler ignores args, so an event with this tag is delivered even when it carries
		// no arguments. The other two handlers read only args[0].
		subscribeEvent(target, Long.valueOf(-713108424L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((SMSUpVerificationActivity)target).onSmsUpNotReceived();
			}
		});
		subscribeEvent(target, Long.valueOf(-1511740790L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((SMSUpVerificationActivity)target).onLoginSucceed((long) rxEvent.args[0]);
			}
		});
		subscribeEvent(target, Long.valueOf(-233628898L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent rxEvent) throws Exception {
				handleEvent(rxEvent);
			}
			
			public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
				((SMSUpVerificationActivity)target).onLoginFailSessionEnd((CoreError) rxEvent.args[0]);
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
		// Each call builds its own filtered chain from RxEventCenter.observe. With three
		// registrations, three filters test each RxEvent the observed stream emits.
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
	 * The list created here is a CopyOnWriteArrayList, so unRegisterRxEvent can iterate it while
	 * another add happens.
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
		private static SMSUpVerificationRxRegister instance = new SMSUpVerificationRxRegister();
	}
}
