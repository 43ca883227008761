/*
 * Collects the settings for a coupon a shop is about to send, checks them, and builds the text of
 * the confirmation prompt. Callers set the mutable fields, then call checkCouponInfo, which toasts
 * and returns false at the first bad value, and read confirmSendText. Amounts are shown through
 * PriceUtils.formatYuanShared. startTime and endTime are shown through TimeFormatter in
 * year.mon.day form.
 */
package com.cynelix.core.coupon.bean

import com.yy.common.util.PriceUtils
import com.yy.common.util.TimeFormatter
import com.yy.common.util.ToastUtil

import java.io.Serializable
import java.util.concurrent.TimeUnit

class SendCouponWrapper : Serializable {
    var type: Type = Type.FullReduction
    /**
     * 最紧要字段！！！ FullReduction是[满减] 0表示[现金抵扣]，否则表示[满*元减amount元的优惠券]
     */
    var limitAmount: Long = 2000
    /**
     * 优惠金额
     */
    var amount: Long = 1000
    /**
     * 折扣率
     * eg：9.9
     */
    var discountRate: Float = 9.9f
    /**
     * 最大优惠金额，-1表示无上限
     */
    var maxAmount: Long = 10000
    /**
     * 生效时间 单位秒
     */
    @Deprecated("")
    var delay: Long = TimeUnit.DAYS.toSeconds(30)
    /**
     * 发放数量
     */
    var circulation: Long = 20
    var productSeqList: ArrayList<String> = ArrayList()
    /**
     * 是否限定商品
     */
    var hasProductLimit = false
    /**
     * 是否可以修改发放数量
     */
    var circulationEditable: Boolean = true
    var userLimit: TargetType = TargetType.ALL_USER
    /**
     * 发放优惠券的开始结束时间
     */
    var startTime: Long = 0
    var endTime: Long = 0

    override fun toString(): String {
        return "SendCouponWrapper(type=$type, limitAmount=$limitAmount, amount=$amount, discountRate=$discountRate, maxAmount=$maxAmount, delay=$delay, circulation=$circulation, circulationEditable=$circulationEditable)"
    }

    /**
     * Checks run in order and stop at the first failure, so at most one toast shows. With
     * FullReduction, limitAmount 2000 and amount 2000, it fails at the first check. limitAmount 0
     * skips that check, since the coupon then counts as cash deduction.
     */
    fun checkCouponInfo(): Boolean {
        if (type == Type.FullReduction) {
            if (limitAmount != 0L && amount >= limitAmount) {
                ToastUtil.show("满减金额不能超过门槛金额哦")
                return false
            }
        }
        if (amount <= 0) {
            ToastUtil.show("优惠金额不可设置为0")
            return false
        }
        if (hasProductLimit && productSeqList.size == 0) {
            ToastUtil.show("未选择商品")
            return false
        }
        // Zero, the default for both times, counts as not set.
        if (startTime <= 0) {
            ToastUtil.show("未设置开始时间")
            return false
        }
        if (endTime <= 0) {
            ToastUtil.show("未设置结束时间")
            return false
        }
        return true
    }

    /**
     * Picks the wording by type. FullReduction with limitAmount 0 reads as cash deduction of
     * amount; otherwise it reads as spend limitAmount, get amount off. DiscountRate shows the
     * rate, adds a cap clause and adds the no-threshold label only when limitAmount is 0. The else
     * branch covers NoLimit, the remaining Type value.
     */
    val confirmSendText: String
        get() {
            val startTime = TimeFormatter.format(this.startTime, "year.mon.day")
            val endTime = TimeFormatter.format(this.endTime, "year.mon.day")
            // hasProductLimit switches between product-scoped and shop-wide wording.
            val itemLimit = if (hasProductLimit) "商品" else "店铺"

            return when {
                type == Type.FullReduction -> {
                    "确认发放【${if (limitAmount == 0L) "现金抵扣${PriceUtils.formatYuanShared(amount)}元" else "满${PriceUtils.formatYuanShared(limitAmount)}元减${PriceUtils.formatYuanShared(amount)}元"}】${startTime}至${endTime}有效的${circulation}张${itemLimit}优惠券吗？"
                }
                type == Type.DiscountRate -> {
                    // maxAmount -1 means no upper limit, so the cap clause is left out.
                    val maxText = if (maxAmount == -1L) "" else "，最高优惠${PriceUtils.formatYuanShared(maxAmount)}元"
                    var thresholdText = ""
                    if (limitAmount == 0L) {
                        thresholdText = "无门槛"
                    }
                    "确认发放【${discountRate}折${maxText}】${startTime}至${endTime}有效的${circulation}张${thresholdText}${itemLimit}优惠券吗？"
                }
                else -> {
                    "确认发放【现金抵扣${PriceUtils.formatYuanShared(amount)}元】${startTime}至${endTime}有效天的${circulation}张${itemLimit}优惠券吗？"
                }
            }
        }

    enum class TargetType(val value: Int) {
        ALL_USER(1),    //所有用户
        PLATFORM_NEW(2),//平台新人
        SHOP_NEW(3)     //店铺新人
    }

    enum class Type(val value: Int) {
        NoLimit(100), //现金抵扣
        FullReduction(200), //满减
        DiscountRate(300)   //折扣率
    }

    /**
     * The when lists all three TargetType values, so it needs no else; a new TargetType value
     * needs a new branch here.
     */
    val targetTypeStr: String
        get() = when (userLimit) {
            TargetType.ALL_USER -> "所有用户"
            TargetType.PLATFORM_NEW -> "平台新人"
            TargetType.SHOP_NEW -> "店铺新人"
        }
}
