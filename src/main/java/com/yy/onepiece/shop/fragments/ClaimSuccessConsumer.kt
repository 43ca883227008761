/*
 * Handles the boolean result of claiming one coupon: true toasts success, posts the coupon on the
 * RxBus and reports its seller, while false toasts the failure text.
 */
package com.yy.onepiece.shop.fragments

import com.cynelix.core.coupon.bean.ShopCouponInfo
import com.yy.common.rx.RxBus
import com.yy.common.util.ToastUtil
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.onepiece.coupon.CouponReporter
import io.reactivex.functions.Consumer

internal class ClaimSuccessConsumer(private val couponInfo: ShopCouponInfo) :
    Consumer<Boolean> {

    override fun accept(isSuccess: Boolean) {
        couponInfo.apply {
            if (isSuccess) {
                ToastUtil.show("领取成功，快去使用吧")
                // Wraps the claimed coupon in a new holder so bus subscribers learn which coupon
                // was taken.
                RxBus.getInstance().post(CouponInfoHolder().apply {
                    this.couponInfo = this@ClaimSuccessConsumer.couponInfo
                })
                CouponReporter.CouponManager.onClaimSuccess(sellerId)
            } else {
                ToastHelperHolder.ToastUtils.showToast("领取优惠券失败")
            }
        }
    }

}
