package com.cynelix.core.coupon.bean

import android.app.Application
import com.yy.common.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendCouponWrapperTest {

    @Before
    fun setUp() {
        AppUtils.init(RuntimeEnvironment.getApplication())
    }

    private fun coupon(type: SendCouponWrapper.Type, limit: Long, amount: Long) = SendCouponWrapper().apply {
        this.type = type
        limitAmount = limit
        this.amount = amount
        startTime = 1_700_000_000L
        endTime = 1_700_086_400L
    }

    @Test
    fun aFullReductionMustStayBelowItsThreshold() {
        assertFalse(coupon(SendCouponWrapper.Type.FullReduction, 2000, 2000).checkCouponInfo())
        assertEquals("满减金额不能超过门槛金额哦", ShadowToast.getTextOfLatestToast())

        assertTrue(coupon(SendCouponWrapper.Type.FullReduction, 2000, 1999).checkCouponInfo())
        // a zero threshold is a cash deduction: any positive amount passes
        assertTrue(coupon(SendCouponWrapper.Type.FullReduction, 0, 5000).checkCouponInfo())
    }

    @Test
    fun rejectsNoAmountNoChosenProductsAndNoTimes() {
        assertFalse(coupon(SendCouponWrapper.Type.DiscountRate, 0, 0).checkCouponInfo())
        assertEquals("优惠金额不可设置为0", ShadowToast.getTextOfLatestToast())

        val limited = coupon(SendCouponWrapper.Type.NoLimit, 0, 100).apply { hasProductLimit = true }
        assertFalse(limited.checkCouponInfo())
        assertEquals("未选择商品", ShadowToast.getTextOfLatestToast())
        limited.productSeqList.add("P1")
        assertTrue(limited.checkCouponInfo())

        assertFalse(coupon(SendCouponWrapper.Type.NoLimit, 0, 100).apply { endTime = 0 }.checkCouponInfo())
        assertEquals("未设置结束时间", ShadowToast.getTextOfLatestToast())
    }
}
