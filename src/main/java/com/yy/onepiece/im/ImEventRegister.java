package com.yy.onepiece.im;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.db.bean.ImContacts;
import com.cynelix.core.im.query.QueryIsOfficialCustomerEvent;
import com.cynelix.core.intendeduser.IsIntendedUser;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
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

/**
 * Subscribes a subscriber to its {@link RxEvent}s when {@link IRxEventRegister#registerRxEvent(Object)}
 * is called and disposes them again in {@link #unRegisterRxEvent(Object)}.
 */
public class ImEventRegister implements IRxEventRegister {
	/**
	 * The JVM initializes this holder once, on the first getInstance call, so concurrent first
	 * calls still see the same single instance.
	 */
	private static class ImEventRegisterHolder {
		private static ImEventRegister instance = new ImEventRegister();
	}


	public static ImEventRegister getInstance() {
		return ImEventRegisterHolder.instance;
	}
	/**
	 * Keyed by the subscriber's equals/hashCode. Each list collects every Disposable made for that
	 * subscriber, so calling registerRxEvent twice without unRegisterRxEvent delivers each event
	 * twice.
	 */
	protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();
	
	protected ImEventRegister() {
		
	}


	/**
	 * The subscriber must be a ChatPresenter. Registration accepts any object, but the cast fails
	 * with ClassCastException only when a matching event arrives. All handlers run on the Android
	 * main thread.
	 */
	@Override
	public void registerRxEvent(final Object subscriber) {

		// Each handler unpacks event.args by position, so the poster must supply these types in
		// this order. A null where a long, boolean or int is expected throws NullPointerException
		// when unboxed.
		subscribeEvent(subscriber, -556239177L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((ChatPresenter)subscriber).onUserInfoChanged((long)event.args[0], (UserInfo) event.args[1], (boolean) event.args[2], (CoreError)event.args[3]);
			}
		});
		subscribeEvent(subscriber, 1733434079L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((ChatPresenter)subscriber).onChatReadReceived((ImChatMsg) event.args[0]);
			}
		});
		subscribeEvent(subscriber, -1407447263L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((ChatPresenter)subscriber).onVoicePlayEnd((ImChatMsg) event.args[0]);
			}
		});
		subscribeEvent(subscriber, -1762126367L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((ChatPresenter)subscriber).onChatMsgUpdated((ImChatMsg) event.args[0]);
			}
		});
		subscribeEvent(subscriber, -1288042317L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((ChatPresenter)subscriber).onChatMsgsLoaded((long)event.args[0], (List<ImChatMsg>) event.args[1], (boolean) event.args[2]);
			}
		});
		subscribeEvent(subscriber, -1722648678L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((ChatPresenter)subscriber).onChatMsgStateChange((ImChatMsg) event.args[0]);
			}
		});
		subscribeEvent(subscriber, 1068600837L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((ChatPresenter)subscriber).onContactsChanged((ImContacts) event.args[0]);
			}
		});
		subscribeEvent(subscriber, 1587972601L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((ChatPresenter)subscriber).onChatMsgReceived((boolean) event.args[0], (int) event.args[1], (String) event.args[2], (ImChatMsg) event.args[3]);
			}
		});

		// These three subscribe by event class on the "Default" bus instead of by tag. Their
		// disposables share the subscriber's list, so unRegisterRxEvent ends them as well.
		addDisposable(subscriber, RxUtils.subscribe(RxBus.getBus("Default").register(QueryIsOfficialCustomerEvent.class).observeOn(AndroidSchedulers.mainThread()),new Consumer<QueryIsOfficialCustomerEvent>() {
					@Override
					public void accept(@NonNull QueryIsOfficialCustomerEvent event) throws Exception {
						((com.yy.onepiece.im.ChatPresenter) subscriber).onOfficialStatusEvent(event);
					}
				}
		));

		addDisposable(subscriber, RxUtils.subscribe(RxBus.getBus("Default").register(IsIntendedUser.class).observeOn(AndroidSchedulers.mainThread()),new Consumer<IsIntendedUser>() {
					@Override
					public void accept(@NonNull IsIntendedUser event) throws Exception {
						((com.yy.onepiece.im.ChatPresenter) subscriber).onIntendedUserEvent(event);
					}
				}
		));

		addDisposable(subscriber, RxUtils.subscribe(RxBus.getBus("Default").register(ChatPresenter.SendOrderEvent.class).observeOn(AndroidSchedulers.mainThread()),new Consumer<ChatPresenter.SendOrderEvent>() {
					@Override
					public void accept(@NonNull ChatPresenter.SendOrderEvent event) throws Exception {
						((com.yy.onepiece.im.ChatPresenter) subscriber).onSendOrderEvent(event);
					}
				}
		));
	}

	/**
	 * Disposes everything added for o and drops its entry. An unknown or already-removed o does
	 * nothing, and entries that are already disposed are skipped.
	 */
	@Override
	public void unRegisterRxEvent(Object o) {
		List<Disposable> list = subscriptions.get(o);
		if(list != null) {
			for (Disposable disposable : list) {
				if(disposable != null && !disposable.isDisposed()) {
					disposable.dispose();
				}
			}

			list.clear();
		}
		subscriptions.remove(o);
	}

	/**
	 * Each call opens its own subscription over all RxEvents. Only events whose tag equals
	 * eventTag reach the consumer. A long literal arrives boxed as a Long, and
	 * Integer.equals(Long) is false, so a tag posted as the int 5 never matches 5L. A null tag
	 * throws inside test.
	 */
	protected void subscribeEvent(Object owner, final Object eventTag, Scheduler scheduler, final Consumer<RxEvent> consumer) {
		addDisposable(owner, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).c(new Predicate<RxEvent>() {
			@Override
			public boolean test(@NonNull RxEvent rxEvent) throws Exception {
				return rxEvent.tag.equals(eventTag);
			}
		}).a(scheduler), consumer));
	}

	/**
	 * A CopyOnWriteArrayList lets unRegisterRxEvent iterate while another thread appends.
	 */
	protected void addDisposable(Object owner, Disposable disposable) {
		List<Disposable> list = subscriptions.get(owner);
		if(list == null) {
			list = new CopyOnWriteArrayList<>();
			subscriptions.put(owner, list);
		}
		list.add(disposable);
	}
}
