package com.cynelix.core.coupon;

import androidx.annotation.Nullable;

import com.cynelix.core.base.INotify;
import com.cynelix.core.coupon.bean.CouponRecord;
import com.cynelix.core.coupon.bean.CouponTranRecord;
import com.cynelix.core.coupon.bean.CouponWrapper;
import com.cynelix.core.coupon.bean.FanTask;
import com.cynelix.core.coupon.bean.FanTaskCoupon;
import com.cynelix.core.coupon.bean.GrabCouponInfo;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

/**
 * 优惠券相关通知
 */
@Observer
public interface ICouponNotify extends INotify {

    /**
     * 交易记录列表详情
     */
    void onCouponTranRecordList(int result, String msg, int total, boolean hasNextpage, List<CouponTranRecord> transactionRecords);

    /**
     * 获取可用优惠券列表
     *
     * @param rsp CouponProtocols.QueryAvailableCouponRsp
     */
    void onQueryAvailableCoupon(CouponProtocols.QueryAvailableCouponRsp rsp);

    /**
     * 个人券发放
     *
     * @param rsp DistributeMemberCouponRsp
     */
    void onDistributeMemberCoupon(CouponProtocols.DistributeMemberCouponRsp rsp);

    /**
     * 优惠券发送到频道
     */
    void onSendCouponToChannel(int result, String msg);

    /**
     * 优惠券发送到用户
     */
    void onSendCouponToUser(int result, String msg);

    /**
     * 查询优惠券记录
     */
    void onQueryCouponRecords(int result, String msg, @Nullable List<CouponRecord> records, boolean hasNext);

    /**
     * 接收到优惠券通知
     * 用户接收广播
     */
    void onReceiveCouponNotify(int result, String msg, @Nullable CouponWrapper wrapper);

    /**
     * 接收粉丝查询任务列表
     */
    void onReceiveFansTaskList(List<FanTask> tasks);

    /**
     * 优惠券为空
     */
    void onChannelCouponEmptyNotify(String msg);

    /**
     * 粉丝查询优惠券为空
     */
    void onFansTaskCouponEmptyNotify(int taskType, String msg);

    /**
     * 更新粉丝查询优惠券配置
     */
    void onUpdateFansTaskResult(int result, String msg, FanTaskCoupon fanTaskCoupon);


    /**
     * 收到liveRoom抢购优惠券
     */
    void onReceiveGrabCouponNotify(int result, String msg, @Nullable GrabCouponInfo grabCouponInfo);
}
