/*
 * Claims a shop coupon for the signed-in user. A logged-out user only sees the login popup.
 * Otherwise the claim request is sent, and its result goes to the success and error consumers on
 * the main thread.
 */
package com.yy.onepiece.shop.fragments

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.coupon.CouponCoreImpl
import com.cynelix.core.coupon.bean.ShopCouponInfo
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.coupon.CouponReporter
import com.yy.onepiece.statistic.StatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 优惠券领取
 */
class ShopCouponClaimer {

    fun claimCoupon(activity: BaseActivity, couponInfo: ShopCouponInfo) {
        if (!AuthCore.getInstance().isLogined) {
            activity.showLoginPopup()
        }else {
            // Subscribing starts the request. Its disposal is tied to the activity through
            // AutoDisposeHelper.
            CouponCoreImpl.getInstance().getShopCoupon(couponInfo.couponSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDispose(activity))
                .subscribe(ClaimSuccessConsumer(couponInfo), ClaimErrorConsumer)
            // Start reporting runs right after subscribing, before the claim result arrives.
            CouponReporter.CouponManager.onClaimStart(sellerId = couponInfo.sellerId)
            StatisticReporter.reportEvent0801Fourteen(couponInfo.sellerId)
        }
    }

}
