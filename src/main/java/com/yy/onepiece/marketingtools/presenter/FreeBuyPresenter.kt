/*
 * Builds and submits a "free buy" welfare task from a create screen. A single ShopWelfareTaskInfo
 * holds the task state. The number dialogs and the end-time picker write into it and echo each
 * value back to the view. The product and price setters also fill it in. createWelfare then copies
 * the remaining fields from the view, checks the result, and sends it through ShopWelfareCore. On
 * success it closes the screen and reports an action.
 */
package com.yy.onepiece.marketingtools.presenter

import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.util.DateFormatter
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.util.PriceUtils
import com.yy.common.util.findSupportFragmentManager
import com.yy.common.util.toIntOrZero
import com.yy.onepiece.marketingtools.EventReporter
import com.yy.onepiece.marketingtools.presenterview.ICreateFreeBuyView
import com.yy.onepiece.product.createauction.AuctionTimeSelector
import com.yy.onepiece.product.createauction.AuctionTimeSelector.TimeOption
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * activityStyle only changes which action code is reported after a successful create.
 */
class FreeBuyPresenter(private var activityStyle: Boolean) : BaseCreateWelfarePresenter<ICreateFreeBuyView>() {

    /**
     * These bounds are passed as minValue/maxValue to the number input dialogs below.
     */
    val minGiftNumber = 1
    val maxGiftNumber = 1000
    val minInviteCount = 1
    val maxInviteCount = 100
    val minWinRate = MobBaseConfig.getInstance().freeBuyWinRateMin
    val maxWinRate = MobBaseConfig.getInstance().freeBuyMaxRateMin
    private val minPrice = 0.01
    private val maxPrice = 200000
    private val pickerDayCount = 3
    private val endTimeText = ""

    /**
     * This is the only task state. Every dialog callback, setter and createWelfare reads or writes
     * this same instance.
     */
    private val taskInfo: ShopWelfareTaskInfo

    /**
     * These are starting values. createWelfare overwrites giftNumber and probability with what the
     * view reports. The one-hour duration equals the last preset in showEndTimePicker, so that
     * option starts checked.
     */
    init {
        taskInfo = ShopWelfareTaskInfo().apply {
            taskType = 2
            eventType = 3
            awardType = 3
            giftPresentPrice = 1
            giftNumber = 2
            duration = 3600000L
            taskEndTime = 0
            probability = 50
        }
    }

    /**
     * Shows the starting end-time text and the default probability of 50 as soon as a view is
     * attached.
     */
    override fun attachView(view: ICreateFreeBuyView) {
        super.attachView(view)
        view.setEndTimeText(endTimeText)
        view.setWinRate(taskInfo.probability)
    }

    fun setAwardType(awardType: Int) {
        taskInfo.awardType = awardType
    }

    /**
     * The view's current values win over earlier dialog results for name, picture, amount, invite
     * count, win rate and join limit. The price, end time, product seqs and awardType come only
     * from the setters and dialogs.
     */
    fun createWelfare() {
        taskInfo.giftName = view.getProductName()
        // When the view gives no picture URL, the cover URL from the base presenter is used.
        taskInfo.giftPicture = view.getPicUrl() ?: coverUrl
        taskInfo.giftNumber = view.getAmount()
        taskInfo.count = view.getInviteUserCount()
        taskInfo.probability = view.getWinRate()
        taskInfo.joinUserLimit = view.getJoinUserLimit()

        if (!validateTaskInfo()) {
            return
        }

        // Results arrive on the main thread because the callbacks touch the view. bindToLifecycle
        // ties the subscription to the presenter's lifecycle.
        ShopWelfareCore.instance.create(taskInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // A successful response always reports the action. The screen is closed only
                    // when the response also carries data.
                    if (it.success()) {
                        if (it.data != null) {
                            view.goBack()
                        }
                        EventReporter.reportAction(if (activityStyle) "51" else "48")
                    } else {
                        ToastHelperHolder.ToastUtils.showToast(it.message, "")
                    }
                }, {
                    ToastHelperHolder.ToastUtils.showToast("")
                })
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast and blocks the
     * request.
     */
    private fun validateTaskInfo(): Boolean {
        if (taskInfo.giftName.isNullOrEmpty()) {
            ToastHelperHolder.ToastUtils.showToast("")
            return false
        }

        if (taskInfo.giftPicture.isNullOrEmpty()) {
            // needsUpload decides which of the two messages is shown for a missing picture.
            if (needsUpload()) {
                ToastHelperHolder.ToastUtils.showToast("")
            } else {
                ToastHelperHolder.ToastUtils.showToast("")
            }
            return false
        }

        if (taskInfo.giftMarketPrice <= 0) {
            ToastHelperHolder.ToastUtils.showToast("")
            return false
        }

        // An end is valid if either a relative duration or an absolute end timestamp is set. The
        // picker keeps at most one of them nonzero.
        if (taskInfo.duration <= 0 && taskInfo.taskEndTime <= 0) {
            ToastHelperHolder.ToastUtils.showToast("请选择结束时间")
            return false
        }

        return true
    }

