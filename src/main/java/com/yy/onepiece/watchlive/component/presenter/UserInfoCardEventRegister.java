/*
 * Feeds a UserInfoCardPresenter with seventeen tagged RxEventCenter events and with
 * IntendedUserList objects from the RxBus named "Default", all delivered on the Android main
 * thread. Each tagged callback unpacks the event's args array by fixed position and type, so
 * poster and callback must agree on the layout; a mismatch throws at delivery. Subscriptions come
 * from subscribeEvent or addDisposable and are collected per target in disposablesByTarget.
 * unRegisterRxEvent disposes a target's whole set at once, and registering the same target twice
 * doubles every delivery until then.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.channel.permission.ChannelRole;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.intendeduser.IntendedUserList;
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

public class UserInfoCardEventRegister implements IRxEventRegister {

    /**
     * Target-keyed lists of Disposables. After a full registerRxEvent, a target's list holds
     * eighteen entries: seventeen tagged and one bus subscription.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected UserInfoCardEventRegister() {
    }

    /**
     * The JVM creates INSTANCE on the first getInstance call, when this holder class is
     * initialised, and only once across threads.
     */
    private static class InstanceHolder {
        private static UserInfoCardEventRegister INSTANCE = new UserInfoCardEventRegister();
    }

    public static UserInfoCardEventRegister getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerRxEvent(final Object target) {
        // args[2] is passed as a raw Map, so its key and value types are not checked here. args[0]
        // and args[1] must be a non-null Integer and Long for the unboxing.
        subscribeEvent(target, Long.valueOf(1401175097L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.1
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onBuyCountChanged(
                        ((Integer) event.args[0]).intValue(),
                        ((Long) event.args[1]).longValue(),
                        (Map) event.args[2]);
            }
        });
        // One post of this tag updates this presenter and WatchRedPacketPresenter alike. args[1]
        // and args[3] are plain casts and may be null, unlike the unboxed args[0] and args[2].
        subscribeEvent(target, Long.valueOf(-556239177L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.2
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onUserInfoUpdated(
                        ((Long) event.args[0]).longValue(),
                        (UserInfo) event.args[1],
                        ((Boolean) event.args[2]).booleanValue(),
                        (CoreError) event.args[3]);
            }
        });
        // This tag and 1517989439L below both carry a Boolean then a Long but reach separate
        // methods, onSubscribeResult and onUnsubscribeResult. Only the tag decides the handler,
        // since neither cast can tell them apart.
        subscribeEvent(target, Long.valueOf(-1758620730L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.3
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onSubscribeResult(((Boolean) event.args[0]).booleanValue(), ((Long) event.args[1]).longValue());
            }
        });
        // args[0] and args[1] are unboxed in the order Boolean then Long, so a post with them
        // swapped throws ClassCastException.
        subscribeEvent(target, Long.valueOf(1104228840L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.4
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onHasSubscribed(((Boolean) event.args[0]).booleanValue(), ((Long) event.args[1]).longValue());
            }
        });
        // Two Integers sit around a Long, and args[0] and args[2] are both unboxed with intValue.
        // A Long at either position fails the cast even if its value fits in an int.
        subscribeEvent(target, Long.valueOf(-1647700348L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.5
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onFansCountChanged(
                        ((Integer) event.args[0]).intValue(),
                        ((Long) event.args[1]).longValue(),
                        ((Integer) event.args[2]).intValue());
            }
        });
        subscribeEvent(target, Long.valueOf(1517989439L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.6
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onUnsubscribeResult(((Boolean) event.args[0]).booleanValue(), ((Long) event.args[1]).longValue());
            }
        });
        // The order here is Long then Boolean, the reverse of the subscribe-result tags above.
        subscribeEvent(target, Long.valueOf(1146248561L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.7
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onSellerStateChanged(((Long) event.args[0]).longValue(), ((Boolean) event.args[1]).booleanValue());
            }
        });
        // Boolean then Integer; the int is passed on as is, with no range check here.
        subscribeEvent(target, Long.valueOf(-1921455477L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.8
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onRoleChanged(((Boolean) event.args[0]).booleanValue(), ((Integer) event.args[1]).intValue());
            }
        });
        // ChannelRole at index 0 is a plain cast, followed by two Longs unboxed into separate long
        // parameters.
        subscribeEvent(target, Long.valueOf(-1227766902L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.9
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onRoleSet((ChannelRole) event.args[0], ((Long) event.args[1]).longValue(), ((Long) event.args[2]).longValue());
            }
        });
        // The String at args[2] is a plain cast, so null passes through to onBandResult.
        subscribeEvent(target, Long.valueOf(-1690290823L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.10
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onBandResult(
                        ((Boolean) event.args[0]).booleanValue(),
                        ((Long) event.args[1]).longValue(),
                        (String) event.args[2]);
            }
        });
        // Seven positional arguments: an Integer, a String, two Longs and three Booleans. Each
        // Boolean is unboxed, so args[4] through args[6] must all be non-null.
        subscribeEvent(target, Long.valueOf(1373636020L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.11
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onAssistantStateChanged(
                        ((Integer) event.args[0]).intValue(),
                        (String) event.args[1],
                        ((Long) event.args[2]).longValue(),
                        ((Long) event.args[3]).longValue(),
                        ((Boolean) event.args[4]).booleanValue(),
                        ((Boolean) event.args[5]).booleanValue(),
                        ((Boolean) event.args[6]).booleanValue());
            }
        });
        // Boolean, two Longs, then a String. The two Longs are unboxed separately, so their order
        // in args decides which parameter gets which.
        subscribeEvent(target, Long.valueOf(-401650599L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.12
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onDisabledTextChanged(
                        ((Boolean) event.args[0]).booleanValue(),
                        ((Long) event.args[1]).longValue(),
                        ((Long) event.args[2]).longValue(),
                        (String) event.args[3]);
            }
        });
        // Integer, String, Boolean, Long: the same first two positions as the two result tags
        // below, with a Boolean inserted before the Long.
        subscribeEvent(target, Long.valueOf(-838850837L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.13
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onBlackUserAdded(
                        ((Integer) event.args[0]).intValue(),
                        (String) event.args[1],
                        ((Boolean) event.args[2]).booleanValue(),
                        ((Long) event.args[3]).longValue());
            }
        });
        // This tag and the next share the Integer, String, Long layout but call different methods,
        // onBlackUserAddResult and onBlackUserRemoveResult.
        subscribeEvent(target, Long.valueOf(-1397566247L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.14
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onBlackUserAddResult(
                        ((Integer) event.args[0]).intValue(),
                        (String) event.args[1],
                        ((Long) event.args[2]).longValue());
            }
        });
        subscribeEvent(target, Long.valueOf(-1652671648L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.15
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onBlackUserRemoveResult(
                        ((Integer) event.args[0]).intValue(),
                        (String) event.args[1],
                        ((Long) event.args[2]).longValue());
            }
        });
        // The event's args are not read, so any payload, including an empty array, triggers
        // updateMultimicButton.
        subscribeEvent(target, Long.valueOf(-1045419926L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.16
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).updateMultimicButton();
            }
        });
        // Not tag based: IntendedUserList objects come from the "Default" RxBus and are handed
        // over whole. addDisposable is called directly, so this subscription is disposed with the
        // tagged ones.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").register(IntendedUserList.class).observeOn(AndroidSchedulers.mainThread()), new Consumer<IntendedUserList>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.17
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull IntendedUserList list) throws Exception {
                ((UserInfoCardPresenter) target).onIntendedUserChanged(list);
            }
        }));
        // Boolean then String; the String may be null, the Boolean may not.
        subscribeEvent(target, Long.valueOf(1561358696L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.18
            @Override // io.reactivex.functions.Consumer
            public void accept(@NonNull RxEvent event) throws Exception {
                ((UserInfoCardPresenter) target).onMicResult(((Boolean) event.args[0]).booleanValue(), (String) event.args[1]);
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // For a fully registered target this disposes up to eighteen subscriptions, skipping null
        // or already disposed ones, then empties and removes the list. The next registerRxEvent
        // for that target starts a fresh list in addDisposable.
        List<Disposable> disposableList = this.disposablesByTarget.get(target);
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        this.disposablesByTarget.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> callback) {
        addDisposable(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() { // from class: com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.19
            @Override
            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                // After a single registration, each posted RxEvent is tested by all seventeen
                // filters. The seventeen tags are distinct, so at most one stream passes it on.
                return rxEvent.tag.equals(tag);
            }
        }).observeOn(scheduler), callback));
    }

    /**
     * Creates the target's list on first use. The copy-on-write list means an add made during
     * unRegisterRxEvent's loop is not seen by that loop and throws no
     * ConcurrentModificationException.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposableList = this.disposablesByTarget.get(target);
        if (disposableList == null) {
            disposableList = new CopyOnWriteArrayList<>();
            this.disposablesByTarget.put(target, disposableList);
        }
        disposableList.add(disposable);
    }
}
