/*
 * Subscribes a ProductManageFragment to twelve event streams and keeps their Disposables under
 * that fragment, so that one unRegisterRxEvent call cancels them all. Three streams come from the
 * "Default" RxBus by event type: BatchModeEvent, UpdateAuctionProductRes and ProductManageSlot.
 * The other nine come from RxEventCenter, selected by Long tag through subscribeEvent. Every
 * consumer observes on the Android main thread and casts the target to ProductManageFragment. Two
 * of the tags are also used by ProductUpdateEventRegister, ProductStateEventRegister and
 * ProductChangeSubRegister, so those events reach targets of those registers as well.
 */
package com.yy.onepiece.product.manage;

import com.cynelix.core.product.ProductProtocols;
import com.cynelix.core.product.bean.ProductInfo;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.product.manage.model.ProductManageSlot;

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

public class ProductManageEventRegister implements IRxEventRegister {

    /**
     * Holder idiom: the JVM creates the singleton once, when getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static ProductManageEventRegister instance = new ProductManageEventRegister();
    }

    public static ProductManageEventRegister getInstance(){
        return InstanceHolder.instance;
    }

    protected ProductManageEventRegister(){
    }

    /**
     * Each target's Disposables, in subscription order; the entry keeps the target reachable until
     * unRegisterRxEvent.
     */
    protected Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<Object, List<Disposable>>();

    @Override
    public void registerRxEvent(final Object target) {
        final Object finalTarget = target;

        // BatchModeEvent objects from the Default bus go to onBatchModeEvent. Registering the same
        // target twice adds all twelve subscriptions again, and each event is then delivered
        // twice.
        addDisposable(target, RxUtils
            .subscribe(RxBus.getBus("Default").toObservable(ProductManageFragment.BatchModeEvent.class)
                   .observeOn(AndroidSchedulers.mainThread()), new Consumer<ProductManageFragment.BatchModeEvent>() {
                @Override
                public void accept(
                        @NonNull ProductManageFragment.BatchModeEvent batchModeEvent)
                        throws Exception {
                    ((ProductManageFragment)finalTarget).onBatchModeEvent(batchModeEvent);

                }
            }));

        // 处理channel的售出数量变化的事件
        subscribeEvent(target, Long.valueOf(891919126L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           // args must be an Integer, a String, a Long and a Long. The (long)
                           // casts unbox a Long, so a value posted as an Integer in args[2] or
                           // args[3] fails the cast.
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {

                               ((ProductManageFragment)target).onChannelSellCountChanged((int)rxEvent.args[0],
                                                                                         (String)rxEvent.args[1],
                                                                                         (long)rxEvent.args[2],
                                                                                         (long)rxEvent.args[3]);
                           }
                       });

        // 添加到直播间结果
        subscribeEvent(target, Long.valueOf(-895719600L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           // args[0] must be an Integer (unboxed to int) and args[1] a String; the
                           // removal result below uses the same layout.
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {

                               ((ProductManageFragment)target).onAddToLiveResult((int)rxEvent.args[0],
                                                                                         (String)rxEvent.args[1]);
                           }
                       });

        // 从直播间下架结果
        subscribeEvent(target, Long.valueOf(-1545458927L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {

                               ((ProductManageFragment)target).onRemoveFromLiveResult((int)rxEvent.args[0],
                                                                                         (String)rxEvent.args[1]);
                           }
                       });

        // 上架结果
        subscribeEvent(target, Long.valueOf(-294760901L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           // args[0] is cast to Integer and args[1] to String; the off-shelve and
                           // delete results below read their arguments the same way.
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {

                               ((ProductManageFragment)target).onShelveResult((Integer)rxEvent.args[0],
                                                                                         (String)rxEvent.args[1]);
                           }
                       });


        // 下架结果
        subscribeEvent(target, Long.valueOf(-1790991539L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {

                               ((ProductManageFragment)target).onOffShelveResult((Integer)rxEvent.args[0],
                                                                                         (String)rxEvent.args[1]);
                           }
                       });


        // 删除拍品事件的返回
        subscribeEvent(target, Long.valueOf(333871290L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {
                               ((ProductManageFragment)target).onDeleteResult((Integer)rxEvent.args[0],
                                                                                            (String)rxEvent.args[1]);
                           }
                       });

        // 处理拍品编辑事件
        subscribeEvent(target, Long.valueOf(1643233012L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           // Only args[0] is read, and it must be a ProductInfo.
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {
                               ((ProductManageFragment)target).onProductUpdated((ProductInfo)rxEvent.args[0]);
                           }
                       });

        // Uses the same bus name and event type as ProductChangeEventRegister, so a posted
        // response is handed to registered targets of both registers.
        addDisposable(target, RxUtils
                .subscribe(RxBus.getBus("Default").toObservable(ProductProtocols.UpdateAuctionProductRes.class)
                        .observeOn(AndroidSchedulers.mainThread()), new Consumer<ProductProtocols.UpdateAuctionProductRes>() {
                    @Override
                    public void accept(
                            @NonNull ProductProtocols.UpdateAuctionProductRes updateAuctionProductRes)
                            throws Exception {
                        ((ProductManageFragment)target).onProductResponse(updateAuctionProductRes);
                    }
                }));


        // 添加拍品扩展属性
        subscribeEvent(target, Long.valueOf(1262835770L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           // This tag value is also subscribed in ProductUpdateEventRegister. args
                           // is read as an Integer, a String and a Map.
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {

                               ((ProductManageFragment)target).onAddExtendResult((int)rxEvent.args[0],
                                                                                 (String)rxEvent.args[1],
                                                                                 (Map)rxEvent.args[2]);
                           }
                       });


        // 移除拍品扩展属性
        subscribeEvent(target, Long.valueOf(-224651337L), AndroidSchedulers.mainThread(),
                       new Consumer<RxEvent>() {
                           // This tag value also appears in ProductStateEventRegister and
                           // ProductChangeSubRegister. The argument layout is the same as in the
                           // add-extend handler above.
                           @Override
                           public void accept(@NonNull RxEvent rxEvent) throws Exception {

                               ((ProductManageFragment)target).onRemoveExtendResult((int)rxEvent.args[0],
                                                                                 (String)rxEvent.args[1],
                                                                                 (Map)rxEvent.args[2]);
                           }
                       });


        // ProductManageSlot objects from the Default bus go to onProductRefreshEvent on the main
        // thread.
        addDisposable(target, RxUtils.subscribe(RxBus.getBus("Default").toObservable(ProductManageSlot.class).observeOn(AndroidSchedulers.mainThread()), new
                Consumer<ProductManageSlot>() {
                    @Override
                    public void accept(
                            @NonNull ProductManageSlot productManageSlot)
                            throws Exception {
                        ((ProductManageFragment)target).onProductRefreshEvent(productManageSlot);
                    }
                }));

    }


