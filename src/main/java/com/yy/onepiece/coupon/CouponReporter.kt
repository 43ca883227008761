/*
 * Sends coupon-related analytics events to UmengAnalytics as string maps, mostly built around
 * "key1". The numbered trackEvent methods and the click reports pass a fixed event id to one of
 * two private helpers: trackChannelEvent puts the current channel as "topSid_subSid" in key1, and
 * trackUserEvent puts the logged-in user id there. Both helpers end in reportEvent, which builds a
 * one-entry map. The nested CouponManager and the last two methods build larger maps that also
 * carry task type, send type, action or coupon details. Nothing is cached, so each call reads the
 * channel and user as they are when the event fires.
 */
package com.yy.onepiece.coupon

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.coupon.bean.CouponType
import com.cynelix.core.coupon.bean.FanTaskCoupon
import com.yy.common.util.AppUtils
import com.yy.onepiece.umeng.analytics.UmengAnalytics

object CouponReporter {

    /**
     * Channel events put the current channel in key1; for example, topSid 123 and subSid 456 give
     * "123_456".
     */
    fun trackEvent30000() {
        trackChannelEvent("30000")
    }

    fun trackEvent30001() {
        trackChannelEvent("30001")
    }

    fun trackEvent30008() {
        trackChannelEvent("30008")
    }

    fun trackEvent30002() {
        trackChannelEvent("30002")
    }

    fun trackEvent30003() {
        trackChannelEvent("30003")
    }

    fun trackEvent30004() {
        trackChannelEvent("30004")
    }

    /**
     * From here through 30007, key1 carries the user id instead of the channel.
     */
    fun trackEvent30005() {
        trackUserEvent("30005")
    }

    fun trackEvent25001() {
        trackUserEvent("25001")
    }

    fun trackEvent30006() {
        trackUserEvent("30006")
    }

    fun trackEvent30007() {
        trackUserEvent("30007")
    }

    /**
     * The caller supplies key1 directly, and the uid string is passed through unchanged.
     */
    fun trackUidEvent31001(uid: String) {
        reportEvent("31001", uid)
    }

    fun trackUidEvent31002(uid: String) {
        reportEvent("31002", uid)
    }

    // No event id of these clicks is in the sources: each reports under its own name.
    fun onFansTaskClick() {
        trackChannelEvent("onFansTaskClick")
    }

    fun onSendCouponClick() {
        trackChannelEvent("onSendCouponClick")
    }

    @JvmStatic
    fun reportMarketToolClick() {
        trackUserEvent("reportMarketToolClick")
    }

    @JvmStatic
    fun reportSellerTrainingClick() {
        trackUserEvent("reportSellerTrainingClick")
    }

    /** Reports of coupon sending, claiming and fans tasks, each under its own name. */
    object CouponManager {

        @JvmStatic
        fun reportSendCouponToUser() {
            CouponReporter.trackChannelEvent("reportSendCouponToUser")
        }

        @JvmStatic
        fun onSendCouponShown() {
            CouponReporter.trackChannelEvent("onSendCouponShown")
        }

        @JvmStatic
        fun reportFansTaskOpen(type: Int) {
            // Passing null info leaves key3 out, so this event carries only the channel and the
            // type.
            trackTaskEvent("reportFansTaskOpen", type, null)
        }

        @JvmStatic
        fun reportFansTaskCouponOpen(type: Int, info: FanTaskCoupon?) {
            trackTaskEvent("reportFansTaskCouponOpen", type, info)
        }

        @JvmStatic
        fun updateCoupon(type: Int, info: FanTaskCoupon?) {
            trackTaskEvent("updateCoupon", type, info)
        }

        /**
         * sellerId goes into key1 in place of the channel, through the outer reportEvent.
         */
        @JvmStatic
        fun onClaimStart(sellerId: String) {
            CouponReporter.reportEvent("onClaimStart", sellerId)
        }

        @JvmStatic
        fun onClaimSuccess(sellerId: String) {
            CouponReporter.reportEvent("onClaimSuccess", sellerId)
        }

        /**
         * Fills key1 with the channel and key2 with the task type. key3 holds
         * "couponType_limitAmount_amount_circulation" and is added only when info is non-null. For
         * example, type 2 with a coupon of 1, 1000, 200 and 50 gives key2 "2" and key3
         * "1_1000_200_50".
         */
        private fun trackTaskEvent(eventId: String, type: Int, info: FanTaskCoupon?) {
            val map = HashMap<String, String>()
            map["key1"] = "${ChannelCore.getInstance().channelInfo.topSid}_${ChannelCore.getInstance().channelInfo.subSid}"
            map["key2"] = type.toString()
            if (info != null) {
                map["key3"] = "${info.couponType}_${info.limitAmount}_${info.amount}_${info.circulation}"
            }
            UmengAnalytics.onEventWithParams(AppUtils.getAppContext(), eventId, map)
        }
    }

    private fun trackChannelEvent(eventId: String) {
        // Both ids are read at call time, so the report names whatever channel the user is in when
        // the event fires.
        val channelId: Long = ChannelCore.getInstance().channelInfo.topSid
        val subSid = ChannelCore.getInstance().channelInfo.subSid
        reportEvent(eventId, "${channelId}_$subSid")
    }

    private fun trackUserEvent(eventId: String) {
        val uid = AuthCore.getInstance().userId
        reportEvent(eventId, uid.toString())
    }


    /**
     * Every simpler report ends here, as a single-entry map holding key1 under the given event id.
     */
    private fun reportEvent(eventId: String, value: String) {
        val map = HashMap<String, String>()
        map["key1"] = value
        UmengAnalytics.onEventWithParams(AppUtils.getAppContext(), eventId, map)
    }

    /**
     * Builds four keys: channel, user id, send type and a coupon summary whose shape depends on
     * the coupon type.
     */
    fun trackCouponSent(sendType: Int, info: FanTaskCoupon) {
        val map = HashMap<String, String>()
        map["key1"] = "${ChannelCore.getInstance().channelInfo.topSid}_${ChannelCore.getInstance().channelInfo.subSid}"
        map["key2"] = AuthCore.getInstance().userId.toString()
        map["key3"] = sendType.toString()
        var content = ""
        // Money-off coupons add the threshold and the amount, each divided by 100, plus
        // circulation. Immediate-discount coupons add only the amount over 100 and circulation.
        // Any other type keeps content at its initial value.
        if (info.couponType == CouponType.COUPON_TYPE_MONEY_OFF.value()) {
            content = "" + info.limitAmount / 100 + "" + info.amount / 100 + " " + info.circulation + ""
        } else if (info.couponType == CouponType.COUPON_TYPE_IMMEDIATELY_DISCOUNT.value()) {
            content = "" + info.amount / 100 + " " + info.circulation + ""
        }
        map["key4"] = content
        UmengAnalytics.onEventWithParams(AppUtils.getAppContext(), "", map)
    }

    /**
     * Reports the channel, the user and the action code as key1 to key3.
     */
    fun trackCouponAction(action: Int) {
        val uid = AuthCore.getInstance().userId
        val map = HashMap<String, String>()
        map["key1"] = "${ChannelCore.getInstance().channelInfo.topSid}_${ChannelCore.getInstance().channelInfo.subSid}"
        map["key2"] = "${uid}"
        map["key3"] = "${action}"
        UmengAnalytics.onEventWithParams(AppUtils.getAppContext(), "", map)
    }
}
