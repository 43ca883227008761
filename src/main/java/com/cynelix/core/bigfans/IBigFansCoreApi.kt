/*
 * Declares the contract for badge, coupon, golden account, deduct-pay and lucky-draw operations,
 * split across seller, anchor and buyer or user calls. Every method returns an RxJava Single, so
 * each call gives its subscriber one value or one error. The interface holds no state of its own
 * and its types set no order of calls.
 */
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

import io.reactivex.Single

interface IBigFansCoreApi {

    /**
     * Takes the same four text fields as saveBadgeSetting plus the coupon list that
     * saveCouponSetting takes, so it covers both in one call.
     */
    fun openBageSetting(name: String, url: String, color: String, desc: String, couponIds: ArrayList<BigFansCouponSelect>): Single<Boolean>

    fun getBadgeConfig(): Single<ConfigBadgeInfo>

    fun saveBadgeSetting(name: String, url: String, color: String, desc: String): Single<Boolean>

    fun saveCouponSetting(couponIds: ArrayList<BigFansCouponSelect>): Single<Boolean>

    fun getBadgeByAnchor(): Single<AnchorBadgeInfo>

    fun querySellerGoldenAccount(): Single<GoldenAccountBean>

    fun goldenWithDRawApply(amount: Long): Single<Boolean>

    /**
     * Takes the same Long amount as goldenWithDRawApply but answers with a GoldenWithDrawBean
     * instead of a Boolean.
     */
    fun queryWithDrawCalculate(amount: Long): Single<GoldenWithDrawBean>

    fun initGoldenDeductPaySetting(): Single<Boolean>

    fun queryGoldenDeductPayInitStatus(): Single<Boolean>

    /**
     * All three parameters are Long, so the compiler cannot catch swapped arguments; isGroup is a
     * number here, unlike the Boolean isFansGroup in getBadgeByUserId.
     */
    fun updateGoldenDeductPaySetting(
        userId: Long,
        groupId: Long,
        isGroup: Long
    ): Single<UpdateDeductPayInfo>

    fun queryDeductPaySetting(): Single<GoldenDeductPaySettingInfo>

    fun queryDeductPayOrderSum(): Single<GoldenDeductPayOrderSumInfo>

    fun queryBuyerGoldenAccount(): Single<GoldenAccountBean>

    fun buyerGetLuckyDrawAward(awardId: Long): Single<String>

    fun getBigFansCouponByAnchor(anchorId: Long): Single<List<BigFansCouponList>>

    fun getCouponConfigure(): Single<BigFansCouponConfigure>

    fun queryBigFansCouponInfo(scene: String): Single<BigFansReceiveCouponList>

    fun queryAnchorBigFansStatus(anchorId: Long): Single<AnchorBigFansStatus>

    fun queryBuyerBigFansStatus(anchorId: Long): Single<BuyerBigFansStatus>

    fun getBadgeByUser(userId: Long): Single<UserBadgeInfo>

    /**
     * The rate comes back as a bare Long; its scale is not set by this signature.
     */
    fun queryLiveRoomDeductPayRateByUser(groupId: Long): Single<Long>

    fun queryLiveRoomDeductPayRateBySeller(): Single<Long>

    fun querySellerGoldenIncomeRate(): Single<Long>

    /**
     * All nine arguments are positional and six are Long, so swapping groupId, userId or liveId
     * still compiles; named arguments at call sites keep them apart.
     */
    fun createGoldenLuckyDraw(groupId:Long, groupName:String, maxNum:Long, prizeQuantity:Long, prizeId:Long, prizeName:String, announceTime:Long, userId:Long, liveId:Long):Single<String>

    fun goldenLuckyDrawFinishBySeller(awardId: Long): Single<Boolean>

    /**
     * Paging is by page number only, with no page size passed.
     */
    fun getGoldenLuckyDrawListBySeller(pageNum: Int): Single<SellerLuckyDrawListBean>

    fun queryGoldenLuckyDrawBySeller(): Single<LuckyDrawInfo>

    fun queryUserLuckyDrawRecord(anchorId: Long, pageNum: Int): Single<UserLuckyDrawRecordBean>

    fun queryGoldenLuckyDrawByUser(anchorId: Long): Single<LuckyDrawInfo>

    fun userJoinLuckJoin(luckyDrawId: Long, groupId: Long): Single<JoinLuckyDrawBean>

    fun getLuckyDrawResult(luckyDrawId: Long): Single<LuckyDrawResultBean>

    /**
     * Returns the same UserBadgeInfo type as getBadgeByUser, but also takes a live id and a
     * fans-group flag.
     */
    fun getBadgeByUserId(userId: Long, liveId:Long , isFansGroup:Boolean): Single<UserBadgeInfo>

    /**
     * Unlike goldenLuckyDrawFinishBySeller, which gives a Boolean, this call answers with an Int.
     */
    fun goldenLuckyDrawOpenBySeller(awardId: Long): Single<Int>
}
