/*
 * Connects seven tagged event streams from RxEventCenter to the matching handler methods of a
 * MyIncomePresenter, each delivered on the Android main thread. registerRxEvent makes one filtered
 * subscription per tag through subscribeEvent. addDisposable files every resulting Disposable
 * under the observer, so unRegisterRxEvent can dispose them all together and forget the observer.
 * The shared instance comes from getInstance and is created by the holder class on first use.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.order.bean.AccountBalance;
import com.cynelix.core.shop.BindPhoneAndRealNameStatus;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.rx.RxUtils;
import com.yy.common.yyp.Uint64;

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

public class MyIncomeRxRegistry  implements IRxEventRegister {

    protected MyIncomeRxRegistry() {
    }

    public static MyIncomeRxRegistry getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static MyIncomeRxRegistry instance = new MyIncomeRxRegistry();
    }

    /**
     * Maps each observer to its Disposables. The map is concurrent and each list is copy-on-write,
     * so unRegisterRxEvent can walk a list while another thread adds to it without a
     * ConcurrentModificationException.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    @Override
    public void registerRxEvent(final Object observer) {
        // Each consumer unpacks event.args by position and casts them to the handler's parameter
        // types, so a publisher must supply the arguments in exactly this order and with these
        // types. A type mismatch, or a null Integer, Boolean or Long unboxed into a primitive
        // parameter, throws when the event is handled. WithdrawRxRegistry uses this same tag, so
        // one event can reach both presenters if both are registered.
        subscribeEvent(observer, Long.valueOf(880673920L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MyIncomePresenter)observer).onShopNotify(
                    (Map<Uint64, BindPhoneAndRealNameStatus>)event.args[0]
                    
                );
            }
        });
        subscribeEvent(observer, Long.valueOf(21199671L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MyIncomePresenter)observer).onPageData(
                    (Integer)event.args[0],
                    (AccountBalance)event.args[1]
                    
                );
            }
        });
        subscribeEvent(observer, Long.valueOf(-2032135748L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MyIncomePresenter)observer).onDepositStatus(
                    (Integer)event.args[0],
                    (Boolean)event.args[1],
                    (Boolean)event.args[2]
                    
                );
            }
        });
        // The third argument is unboxed from Long into the long parameter, so it must not be null.
        subscribeEvent(observer, Long.valueOf(377360466L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MyIncomePresenter)observer).onOrderFinished(
                    (Integer)event.args[0],
                    (String)event.args[1],
                    (Long)event.args[2],
                    (Map<String,String>)event.args[3]
                    
                );
            }
        });
        subscribeEvent(observer, Long.valueOf(1864091283L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MyIncomePresenter)observer).onAuthChanged(
                    (byte[])event.args[0],
                    (Integer)event.args[1]
                    
                );
            }
        });
        subscribeEvent(observer, Long.valueOf(1226541998L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MyIncomePresenter)observer).onDepositData(
                    (OrderPortocol.AccountDepositIsAdequateRsp)event.args[0]
                    
                );
            }
        });
        subscribeEvent(observer, Long.valueOf(-977305216L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((MyIncomePresenter)observer).onWithdrawLimit(
                    (Integer)event.args[0],
                    (String)event.args[1],
                    (Long)event.args[2],
                    (Map<String,String>)event.args[3]
                    
                );
            }
        });
    }

    @Override
    public void unRegisterRxEvent(Object observer) {
        // Disposing before removal stops further handler calls for this observer. For an observer
        // that was never registered there is no list, so only the remove runs, and it changes
        // nothing.
        List<Disposable> disposables = subscriptions.get(observer);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        subscriptions.remove(observer);
    }

    /**
     * Each call subscribes to the whole RxEvent stream and filters it by tag, so every published
     * event is tested against all seven filters of each registered observer.
     */
    protected void subscribeEvent(Object observer, Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // only events carrying the given tag reach the consumer
        addDisposable(observer, RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent event) throws Exception {
                       return event.tag.equals(tag);
                    }
                })
                .observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object observer, Disposable disposable) {
        // The list is created for an observer's first Disposable and reused after that, so all
        // seven subscriptions from one registerRxEvent call share a single list.
        List<Disposable> disposables = subscriptions.get(observer);
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(observer, disposables);
        }
        disposables.add(disposable);
    }
}
