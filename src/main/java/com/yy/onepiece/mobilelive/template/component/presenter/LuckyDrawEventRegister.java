/*
 * Keeps one shared registry that subscribes a GoldenLuckyBubblePresenter target to four tagged
 * RxEvents from RxEventCenter: an anchor change and lucky-draw creation, joining and finishing.
 * Each subscribeEvent call filters the stream by its tag, observes on the Android main thread, and
 * stores the Disposable under the target through addSubscription. unRegisterRxEvent disposes all
 * four at once and removes the target, so registration and unregistration go in pairs.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.cynelix.core.bigfans.model.JoinLuckyDraw;
import com.cynelix.core.bigfans.model.LuckyDrawInfo;
import com.cynelix.core.bigfans.model.LuckyJoinFinishBean;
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

public class LuckyDrawEventRegister implements IRxEventRegister {

    /**
     * Maps each registered target to its Disposables; a null target fails, because
     * ConcurrentHashMap rejects null keys.
     */
    protected Map<Object, List<Disposable>> eventSubscriptions = new ConcurrentHashMap<>();

    public static LuckyDrawEventRegister getInstance() {
        return LuckyDrawEventRegister.InstanceHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily and
     * exactly once.
     */
    private static class InstanceHolder {
        private static LuckyDrawEventRegister INSTANCE = new LuckyDrawEventRegister();
    }

    protected LuckyDrawEventRegister() {

    }

    @Override
    public void registerRxEvent(Object target) {
        // args[0] must be a boxed Long; any other type fails the cast inside the consumer when the
        // event is delivered.
        subscribeEvent(target, -779138091L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((GoldenLuckyBubblePresenter) target).onChannelAnchorChanged((Long) event.args[0]);
                    }
                });
        // Each of the remaining handlers reads only args[0] and casts it to the model type that
        // the matching presenter method takes.
        subscribeEvent(target, -1314549863L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((GoldenLuckyBubblePresenter) target).onLuckyDrawCreated((LuckyDrawInfo) event.args[0]);
                    }
                });
        subscribeEvent(target, 5864372L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((GoldenLuckyBubblePresenter) target).onLuckyDrawJoined((JoinLuckyDraw) event.args[0]);
                    }
                });
        subscribeEvent(target, -96015836L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                new Consumer<RxEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent event) throws Exception {
                        ((GoldenLuckyBubblePresenter) target).onLuckyDrawFinished((LuckyJoinFinishBean) event.args[0]);
                    }
                });
    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Disposes every subscription filed under the target, skipping null or already-disposed
        // entries, then removes the key. An unknown target changes nothing.
        List<Disposable> disposables = eventSubscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            disposables.clear();
        }
        eventSubscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, Object tag, io.reactivex.Scheduler scheduler,
                                  Consumer<RxEvent> onNext) {
        addSubscription(target, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                        .filter(new Predicate<RxEvent>() {
                            @Override
                            public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                                // The tag is compared with equals against a boxed Long, so an
                                // event tag of another boxed type never matches, even with equal
                                // value.
                                return rxEvent.tag.equals(tag);
                            }
                        }).observeOn(scheduler),
                onNext));
    }


    protected void addSubscription(Object target, Disposable disposable) {
        List<Disposable> disposables = eventSubscriptions.get(target);
        if (disposables == null) {
            // CopyOnWriteArrayList lets unRegisterRxEvent iterate over a snapshot while another
            // thread appends.
            disposables = new CopyOnWriteArrayList<>();
            eventSubscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