    fun showMarketPriceDialog() {
        // The stored price is shown back through formatYuanTrimmed. Zero shows an empty field.
        val defaultValue = if (taskInfo.giftMarketPrice > 0) PriceUtils.formatYuanTrimmed(taskInfo.giftMarketPrice) else ""
        showNumberInput("", "0", defaultValue,
                { text ->
                    taskInfo.giftMarketPrice = PriceUtils.multiplyPrice(text, 100f).toLong()
                    view.setMarketPriceText(PriceUtils.formatYuanTrimmed(taskInfo.giftMarketPrice))
                }, isInteger = false, minValue = minPrice.toDouble(), maxValue = maxPrice.toDouble(),
                reachMinToast = "${minPrice}",
                reachMaxToast = "${maxPrice}")
    }

    fun setGiftMarketPrice(price: Long) {
        taskInfo.giftMarketPrice = price
    }

    fun setProductInfo(productSeq: String, skuSeq: String) {
        taskInfo.productSeq = productSeq
        taskInfo.skuSeq = skuSeq
    }

    fun showGiftNumberDialog() {
        showNumberInput("", "", view.getAmount().toString(),
                {
                    taskInfo.giftNumber = it.toIntOrZero()
                    view.setAmount(taskInfo.giftNumber)
                }, isInteger = true, minValue = minGiftNumber.toDouble(), maxValue = maxGiftNumber.toDouble(),
                reachMinToast = "${minGiftNumber}",
                reachMaxToast = "${maxGiftNumber}")
    }

    fun showInviteCountDialog() {
        showNumberInput("", "", view.getInviteUserCount().toString(),
                {
                    taskInfo.count = it.toIntOrZero()
                    view.setInviteUserCount(taskInfo.count)
                },
                isInteger = true,
                minValue = minInviteCount.toDouble(),
                maxValue = maxInviteCount.toDouble(),
                reachMinToast = "${minInviteCount}",
                reachMaxToast = "${maxInviteCount}")
    }

    fun showWinRateDialog() {
        showNumberInput("", "", view.getWinRate().toString(),
                {
                    taskInfo.probability = it.toIntOrZero()
                    view.setWinRate(taskInfo.probability)
                },
                isInteger = true,
                minValue = minWinRate.toDouble(),
                maxValue = maxWinRate.toDouble(),
                reachMinToast = "中奖率需要在${minWinRate}%-${maxWinRate}",
                reachMaxToast = "中奖率需要在${minWinRate}%-${maxWinRate}")
    }

    fun showEndTimePicker() {
        val options = arrayListOf(
                TimeOption("", 60000L),
                TimeOption("", 120000L),
                TimeOption("", 300000L),
                TimeOption("", 600000L),
                TimeOption("", 3600000L),
                TimeOption("自定义结束时间", 0L, false, true)
        )

        // This pre-checks the preset whose time equals the current duration. The time > 0 test
        // keeps the custom option, whose time is 0, from matching.
        options.firstOrNull { it.time == taskInfo.duration && it.time > 0 }?.checked = true
        val selector = AuctionTimeSelector()
        selector.listener = (object : AuctionTimeSelector.SelectAuctionTimeListener {
            override fun onSelect(index: Int, timeStamp: Long) {
                // A positive timestamp means an exact moment was chosen. It clears duration so the
                // two end settings cannot both be set.
                if (timeStamp > 0) {
                    // a concrete end time was picked
                    taskInfo.taskEndTime = timeStamp
                    taskInfo.duration = 0
                    view.setEndTimeText(DateFormatter.getDateFormat("").format(taskInfo.taskEndTime))
                } else {
                    // Out-of-range indexes are ignored and leave the task unchanged.
                    if (options.size <= index || index < 0) {
                        return
                    }
                    taskInfo.taskEndTime = 0
                    // Picking the custom option without a timestamp sets the duration to 0, so
                    // validateTaskInfo then rejects the task until an end is chosen.
                    taskInfo.duration = options[index].time
                    view.setEndTimeText(options[index].name)
                }
            }
        })
        // The day picker starts from the current time and is limited by pickerDayCount (3).
        selector.showCustomOptions(view.context.findSupportFragmentManager(), "", options,
                AuctionTimeSelector.DayTimePicker(_startTime = System.currentTimeMillis(), _maxCount = pickerDayCount))
    }
}
