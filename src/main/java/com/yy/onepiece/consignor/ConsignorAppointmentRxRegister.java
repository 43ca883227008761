/*
 * Routes three tagged events from the shared RxEventCenter stream to one target, which is cast to
 * ConsignorAppointmentPresenter when an event arrives. registerRxEvent makes one filtered
 * subscription per tag through registerEvent, and addDisposable files each Disposable under the
 * target in disposablesByTarget. unRegisterRxEvent later disposes that list and drops the entry.
 * Handlers run on the Android main thread, and one shared instance serves every target.
 */
package com.yy.onepiece.consignor;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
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

public class ConsignorAppointmentRxRegister implements IRxEventRegister {
    /**
     * Keyed by the target's equals/hashCode; ConcurrentHashMap rejects null keys, so a null target
     * throws NullPointerException on get or put.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<Object, List<Disposable>>();
    private static class ConsignorRxRegisterHolder{
        /**
         * Built when getInstance first touches the holder class; JVM class initialisation makes
         * this lazy and once-only without locking.
         */
        private static ConsignorAppointmentRxRegister instance = new ConsignorAppointmentRxRegister();
    }
    
    protected ConsignorAppointmentRxRegister(){
        
    }
    
    public static ConsignorAppointmentRxRegister getInstance() {
    		return ConsignorRxRegisterHolder.instance;
    }
    
    /**
     * Each call appends three subscriptions for the target, so two calls leave six, and a single
     * unRegisterRxEvent disposes all of them.
     */
    @Override
    public void registerRxEvent(final Object target) {
        
        registerEvent(target, Long.valueOf(1502959750L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            // Args are read by position: an event carrying (Integer, String, Boolean, Map) becomes
            // handleStoreInfo(args[0], args[1], args[2], args[3]); any other shape throws
            // ClassCastException at delivery, not at registration.
            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ConsignorAppointmentPresenter) target).handleStoreInfo((Integer) rxEvent.args[0], (String) rxEvent.args[1], (Boolean) rxEvent.args[2], (Map) rxEvent.args[3]);
            }
        });

        
        // EditAppointmentRxRegister also subscribes to this tag and to the one above, so a single
        // event reaches both targets when both are registered.
        registerEvent(target, Long.valueOf(-263926150L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ConsignorAppointmentPresenter) target).handleStoreQuery((Integer) rxEvent.args[0],(String) rxEvent.args[1]);
            }
        });
        
        
        registerEvent(target, Long.valueOf(-556239177L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handle(rxEvent);
            }

            public void handle(@NonNull RxEvent rxEvent) throws Exception {
                ((ConsignorAppointmentPresenter) target).onUserInfoUpdated((Long) rxEvent.args[0], (UserInfo) rxEvent.args[1],(Boolean) rxEvent.args[2], (CoreError) rxEvent.args[3]);
            }
        });
    }
    
    @Override
    public void unRegisterRxEvent(Object target) {
        // Looping over a CopyOnWriteArrayList walks a snapshot, so a concurrent addDisposable
        // cannot raise ConcurrentModificationException; an unknown target goes straight to remove.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }
    
    protected void registerEvent(Object target, final Object tag, Scheduler scheduler, final Consumer<RxEvent> onResult) {
        Disposable dis = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                return isMatch(rxEvent);
            }
            public boolean isMatch(@NonNull RxEvent rxEvent) throws Exception {
                // The event tag's equals decides: a Long with the same value matches, but an
                // Integer of that value does not, because Integer.equals rejects a Long.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), onResult);
        addDisposable(target, dis);
    }
    
    protected void addDisposable(Object target,Disposable dis){
        List<Disposable> disposables = disposablesByTarget.get(target);
        // Only the first subscription for a target creates its list; later ones append to it.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(dis);
    }
}
