/*
 * Builds a lucky draw welfare task and submits it. One `ShopWelfareTaskInfo` starts with defaults,
 * and the edit methods fill it in piece by piece: price dialogs, gift count, end-time picker,
 * event type and product info. `submit` copies the remaining fields from the view, validates them
 * in order and sends the task to `ShopWelfareCore`. On success with data it navigates back. The
 * draw time is held either as a relative `duration` or as an absolute `taskEndTime`; the picker
 * sets one and zeroes the other. `activityStyle` clears the default duration when the view
 * attaches and chooses the reported action code. The last chat text is saved to preferences and
 * restored when the view attaches.
 */
package com.yy.onepiece.marketingtools.presenter

import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.util.DateFormatter
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.util.PriceUtils
import com.yy.common.util.findSupportFragmentManager
import com.yy.common.util.prefs.CommonPreferences
import com.yy.common.util.toIntOrZero
import com.yy.onepiece.marketingtools.EventReporter
import com.yy.onepiece.marketingtools.presenterview.ICreateLuckyDrawView
import com.yy.onepiece.product.createauction.AuctionTimeSelector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class LuckyDrawPresenter(private var activityStyle: Boolean) : BaseCreateWelfarePresenter<ICreateLuckyDrawView>() {

    /**
     * Lower bound for the gift count dialog; the getter below returns the same value.
     */
    @JvmField
    val minAmount = 1
    /**
     * Read from config once, when the presenter is constructed, and used as the upper bound of the
     * gift count dialog.
     */
    @JvmField
    val maxAmount = MobBaseConfig.getInstance().luckyDrawQuantityMax
    /**
     * Price bounds in yuan for both price dialogs; an entered value is stored multiplied by 100.
     */
    private val minPrice = 0.01
    private val maxPrice = 200000
    /**
     * Passed to the day-time picker together with the current time.
     */
    private val pickerLimit = 3
    private val endTimeDefault = ""
    /**
     * Used when no chat text has been saved in preferences.
     */
    private val chatTextDefault = "666666"

    /**
     * By default the draw runs on a 60-second duration (in milliseconds), with `taskEndTime` 0 so
     * the duration governs.
     */
    private val taskInfo = ShopWelfareTaskInfo().apply {
        taskType = 1
        eventType = 2
        awardType = 1
        giftPresentPrice = 1
        giftNumber = 2
        duration = 60 * 1000L
        taskEndTime = 0
    }

    override fun attachView(view: ICreateLuckyDrawView) {
        super.attachView(view)

        if (activityStyle) {
            // Activity style starts with neither a duration nor an end time, so validation rejects
            // the task until a time is picked.
            taskInfo.duration = 0
        } else {
            view.setEndTimeText(endTimeDefault)
        }

        // Restores the chat text that `submit` last saved.
        val defaultText = CommonPreferences.getInstance().getString(PREF_LAST_CHAT_TEXT, chatTextDefault)
        view.setChatText(defaultText)
    }

    fun setEventType(type: Int) {
        taskInfo.eventType = type
    }

    fun submit() {
        taskInfo.apply {
            giftName = view.getProductName()
            // Falls back to `coverUrl` when the view has no picture URL.
            giftPicture = view.getPicUrl() ?: coverUrl
            giftNumber = view.getAmount()
            screen = view.getChatText()
            joinUserLimit = view.getJoinUserLimit()
        }

        // Saved before validation runs, so the text persists even if this submit is rejected. Only
        // event type 1 saves it, matching the type that requires `screen`.
        if (taskInfo.eventType == 1 && view.getChatText().isNotEmpty()) {
            CommonPreferences.getInstance().put(PREF_LAST_CHAT_TEXT, view.getChatText())
        }

        // Validation stops at the first failure and shows that failure's toast.
        if (!validateInput()) {
            return
        }
        ShopWelfareCore.instance.create(taskInfo).observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    if (it.success()) {
                        // Navigates back only when data is non-null, but the action report below
                        // runs on every success.
                        if (it.data != null) view.goBack()
                        // The reported action code depends on `activityStyle`.
                        EventReporter.reportAction(if (activityStyle) "50" else "47")
                    } else {
                        ToastHelperHolder.showToast(it.message, "")
                    }

                }, LuckyDrawErrorConsumer)

    }

    private fun validateInput(): Boolean {
        if (taskInfo.giftName.isNullOrEmpty()) {
            ToastHelperHolder.showToast("")
            return false
        }

        if (taskInfo.giftPicture.isNullOrEmpty()) {
            // Chooses its message based on `needsUpload()`; either way the check fails.
            if (needsUpload()) ToastHelperHolder.showToast("") else ToastHelperHolder.showToast("")
            return false
        }

        if (taskInfo.giftMarketPrice <= 0) {
            ToastHelperHolder.showToast("")
            return false
        }

        if (taskInfo.giftPresentPrice <= 0) {
            ToastHelperHolder.showToast("\u8bf7\u8f93\u5165\u5956\u54c1\u5230\u624b\u4ef7")
            return false
        }

        // Passes when either `duration` or `taskEndTime` is positive.
        if (taskInfo.duration <= 0L && taskInfo.taskEndTime <= 0L) {
            ToastHelperHolder.showToast("\u8bf7\u9009\u62e9\u5f00\u5956\u65f6\u95f4")
            return false
        }

        // `screen` is required only for event type 1.
        if (taskInfo.eventType == 1) {
            if (taskInfo.screen.isNullOrEmpty()) {
                ToastHelperHolder.showToast("\u8bf7\u8f93\u5165\u53d1\u8a00\u5185\u5bb9")
                return false
            }
        }

        return true
    }

    fun editPresentPrice() {
        // Pre-fills the dialog with the current price in yuan, or leaves it blank when the price
        // is not positive.
        val defaultValue = if (taskInfo.giftPresentPrice > 0) PriceUtils.formatYuanTrimmed(taskInfo.giftPresentPrice) else ""
        showNumberInput("", "0", defaultValue, {
            // Converts yuan to hundredths: an input of "12.5" is stored as 1250.
            var valuePresent = PriceUtils.multiplyPrice(it, 100f).toLong()
            taskInfo.giftPresentPrice = valuePresent
            // A non-positive price clears the text rather than showing a value.
            view.setPriceText(if (taskInfo.giftPresentPrice <= 0) "" else PriceUtils.formatYuanTrimmed(taskInfo.giftPresentPrice))
        }, false, minPrice.toDouble(), maxPrice.toDouble(), "$minPrice", "$maxPrice")
    }

    fun editMarketPrice() {
        val defaultValue = if (taskInfo.giftMarketPrice > 0) PriceUtils.formatYuanTrimmed(taskInfo.giftMarketPrice) else ""
        showNumberInput("", "0", defaultValue, {
            taskInfo.giftMarketPrice = PriceUtils.multiplyPrice(it, 100f).toLong()
            view.setMarketPriceText(PriceUtils.formatYuanTrimmed(taskInfo.giftMarketPrice))
        }, false, minPrice.toDouble(), maxPrice.toDouble(), "$minPrice", "$maxPrice")
    }

    /**
     * Sets the price directly, with no dialog and no update to the view text.
     */
    fun setGiftMarketPrice(marketPrice: Long) {
        taskInfo.giftMarketPrice = marketPrice
    }

    fun setProductInfo(productSeq: String, skuSeq: String) {
        taskInfo.apply {
            this.productSeq = productSeq
            this.skuSeq = skuSeq
        }
    }

    fun editGiftNumber() {
        // The `true` flag requests integer input. Text that is not a number becomes 0 through
        // `toIntOrZero`, and `validateInput` does not check the gift count.
        showNumberInput("", "", view.getAmount().toString(), {
            taskInfo.giftNumber = it.toIntOrZero()
            view.setAmount(taskInfo.giftNumber)
        }, true, minAmount.toDouble(), maxAmount.toDouble(), "$minAmount", "$maxAmount")
    }

    fun showEndTimePicker() {
        // In a channel the picker offers only preset durations; outside a channel it adds a custom
        // option with time 0.
        val items = if (isInChannel()) {
            arrayListOf(
                    AuctionTimeSelector.TimeOption("", 30 * 1000L),
                    AuctionTimeSelector.TimeOption("", 60 * 1000L),
                    AuctionTimeSelector.TimeOption("", 120 * 1000L),
                    AuctionTimeSelector.TimeOption("", 300 * 1000L),
                    AuctionTimeSelector.TimeOption("", 300 * 1000L)
            )
        } else {
            arrayListOf(
                    AuctionTimeSelector.TimeOption("", 60 * 1000L),
                    AuctionTimeSelector.TimeOption("", 120 * 1000L),
                    AuctionTimeSelector.TimeOption("", 300 * 1000L),
                    AuctionTimeSelector.TimeOption("", 600 * 1000L),
                    AuctionTimeSelector.TimeOption("", 60 * 60 * 1000L),
                    AuctionTimeSelector.TimeOption("\u81ea\u5b9a\u4e49\u7ed3\u675f\u65f6\u95f4", 0, custom = true)
            )
        }

        // Pre-checks the preset matching the current duration. `time > 0` excludes the custom
        // option, so nothing is checked while an absolute end time is in use (duration 0).
        val checked = items.firstOrNull { it.time == taskInfo.duration && it.time > 0 }
        checked?.checked = true

        AuctionTimeSelector().apply {
            listener = AuctionTimeSelector.SelectAuctionTimeListener { position, time ->
                // a positive time is a custom end timestamp, otherwise a preset duration was picked
                if (time > 0) {
                    taskInfo.apply {
                        taskEndTime = time
                        duration = 0
                    }

                    // Shows the chosen absolute end time formatted as a date.
                    this@LuckyDrawPresenter.view.setEndTimeText(DateFormatter.getDateFormat("").format(taskInfo.taskEndTime))
                } else if (position in 0 until items.size) {
                    taskInfo.apply {
                        taskEndTime = 0
                        duration = items[position].time
                    }
                    this@LuckyDrawPresenter.view.setEndTimeText(items[position].name)
                }
            }
        }.apply {
            // The picker's day-time range starts from the current time and uses `pickerLimit`.
            showCustomOptions(findSupportFragmentManager(this@LuckyDrawPresenter.view.context), "", items, AuctionTimeSelector.DayTimePicker(System.currentTimeMillis(), pickerLimit))
        }


    }

    fun getMinAmount() = minAmount

    fun getMaxAmount() = maxAmount

    /**
     * Error handler for the create stream; it shows the same toast for any throwable.
     */
    object LuckyDrawErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ToastHelperHolder.showToast("")
        }
    }

    companion object {
        /**
         * Preference key where `submit` stores the last chat text and `attachView` reads it back.
         */
        private const val PREF_LAST_CHAT_TEXT = "PREF_LAST_CHAT_TEXT"
    }
}