    @Override
    public void unRegisterRxEvent(Object target) {
        // For a target that was never registered this is null, and the method only calls the no-op
        // remove.
        List<Disposable> disposables = subscriptions.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Skips null entries and subscriptions that have already ended, so each live one
                // of the twelve is disposed exactly once.
                if (disposable == null || disposable.isDisposed()) {
                    continue;
                }
                disposable.dispose();
            }
            disposables.clear();
        }
        subscriptions.remove(target);
    }

    protected void subscribeEvent(Object target, final Object tag, Scheduler scheduler,
                                  Consumer<RxEvent> consumer) {
        // Only events whose tag equals the given Long pass. Long.equals needs a Long, so an event
        // tagged with Integer 891919126 would not reach the channel sell-count handler.
        addDisposable(target,
                      RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(new Predicate<RxEvent>() {
                          @Override
                          public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                              if (rxEvent.tag.equals(tag)) {
                                  return true;
                              }
                              return false;
                          }
                      }).observeOn(scheduler), consumer));
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = subscriptions.get(target);
        // The first subscription for a target creates its list. The copy-on-write list lets
        // unRegisterRxEvent iterate over a snapshot while registration adds to it.
        if (disposables == null) {
            disposables = new CopyOnWriteArrayList<Disposable>();
            subscriptions.put(target, disposables);
        }
        disposables.add(disposable);
    }

}
