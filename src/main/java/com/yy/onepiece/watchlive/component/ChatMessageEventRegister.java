/*
 * Connects a ChatMessageComponent to two event sources: tagged RxEvents from RxEventCenter, which
 * subscribeEvent filters by tag, and typed messages from the "Default" RxBus, which are selected
 * by class. registerRxEvent opens ten subscriptions, six by tag and four by class. Each one
 * delivers on the Android main thread and casts the target to ChatMessageComponent before calling
 * one of its handlers. Every resulting Disposable is filed under the target in subscriptions.
 * Delivery goes on until unRegisterRxEvent is called with the same target.
 */
package com.yy.onepiece.watchlive.component;

import com.cynelix.core.broadcast.BroadcastProtocol;
import com.cynelix.core.channel.AdminInfo;
import com.cynelix.core.channel.ChannelMessage;
import com.cynelix.core.channel.permission.ChannelRole;
import com.cynelix.core.webaction.event.CodeEvent;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.watchlive.component.event.ShownHeightState;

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

public class ChatMessageEventRegister implements IRxEventRegister {

    /**
     * Holds, for each registered target, the Disposables of its subscriptions. The single shared
     * instance keeps all targets here, and keys follow the target's equals and hashCode, so two
     * equal targets share one list.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    /**
     * Protected so that only subclasses can construct it; other callers go through getInstance.
     */
    protected ChatMessageEventRegister() {

    }

    public static ChatMessageEventRegister getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The target must be a ChatMessageComponent, but the cast happens only inside each callback,
     * so a wrong type fails on the first delivered event, not here. Registering one target twice
     * without unregistering adds a second set of subscriptions, and each handler then runs twice
     * per event.
     */
    @Override
    public void registerRxEvent(final Object target) {

        // Events with this tag must carry a ChannelMessage in args[0]. The long literal is boxed
        // to a Long and compared in subscribeEvent.
        subscribeEvent(target, -2035147018L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ChatMessageComponent) target).onChannelMessage((ChannelMessage) o.args[0]);
            }
        });

        // observeOn moves the handler onto the main thread, whatever thread posted the message.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(BroadcastProtocol.MarqueeBroadcastMsg.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<BroadcastProtocol.MarqueeBroadcastMsg>() {
            @Override
            public void accept(@NonNull BroadcastProtocol.MarqueeBroadcastMsg item) throws Exception {

                ((ChatMessageComponent) target).onBroadcastEvent(item);
            }
        }));

        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(BroadcastProtocol.ScreenBroadcastMessage.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<BroadcastProtocol.ScreenBroadcastMessage>() {
            @Override
            public void accept(@NonNull BroadcastProtocol.ScreenBroadcastMessage item) throws Exception {

                ((ChatMessageComponent) target).onBroadcastBatch(item);
            }
        }));

        // Casting an Object to long checks it as a Long and unboxes it, so an Integer or null in
        // args[1] or args[2] throws inside accept.
        subscribeEvent(target, -1227766902L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ChatMessageComponent) target).onChannelRoleUpdate((ChannelRole) o.args[0], (long) o.args[1],
                        (long) o.args[2]);
            }
        });

        // Expects a long, an AdminInfo and a boolean in args[0], args[1] and args[2], in that
        // order.
        subscribeEvent(target, 696643574L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ChatMessageComponent) target).onChannelRolesChange2((long) o.args[0],
                        (AdminInfo) o.args[1], (boolean) o.args[2]);
            }
        });

        // Reads four args in order: boolean, long, long, String.
        subscribeEvent(target, -401650599L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ChatMessageComponent) target).onDisableUserText((boolean) o.args[0], (long) o.args[1],
                        (long) o.args[2], (String) o.args[3]);
            }
        });

        // args[0] must be boxed as an Integer, because a Long there fails the int cast.
        subscribeEvent(target, 77162313L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ChatMessageComponent) target).onChannelErrorMessage((int) o.args[0], (String) o.args[1]);
            }
        });

        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(CodeEvent.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<CodeEvent>() {
            @Override
            public void accept(@NonNull CodeEvent item) throws Exception {

                ((ChatMessageComponent) target).onRightMarginChanged(item);
            }
        }));

        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default")
                .observe(ShownHeightState.class)
                .observeOn(AndroidSchedulers.mainThread()), new Consumer<ShownHeightState>() {
            @Override
            public void accept(@NonNull ShownHeightState item) throws Exception {

                ((ChatMessageComponent) target).onKeyboardVisibilityChanged(item);
            }
        }));

        // The cast to List<ChannelMessage> is unchecked, so element types are only checked when
        // the component reads them.
        subscribeEvent(target, 29715560L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent o) throws Exception {

                ((ChatMessageComponent) target).onHistoryChannelMessages((long) o.args[0], (long) o.args[1], (List<ChannelMessage>) o.args[2]);
            }
        });
    }

    /**
     * Disposes every subscription stored for the object and then drops its entry. An object that
     * was never registered finds no list and nothing happens; a null object makes
     * ConcurrentHashMap.get throw NullPointerException.
     */
    @Override
    public void unRegisterRxEvent(Object object) {

        List<Disposable> list = subscriptions.get(object);
        if (null != list) {
            for (Disposable disposable : list) {
                // Entries whose stream has already ended are passed over.
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            list.clear();
        }
        subscriptions.remove(object);
    }

    // Subscribes to the RxEvents whose tag equals the given one
    protected void subscribeEvent(final Object object, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {

        // Each call subscribes to every RxEvent on RxEventCenter. The filter runs on the posting
        // thread, and only matching events are handed to the scheduler.
        addDisposable(object,
                RxUtils.subscribe(RxEventCenter
                        .observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {

                                // Calls equals on the event's own tag, so a null tag throws here
                                // and a tag of another boxed type never matches.
                                return rxEvent.tag.equals(tag);
                            }
                        })
                        .observeOn(scheduler), consumer));
    }

    /**
     * Creates the target's list the first time it is used. CopyOnWriteArrayList lets
     * unRegisterRxEvent iterate a snapshot while another thread adds to the list.
     */
    protected void addDisposable(Object target, Disposable value) {

        List<Disposable> list = subscriptions.get(target);
        if (null == list) {
            list = new CopyOnWriteArrayList<>();
            subscriptions.put(target, list);
        }
        list.add(value);
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization runs that only once.
     */
    private static class SingletonHolder {
        private static ChatMessageEventRegister instance = new ChatMessageEventRegister();
    }
}
