/*
 * Routes tagged RxEvents from the shared event center to a target object on the main thread and
 * stores each resulting subscription under that target so it can be disposed later.
 * registerRxEvent adds one handler that casts the target to ShareTextHelper and forwards the
 * event's four args to onAnchorUserInfo; unRegisterRxEvent disposes and drops every subscription
 * for that target. One instance is shared through a lazily loaded holder, and the disposables map
 * is the state all calls share.
 */
package com.yy.onepiece.mobilelive;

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

public class MobileLiveEventRegistry implements IRxEventRegister {

    /**
     * Keyed by the target object itself, so the same instance must be passed to register and
     * unregister; registering a target twice adds a second subscription to its list.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected MobileLiveEventRegistry(){
    }

    public static MobileLiveEventRegistry getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class loads only on the first getInstance call, which gives lazy, thread-safe
     * creation.
     */
    private static class SingletonHolder {
        private static MobileLiveEventRegistry instance = new MobileLiveEventRegistry();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // 主播用户信息回调
        subscribeEvent(target, Long.valueOf(-556239177L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            // Args are cast in order as uid, UserInfo, fromCache flag and CoreError; a target that
            // is not a ShareTextHelper, or args of another shape, throw ClassCastException inside
            // the subscriber.
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((ShareTextHelper) target).onAnchorUserInfo((long)event.args[0], (UserInfo)event.args[1], (boolean)event.args[2], (CoreError)event.args[3]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable d : disposables) {
            	// Null entries and ones already disposed are skipped.
            	if (d != null && !d.isDisposed()) {
            		d.dispose();
            	}
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> onNext) {
        // Each subscriber sees the whole RxEvent stream and keeps only events whose tag equals the
        // given tag; Long.equals compares values, so an event carrying an equal Long matches.
        Disposable disposable = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                        if (event.tag.equals(tag)) {
                            return true;
                        }
                        return false;
                    }
                })
                .observeOn(scheduler), onNext);

        addDisposable(target, disposable);
    }


    /**
     * Creates the target's list on first use; CopyOnWriteArrayList lets unRegisterRxEvent iterate
     * while another add happens.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
