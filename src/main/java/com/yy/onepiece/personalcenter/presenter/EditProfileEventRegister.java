/*
 * Connects an EditProfilePresenter to the shared RxEventCenter stream. Two subscriptions, each
 * filtered by its own fixed Long tag and observed on the Android main thread, cast the event's
 * positional args and call onUserInfoUpdated or onEditResult. Disposables are grouped per target
 * in a concurrent map, so unRegisterRxEvent can dispose the whole group and drop the key.
 * getInstance returns the one lazily built instance. Each registerRxEvent call adds new
 * subscriptions, so a target registered twice gets each event twice until it is unregistered.
 */
package com.yy.onepiece.personalcenter.presenter;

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

public class EditProfileEventRegister implements IRxEventRegister {
    /**
     * Maps each registered target to the subscriptions opened for it. Copy-on-write lists allow
     * appending while another thread iterates during disposal.
     */
    protected Map<Object, List<Disposable>> disposables = new ConcurrentHashMap<>();

    private static class EditProfileEventRegisterHolder {
        private static EditProfileEventRegister instance = new EditProfileEventRegister();
    }

    protected EditProfileEventRegister() {

    }

    public static EditProfileEventRegister getInstance() {
        return EditProfileEventRegisterHolder.instance;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // The args are read as uid, UserInfo, success flag and CoreError. A null CoreError passes
        // the cast, and onUserInfoUpdated treats it as no error.
        subscribe(target, Long.valueOf(-556239177L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                ((EditProfilePresenter)target).onUserInfoUpdated((long)value.args[0], (UserInfo)value.args[1], (boolean)value.args[2], (CoreError)value.args[3]);
            }
        });

        // The args must be an int result followed by a String message.
        subscribe(target, Long.valueOf(1453675534L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent value) throws Exception {
                ((EditProfilePresenter)target).onEditResult((int)value.args[0], (String)value.args[1]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(final Object ref) {
        List<Disposable> list = disposables.get(ref);
        if (list != null) {
            for (Disposable disposable : list) {
                if (disposable != null && !disposable.isDisposed()) {
                    // Null and already-disposed entries are skipped; each live entry is disposed
                    // once.
                    disposable.dispose();
                }
            }
            list.clear();
        }
        disposables.remove(ref);
    }

    protected void subscribe(Object ref, final Object tag, final Scheduler scheduler, final Consumer<RxEvent> onNext) {
        // only events carrying the given tag reach onNext
        addDisposable(ref, RxUtils.subscribe(RxEventCenter.<RxEvent> observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), onNext));
    }

    /**
     * Lists are created lazily, so a target with no subscriptions has no map entry.
     */
    protected void addDisposable(Object ref, Disposable disposable) {
        List<Disposable> list = disposables.get(ref);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            disposables.put(ref, list);
        }
        list.add(disposable);
    }
}
