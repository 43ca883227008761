/*
 * Routes three channel and account events to a video view model: registerRxEvent adds one
 * subscription per fixed tag, each dispatching on the Android main thread to a different model
 * method with arguments cast from the event. All three Disposables go into one list under the
 * component in the singleton's map, so unRegisterRxEvent stops all of them together. Register and
 * unregister must receive the same component object, and registering twice doubles every delivery.
 */
package com.yy.onepiece.mobilelive.template.component.athena.live;

import com.cynelix.core.channel.ChannelDetail;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoViewModelRxRegister implements IRxEventRegister {
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    protected VideoViewModelRxRegister() {
    }

    public static VideoViewModelRxRegister getInstance() {
        return ViewModelRegisterHolder.instance;
    }

    private static class ViewModelRegisterHolder {
        private static VideoViewModelRxRegister instance = new VideoViewModelRxRegister();
    }


    @Override
    public void registerRxEvent(final Object component) {

        // First subscription: args[0] must be a ChannelDetail, passed to onChannelInfoChanged; the
        // component must be a MobileLiveVideoViewModel.
        subscribe(component, -121267113L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer() {
            public void accept(@NonNull Object o) throws Exception {
                //noinspection unchecked
                handleEvent((RxEvent) o);
            }

            public void handleEvent(@NonNull RxEvent value) throws Exception {
                ((MobileLiveVideoViewModel) component)
                        .onChannelInfoChanged((ChannelDetail) value.args[0]);
            }
        });

        // Second subscription, stored after the first in the same list: args[0] is a ChannelDetail
        // passed to onChannelExited.
        subscribe(component, -622003046L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer() {
            public void accept(@NonNull Object o) throws Exception {
                //noinspection unchecked
                handleEvent((RxEvent) o);
            }

            public void handleEvent(@NonNull RxEvent value) throws Exception {
                ((MobileLiveVideoViewModel) component)
                        .onChannelExited((ChannelDetail) value.args[0]);
            }
        });

        // Third subscription: it expects two arguments and passes them to onAccountLoggedElsewhere
        // in order.
        subscribe(component, -921454952L, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new Consumer() {
            public void accept(@NonNull Object o) throws Exception {
                //noinspection unchecked
                handleEvent((RxEvent) o);
            }

            public void handleEvent(@NonNull RxEvent value) throws Exception {
                ((MobileLiveVideoViewModel) component)
                        .onAccountLoggedElsewhere(((Long) value.args[0]).longValue(),
                                ((Long) value.args[1]).longValue());
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object component) {
        List<Disposable> disposables = subscriptions.get(component);
        if (disposables != null) {
            for (Disposable ref : disposables) {
                if (ref != null && !ref.isDisposed()) {
                    ref.dispose();
                }
            }
            disposables.clear();
        }
        // Dropping the entry lets a later registration build a new list of three.
        subscriptions.remove(component);
    }

    protected void subscribe(Object component, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Each call builds an independent stream filtered on its own tag, so the three
        // subscriptions never see one another's events.
        Disposable disposable = com.yy.common.rx.RxUtils.subscribe(com.yy.common.rx.event.RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return test((RxEvent) o);
                    }

                    public boolean test(@NonNull RxEvent value) throws Exception {
                        return value.tag.equals(tag);
                    }
                }).observeOn(scheduler), consumer);
        addSubscription(component, disposable);
    }

    protected void addSubscription(Object component, Disposable disposable) {
        // Three calls per registration land in this one list, in subscription order.
        List<Disposable> disposables = subscriptions.get(component);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(component, disposables);
        }
        disposables.add(disposable);
    }
}
