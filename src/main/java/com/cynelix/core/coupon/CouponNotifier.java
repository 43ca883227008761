/*
 * Turns coupon callbacks into RxEvent objects and hands each one to
 * RxEventCenter.registerObserver. Every ICouponNotify method packs a fixed long key plus its own
 * arguments, in parameter order, into a new RxEvent. The key and that argument order make up each
 * event's content, so changing either changes what any consumer of that key receives. The class
 * keeps no state of its own, and callers share the one instance returned by getInstance.
 */
package com.cynelix.core.coupon;

import com.cynelix.core.coupon.bean.CouponRecord;
import com.cynelix.core.coupon.bean.CouponTranRecord;
import com.cynelix.core.coupon.bean.CouponWrapper;
import com.cynelix.core.coupon.bean.FanTask;
import com.cynelix.core.coupon.bean.FanTaskCoupon;
import com.cynelix.core.coupon.bean.GrabCouponInfo;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class CouponNotifier implements ICouponNotify {

    /**
     * The nested holder class is initialized, and INSTANCE created, only when getInstance first
     * touches it.
     */
    private static class InstanceHolder {
        private static CouponNotifier INSTANCE = new CouponNotifier();
    }

    public static CouponNotifier getInstance() {
        return CouponNotifier.InstanceHolder.INSTANCE;
    }

    protected CouponNotifier() {
    }

    /**
     * Arguments go into the event as code, msg, totalAvailable, hasMore, list; every other method
     * here follows its own parameter order the same way.
     */
    @Override
    public void onCouponTranRecordList(int code,
                                       String msg,
                                       int totalAvailable,
                                       boolean hasMore,
                                       List<CouponTranRecord> list) {
        RxEventCenter.registerObserver(new RxEvent(
            1228154880L,
            code, msg, totalAvailable, hasMore, list));
    }

    @Override
    public void onQueryAvailableCoupon(CouponProtocols.QueryAvailableCouponRsp rsp) {
        RxEventCenter.registerObserver(new RxEvent(
            1150877580L, rsp));
    }

    @Override
    public void onDistributeMemberCoupon(CouponProtocols.DistributeMemberCouponRsp rsp) {
        RxEventCenter.registerObserver(new RxEvent(
            -1837940532L, rsp));
    }

    @Override
    public void onSendCouponToChannel(int code, String msg) {
        RxEventCenter.registerObserver(new RxEvent(
            -1824431070L, code, msg));
    }

    @Override
    public void onChannelCouponEmptyNotify(String msg) {
        RxEventCenter.registerObserver(new RxEvent(
            1428782055L, msg));
    }

    /**
     * The event carries list before hasNext, following this method's parameters rather than the
     * layout of onCouponTranRecordList.
     */
    @Override
    public void onQueryCouponRecords(int code, String msg, List<CouponRecord> list, boolean hasNext) {
        RxEventCenter.registerObserver(new RxEvent(
            -2127397674L, code, msg, list, hasNext));
    }

    @Override
    public void onSendCouponToUser(int code, String msg) {
        RxEventCenter.registerObserver(new RxEvent(
            -1511124816L, code, msg));
    }

    @Override
    public void onReceiveCouponNotify(int code, String msg, CouponWrapper wrapper) {
        RxEventCenter.registerObserver(new RxEvent(
            1539861848L, code, msg, wrapper));
    }


    @Override
    public void onReceiveFansTaskList(List<FanTask> list) {
        RxEventCenter.registerObserver(new RxEvent(
            1799465043L, list));
    }

    @Override
    public void onUpdateFansTaskResult(int code, String msg, FanTaskCoupon fanTaskCoupon) {
        RxEventCenter.registerObserver(new RxEvent(
            -1045464047L, code, msg, fanTaskCoupon));
    }

    @Override
    public void onFansTaskCouponEmptyNotify(int code, String msg) {
        RxEventCenter.registerObserver(new RxEvent(
            1934387793L, code, msg));
    }

    /**
     * The message argument takes the same slot that msg takes in the other code-and-message
     * callbacks.
     */
    @Override
    public void onReceiveGrabCouponNotify(int code, String message, GrabCouponInfo grabCouponInfo) {
        RxEventCenter.registerObserver(new RxEvent(
            -1446342431L, code, message, grabCouponInfo));
    }
}
