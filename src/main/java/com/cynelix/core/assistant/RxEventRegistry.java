package com.cynelix.core.assistant;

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

public class RxEventRegistry implements IRxEventRegister {

    @Override
    public void registerRxEvent(Object target) {
		registerEvent(target, Long.valueOf(-1330455998L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((Channel2SellerManager) target).onEntProtocol((com.cynelix.core.yyp.base.IEntProtocol) event.args[0]);
			}
		});
		registerEvent(target, Long.valueOf(-779138091L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((Channel2SellerManager) target).onChannelUpdate(((java.lang.Long) event.args[0]).longValue());
			}
		});
		registerEvent(target, Long.valueOf(-921454952L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((Channel2SellerManager) target).onUserChanged(((java.lang.Long) event.args[0]).longValue(), ((java.lang.Long) event.args[1]).longValue());
			}
		});
		registerEvent(target, Long.valueOf(2127835002L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((Channel2SellerManager) target).onAuthStateChanged((tv.athena.auth.api.AuthState) event.args[0]);
			}
		});
		registerEvent(target, Long.valueOf(-121267113L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((Channel2SellerManager) target).onChannelJoined((com.cynelix.core.channel.ChannelDetail) event.args[0]);
			}
		});
		registerEvent(target, Long.valueOf(-622003046L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) {
				((Channel2SellerManager) target).onChannelLeft((com.cynelix.core.channel.ChannelDetail) event.args[0]);
			}
		});
		registerEvent(target, Long.valueOf(1805813020L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((Channel2SellerManager) target).onSellerStatusChanged(((java.lang.Integer) event.args[0]).intValue(), (java.lang.String) event.args[1], ((java.lang.Boolean) event.args[2]).booleanValue(), ((java.lang.Long) event.args[3]).longValue(), ((java.lang.Long) event.args[4]).longValue(), (java.util.Map) event.args[5]);
			}
		});
		registerEvent(target, Long.valueOf(-490977494L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
			@Override
			public void accept(@NonNull RxEvent event) throws Exception {
				((Channel2SellerManager) target).onUserMedalsUpdated(((java.lang.Integer) event.args[0]).intValue(), (java.lang.String) event.args[1], (java.util.List) event.args[2]);
			}
		});
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = disposablesByOwner.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByOwner.remove(target);
    }

    protected void registerEvent(Object owner, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable d = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
				.filter(new Predicate<RxEvent>() {
					@Override
					public boolean test(@NonNull RxEvent event) throws Exception {
						return event.tag.equals(tag);
					}
				})
				.a(scheduler), consumer);
        addDisposable(owner, d);
    }

    protected void addDisposable(Object owner, Disposable disposable) {
        List<Disposable> list = disposablesByOwner.get(owner);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposablesByOwner.put(owner, list);
        }
        list.add(disposable);
    }

    protected RxEventRegistry() {
    }

    public static RxEventRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static RxEventRegistry INSTANCE = new RxEventRegistry();
    }

    protected Map<Object, List<Disposable>> disposablesByOwner = new ConcurrentHashMap<>();


}
