/*
 * Routes events from the shared RxEventCenter stream to the handler methods of a
 * ShopSettingsPresenter. registerRxEvent opens one subscription per numeric event tag. Each
 * subscription keeps only events whose tag matches, switches to the Android main thread, casts the
 * event's positional args and calls one presenter method. Every resulting Disposable is stored
 * under the target object in subscriptions, and unRegisterRxEvent disposes and forgets them. A
 * single shared instance is reached through getInstance, and a target should be unregistered with
 * the same object it was registered with, since lookups use that object as the map key.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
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

public class RxEventManager implements IRxEventRegister {

    /**
     * Maps each registered target to the disposables of its subscriptions. ConcurrentHashMap
     * rejects null keys, so a null target throws NullPointerException on lookup in both register
     * and unregister.
     */
    protected Map<Object, List<io.reactivex.disposables.Disposable>> subscriptions = new ConcurrentHashMap<>();

    /**
     * Protected rather than private, so subclasses can still be built; callers outside the package
     * normally go through getInstance.
     */
    protected RxEventManager() {
    }

    /**
     * The JVM initializes SingletonHolder only on its first access, so the instance is created
     * lazily and exactly once without locking.
     */
    public static RxEventManager getInstance() {
        return RxEventManager.SingletonHolder.instance;
    }

    // Rx Event注册
    @Override
    public void registerRxEvent(final Object target) {
        // Calling registerRxEvent twice for the same target appends a second set of subscriptions,
        // so every handler would then run twice per event. Each consumer casts the target to
        // ShopSettingsPresenter and reads args by position. An arg of the wrong type, or a null
        // where a primitive is unboxed, throws inside accept.
        subscribeEvent(target, 1969372770L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ShopSettingsPresenter) target).onOrderInfoChanged((int) rxEvent.args[0], (String) rxEvent.args[1], (AddressInfo) rxEvent.args[2], (CustomerInfo) rxEvent.args[3], (long) rxEvent.args[4], (Map<String, String>) rxEvent.args[5]);
            }
        });
        // The twelve args are unpacked in the exact order of onAddressChanged's parameters:
        // retCode, addressId, then ten strings.
        subscribeEvent(target, 1717331872L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ShopSettingsPresenter) target).onAddressChanged((int) rxEvent.args[0], (long) rxEvent.args[1], (String) rxEvent.args[2], (String) rxEvent.args[3], (String) rxEvent.args[4], (String) rxEvent.args[5], (String) rxEvent.args[6], (String) rxEvent.args[7], (String) rxEvent.args[8], (String) rxEvent.args[9], (String) rxEvent.args[10], (String) rxEvent.args[11]);
            }
        });
        subscribeEvent(target, 1824796189L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ShopSettingsPresenter) target).onAddressUpdated((int) rxEvent.args[0]);
            }
        });
        subscribeEvent(target, 769956737L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ShopSettingsPresenter) target).onAddressRemoved((int) rxEvent.args[0]);
            }
        });
        subscribeEvent(target, 1453675534L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ShopSettingsPresenter) target).onUserStateChanged((int) rxEvent.args[0], (String) rxEvent.args[1]);
            }
        });
        subscribeEvent(target, 1251188402L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ShopSettingsPresenter) target).onAssistantCountChanged((int) rxEvent.args[0], (String) rxEvent.args[1], (int) rxEvent.args[2], (Map<String, String>) rxEvent.args[3]);
            }
        });
        // Negative tags are matched the same way as positive ones; the filter only compares
        // values.
        subscribeEvent(target, -1682421198L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ShopSettingsPresenter) target).onServiceCallChanged((String) rxEvent.args[0]);
            }
        });
        subscribeEvent(target, -341833759L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ShopSettingsPresenter) target).onAssistantAdded((int) rxEvent.args[0], (String) rxEvent.args[1], (Map<String, String>) rxEvent.args[2]);
            }
        });
        subscribeEvent(target, 1964851046L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((ShopSettingsPresenter) target).onAssistantRemoved((int) rxEvent.args[0], (String) rxEvent.args[1], (Map<String, String>) rxEvent.args[2]);
            }
        });
    }

    // 取消 Rx Event注册
    @Override
    public void unRegisterRxEvent(final Object target) {
        // Unregistering a target that was never registered finds no list and only performs the
        // remove, so it is a no-op.
        List<io.reactivex.disposables.Disposable> disposableList = subscriptions.get(target);
        if (disposableList != null) {
            for (io.reactivex.disposables.Disposable disposable : disposableList) {
                // Skips entries that are already disposed, so calling dispose a second time is
                // avoided.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // The list is cleared before the map entry is removed, so any other holder of this
            // list reference sees it empty.
            disposableList.clear();
        }
        subscriptions.remove(target);
    }

    // 订阅响应某个事件
    protected void subscribeEvent(final Object target, final Object tag, Scheduler mainThread, Consumer<RxEvent> nextFunction) {
        // The filter runs on whatever thread posts the event. Only the matched events are moved to
        // the given scheduler, despite its parameter name, so any Scheduler can be passed.
        Disposable d = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                // Matching uses equals on the event's tag against the boxed Long passed here. A
                // tag boxed as another numeric type, such as Integer, does not match even with the
                // same value.
                if (rxEvent.tag.equals(tag)) {
                    return true;
                }
                return false;
            }
        }).observeOn(mainThread), nextFunction);
        // Stored after subscribing, so unRegisterRxEvent can end this subscription later.
        addDisposable(target, d);
    }

    protected void addDisposable(final Object target, io.reactivex.disposables.Disposable d) {
        List<io.reactivex.disposables.Disposable> disposableList = subscriptions.get(target);
        // The list is created on first use for a target. A CopyOnWriteArrayList lets
        // unRegisterRxEvent iterate it while other subscriptions are still being added.
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<>();
            subscriptions.put(target, disposableList);
        }
        disposableList.add(d);
    }

    private static class SingletonHolder {
        private static RxEventManager instance = new RxEventManager();
    }
}
