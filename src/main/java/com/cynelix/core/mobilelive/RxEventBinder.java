/*
 * Connects a MobileLiveCoreImpl target to RxEventCenter with one filtered subscription per event
 * tag. Each handler is called on the main thread with arguments cast from the event's args array.
 * The subscriptions are kept per target, so unRegisterRxEvent can dispose all of them together.
 */
package com.cynelix.core.mobilelive;

import com.cynelix.core.yyp.PendingRequest;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxEventBinder implements IRxEventRegister {

    /**
     * The concurrent map and copy-on-write lists let targets register and unregister from
     * different threads.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected RxEventBinder() {

    }

    public static RxEventBinder getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class creates the instance the first time getInstance uses it, through JVM class
     * initialization.
     */
    private static class SingletonHolder {
        private static RxEventBinder instance = new RxEventBinder();
    }

    /**
     * Every consumer casts target to MobileLiveCoreImpl, so any other type fails with
     * ClassCastException when its first event arrives. Registering the same target twice adds a
     * second set of subscriptions, and each handler then runs twice per event.
     */
    @Override
    public void registerRxEvent(Object target) {
        // Each tag is the id of the event whose arguments are forwarded to the matching handler
        bindRxEvent(target, -1330455998L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MobileLiveCoreImpl)target).onProtocolReceived((IEntProtocol) rxEvent.args[0]);
            }
        });
        // Error events must carry the protocol first and the error second, matching the casts.
        bindRxEvent(target, 795933631L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MobileLiveCoreImpl)target).onProtocolError((IEntProtocol)rxEvent.args[0],(EntError)rxEvent.args[1]);
            }
        });
        // This one expects three args in order: protocol, pending request, then error.
        bindRxEvent(target, -1879515227L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MobileLiveCoreImpl)target).onShopProtocolError((IEntProtocol)rxEvent.args[0],(PendingRequest)rxEvent.args[1],(EntError)rxEvent.args[2]);
            }
        });
        bindRxEvent(target, -1051469348L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MobileLiveCoreImpl)target).onShopProtocolReceived((IEntProtocol)rxEvent.args[0],(PendingRequest)rxEvent.args[1]);
            }
        });
        
        // The boxed Long args are unboxed into the handler's long parameters, so a null arg throws
        // NullPointerException.
        bindRxEvent(target, -921454952L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MobileLiveCoreImpl)target).onLoginAccountChanged((Long)rxEvent.args[0],(Long)rxEvent.args[1]);
            }
        });
        // The map cast is unchecked, and a null map reaches the handler's @Nullable parameter
        // unchanged.
        bindRxEvent(target, 257147701L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer<RxEvent>(){
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                ((MobileLiveCoreImpl)target).onQueryPermissionResult((Boolean)rxEvent.args[0],(Map<String, Boolean>)rxEvent.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // If the target was never registered, only the remove below runs.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        // Removing the entry drops the map's reference to the target as well as its list.
        disposablesByTarget.remove(target);
    }

    protected void bindRxEvent(Object target, Object tag, io.reactivex.Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Each subscription sees every RxEvent and keeps only those whose tag equals this one. A
        // long tag is boxed to Long, so it matches only a Long tag with the same value.
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        // A target's list is created the first time one of its subscriptions is added.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
