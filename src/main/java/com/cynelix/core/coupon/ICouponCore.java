package com.cynelix.core.coupon;

import androidx.annotation.NonNull;

import com.cynelix.core.coupon.bean.CouponCreateReq;
import com.cynelix.core.coupon.bean.GrabCouponInfo;
import com.cynelix.core.coupon.bean.ProductSuitCoupon;
import com.cynelix.core.coupon.bean.SendCouponWrapper;

import io.reactivex.Observable;

import java.util.List;

/**
 * Coupon operations. Void methods send a request and report back later through ICouponNotify,
 * except queryChannelHasCoupon, whose reply travels on RxBus. The two getSendTo methods return a
 * wrapper at once. The remaining methods carry their outcome in the returned value and do not call
 * ICouponNotify, so listeners registered there never hear about them.
 */
public interface ICouponCore {

    /**
     * 交易记录列表
     * @param pageNum 页码
     * @param pageSize 页大小
     */
    void couponTranRecordList(int pageNum, int pageSize);

    /**
     * 可用优惠券列表
     * @see ICouponNotify#onQueryAvailableCoupon
     */
    void queryAvailableCoupon();

    /**
     * 派发个人券
     */
    void distributeMemberCoupon(@NonNull String couponDefSeq);

    /**
     * 发送优惠券到频道
     */
    void sendCouponToChannel(SendCouponWrapper wrapper);

    /**
     * 发送优惠券到用户
     */
    void sendCouponToUser(long uid, SendCouponWrapper wrapper);

    /**
     * 获取上次派发到频道的优惠券
     */
    SendCouponWrapper getSendToChannelCouponWrapper();

    /**
     * 获取默认发送到用户的优惠券
     */
    SendCouponWrapper getSendToUserCouponWrapper();

    /**
     * 获取优惠券派发列表
     */
    void queryCouponRecords(int pageNo, int pageSize);

    /**
     * 买家查询频道当前是否存在优惠券
     */
    void queryChannelHasCoupon(long sellerId);

    /**
     * 卖家粉丝查询任务列表
     */
    void queryFansTaskList();

    /**
     * 卖家启用粉丝查询任务
     */
    void toggleFansTask(boolean open, int taskType);

    /**
     * 卖家更新粉丝查询任务
     */
    void updateFansTask(int taskType, CouponCreateReq couponCreateReq);

    /**
     * 卖家粉丝查询任务记录
     */
    void queryFansTaskCouponRecord(int taskType, int pageNo, int pageSize);


    //查询用户最新优惠券配置时间
    void queryNewestCouponTime();

    //用户确认已读最新优惠券时间
    void confirmCouponTimeChecked();

    /**
     * 获取店铺优惠券
     *
     * @param couponSeq 优惠券唯一seq
     */
    Observable<Boolean> getShopCoupon(String couponSeq);

    /**
     * 商品详情页面查询商品最适合的优惠券
     *
     * @param sellerId 业务方
     * @param productSeq 商品id
     * @param itemPrice 商品价格
     * @return ProductSuitCoupon
     */
    Observable<ProductSuitCoupon> queryProductSuitCoupon(String sellerId, String productSeq, String itemPrice);

    /**
     * 自动领取最合适的优惠券
     *
     * @param sellerId   业务方
     * @param itemPrice  商品价格
     * @param productSeq 商品id
     * @return gotDesc 已领取或者个数的描述
     */
    Observable<String> autoGetProductCoupon(String sellerId, String itemPrice, String productSeq);

    /**
     * liveRoom优惠券信息列表
     */
    Observable<List<GrabCouponInfo>> queryLiveRoomCouponDetailInfo(String sellerId);
}
