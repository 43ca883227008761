package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.AnchorBadgeInfo
import com.cynelix.core.bigfans.model.AnchorBigFansStatus
import com.cynelix.core.bigfans.model.BigFansCouponConfigure
import com.cynelix.core.bigfans.model.BigFansCouponList
import com.cynelix.core.bigfans.model.BigFansCouponSelect
import com.cynelix.core.bigfans.model.BigFansReceiveCouponList
import com.cynelix.core.bigfans.model.BuyerBigFansStatus
import com.cynelix.core.bigfans.model.ConfigBadgeInfo
import com.cynelix.core.bigfans.model.GoldenDeductPayOrderSumInfo
import com.cynelix.core.bigfans.model.GoldenDeductPaySettingInfo
import com.cynelix.core.bigfans.model.JoinLuckyDrawBean
import com.cynelix.core.bigfans.model.LuckyDrawInfo
import com.cynelix.core.bigfans.model.LuckyDrawResultBean
import com.cynelix.core.bigfans.model.SellerLuckyDrawListBean
import com.cynelix.core.bigfans.model.UpdateDeductPayInfo
import com.cynelix.core.bigfans.model.UserBadgeInfo
import com.cynelix.core.bigfans.model.UserLuckyDrawRecordBean
import com.cynelix.core.personal.bean.GoldenAccountBean
import com.cynelix.core.personal.bean.GoldenWithDrawBean

import io.reactivex.g

interface IBigFansCoreApi {

    /**
     * Takes the badge fields of saveBadgeSetting and the coupon list of saveCouponSetting together
     * in a single call.
     */
    fun openBageSetting(name: String, url: String, color: String, desc: String, couponIds: ArrayList<BigFansCouponSelect>): g<Boolean>

    fun getBadgeConfig(): g<ConfigBadgeInfo>

    fun saveBadgeSetting(name: String, url: String, color: String, desc: String): g<Boolean>

    fun saveCouponSetting(couponIds: ArrayList<BigFansCouponSelect>): g<Boolean>

    fun getBadgeByAnchor(): g<AnchorBadgeInfo>

    fun querySellerGoldenAccount(): g<GoldenAccountBean>

    fun goldenWithDRawApply(amount: Long): g<Boolean>

    fun queryWithDrawCalculate(amount: Long): g<GoldenWithDrawBean>

    fun initGoldenDeductPaySetting(): g<Boolean>

    fun queryGoldenDeductPayInitStatus(): g<Boolean>

    /**
     * isGroup is typed as a Long rather than a Boolean, unlike isFansGroup in getBadgeByUserId, so
     * callers pass a number for it.
     */
    fun updateGoldenDeductPaySetting(
        userId: Long,
        groupId: Long,
        isGroup: Long
    ): g<UpdateDeductPayInfo>

    fun queryDeductPaySetting(): g<GoldenDeductPaySettingInfo>

    fun queryDeductPayOrderSum(): g<GoldenDeductPayOrderSumInfo>

    fun queryBuyerGoldenAccount(): g<GoldenAccountBean>

    fun buyerGetLuckyDrawAward(awardId: Long): g<String>

    fun getBigFansCouponByAnchor(anchorId: Long): g<MutableList<BigFansCouponList>>

    fun getCouponConfigure(): g<BigFansCouponConfigure>

    fun queryBigFansCouponInfo(scene: String): g<BigFansReceiveCouponList>

    fun queryAnchorBigFansStatus(anchorId: Long): g<AnchorBigFansStatus>

    fun queryBuyerBigFansStatus(anchorId: Long): g<BuyerBigFansStatus>

    fun getBadgeByUser(userId: Long): g<UserBadgeInfo>

    /**
     * These three rates come back as Long, so they can only carry whole numbers, never fractional
     * values.
     */
    fun queryLiveRoomDeductPayRateByUser(groupId: Long): g<Long>

    fun queryLiveRoomDeductPayRateBySeller(): g<Long>

    fun querySellerGoldenIncomeRate(): g<Long>

    /**
     * Every id, count and announceTime here is a Long. The result comes back as a String, not a
     * Boolean like the finish call.
     */
    fun createGoldenLuckyDraw(groupId:Long, groupName:String, maxNum:Long, prizeQuantity:Long, prizeId:Long, prizeName:String, announceTime:Long, userId:Long, liveId:Long):g<String>

    /**
     * Finishing and opening a draw are both keyed by awardId, the same parameter name
     * buyerGetLuckyDrawAward takes.
     */
    fun goldenLuckyDrawFinishBySeller(awardId: Long): g<Boolean>

    /**
     * Paged calls take pageNum as an Int, while all ids across this interface are Long.
     */
    fun getGoldenLuckyDrawListBySeller(pageNum: Int): g<SellerLuckyDrawListBean>

    fun queryGoldenLuckyDrawBySeller(): g<LuckyDrawInfo>

    fun queryUserLuckyDrawRecord(anchorId: Long, pageNum: Int): g<UserLuckyDrawRecordBean>

    fun queryGoldenLuckyDrawByUser(anchorId: Long): g<LuckyDrawInfo>

    fun userJoinLuckJoin(luckyDrawId: Long, groupId: Long): g<JoinLuckyDrawBean>

    fun getLuckyDrawResult(luckyDrawId: Long): g<LuckyDrawResultBean>

    fun getBadgeByUserId(userId: Long, liveId:Long , isFansGroup:Boolean): g<UserBadgeInfo>

    fun goldenLuckyDrawOpenBySeller(awardId: Long): g<Int>
}
