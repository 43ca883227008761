package com.cynelix.core.share

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

/**
 * 分享数据
 */
@ProguardKeepClass
class RequestShareInfo : Serializable {
    /**
     * 1 直播间  4 一口价  5 独拍
     */
    var shareType: Int = -1
    /**
     * 直播分享类型
     */
    var livingShareType: Int = -1

    /**
     * 卖家头像
     */
    var avatar: String? = ""

    /**
     * 卖家昵称
     */
    var nickname: String? = ""

    /**
     *  分享文案
     */
    var copyWriting: String? = ""

    /**
     * 优惠券金额
     */
    var couponAmount: Long = 0
    /**
     * 优惠券门槛
     */
    var couponThreshold: Long = 0
    /**
     * 优惠券使用限制时间
     */
    var couponExpirationTime: Long = 0
    /**
     * 优惠券使用类型
     */
    var couponType: Int = 1
    /**
     *是否经销商
     */
    var isDistributor: Boolean = false

    /**
     * 粉丝数
     */
    var fans: Long = 0

    /**
     *物品图片
     */
    var cover: String? = ""

    /**
     *拍品竞拍状态
     */
    var auctionStatus: Int = -1

    /**
     *竞拍封面图
     */
    var auctionPicture: String = ""
    /**
     *竞拍商品当前价
     */
    var auctionPrice: Long = 0
    /**
     *竞拍开始类型
     */
    var auctionStartType: Int = 0

    /**
     *竞拍开始时间
     */
    var auctionStartTime: Long = 0
    /**
     *竞拍结束时间
     */
    var auctionEndTime: Long = 0

    /**
     * 直播间在线人数
     */
    var onlineCount: Long = 0

    /**
     * 直播间是否正在直播
     */
    var isLiving: Boolean = false
    /**
     * 好评率
     */
    var favourableCommentRate: Double = 0.0
}
