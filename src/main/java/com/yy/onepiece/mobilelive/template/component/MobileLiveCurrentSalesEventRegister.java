/*
 * Connects one MobileLiveCurrentSalesComponent to RxEventCenter. registerRxEvent opens two
 * tag-filtered subscriptions delivered on the Android main thread: one passes four Long args to
 * updateSales, and one passes a ChannelDetail to onChannelEvent. The Disposables are grouped per
 * target in disposablesByTarget, and unRegisterRxEvent disposes that group, so each registration
 * needs a later unregistration with the same target.
 */
package com.yy.onepiece.mobilelive.template.component;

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

@SuppressWarnings("all")
public class MobileLiveCurrentSalesEventRegister implements IRxEventRegister {

    /**
     * One list of Disposables per registered target; each subscribe call in registerRxEvent
     * appends to the list for that target.
     */
    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected MobileLiveCurrentSalesEventRegister() {

    }
    public static MobileLiveCurrentSalesEventRegister getInstance() {
        return SingletonHolder.instance;
    }
    private static class SingletonHolder {
        private static MobileLiveCurrentSalesEventRegister instance = new MobileLiveCurrentSalesEventRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        {
            // Reads args[0] through args[3] as Long; an event with fewer args throws
            // ArrayIndexOutOfBoundsException inside accept, and a non-Long value throws
            // ClassCastException.
            subscribe(target, -632256326L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((MobileLiveCurrentSalesComponent)target).updateSales(
						(java.lang.Long)event.args[0],
						(java.lang.Long)event.args[1],
						(java.lang.Long)event.args[2],
						(java.lang.Long)event.args[3]);

                }
            });

            subscribe(target, -121267113L, AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
                @Override
                public void accept(@NonNull RxEvent event) throws Exception {
					((MobileLiveCurrentSalesComponent)target).onChannelEvent(
						(com.cynelix.core.channel.ChannelDetail)event.args[0]);

                }
            });

        }
    }

    @Override
    public void unRegisterRxEvent(final Object target) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so an addDisposable that runs during
        // this loop cannot break it.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable item : disposables) {
                if (item != null && !item.isDisposed()) {
                    item.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    // Delivers only the events carrying the given tag, on the given scheduler.
    protected void subscribe(Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // The filter sits before observeOn, so non-matching events are dropped on the emitting
        // thread and only matching ones are handed to the scheduler.
        addDisposable(target, RxUtils.bind(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
            @Override
            public boolean test(@NonNull RxEvent event) throws Exception {
                return event.tag.equals(tag);
            }
        }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
