/*
 * Fragment for choosing an auction's start time and end time, keeping both in one
 * AuctionEndTimeInfo that callers read through getAuctionSelect. initViews defaults the start to
 * immediate and fills a default end slot, then wires the two rows to AuctionTimeSelector and
 * AuctionSelectEndTimeDialog, whose callbacks write both the info and the labels. Any new start
 * choice clears the end time, and only the immediate-start choice refills it. setTime loads given
 * values and redraws both labels. The seller label stream sets isAuctionMode, which only affects
 * the selector mode passed on the next start-time click.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cynelix.core.product.bean.AuctionEndTimeInfo
import com.cynelix.core.user.DistributorCore
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.mLog.LogHelper
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.bean.TimeType
import com.yy.onepiece.product.component.view.AuctionSelectEndTimeDialog
import com.yy.onepiece.product.component.view.IProductAuctionSelectTimeView
import com.yy.onepiece.product.createauction.AuctionTimeSelector
import com.yy.onepiece.product.logic.TimeSlotUtil
import com.yy.onepiece.product.vb.AutionSelectItemVb
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.functions.Consumer

class ProductAuctionSelectTimeComponent : BaseFragment(), IProductAuctionSelectTimeView {
    /**
     * One mutable instance lives for the fragment's life; getAuctionSelect hands out this same
     * object, so later edits here are seen by whoever holds it.
     */
    val auctionEndTimeInfo = AuctionEndTimeInfo()
    /**
     * Stays false until the seller label stream emits, so a click before then opens the selector
     * in mode 0.
     */
    var isAuctionMode = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 设置时间
     */
    override fun setTime(
        startType: Int,
        startTime: Long,
        timeDelayType: Int,
        timeDelayDate: Long,
        timeDelaySecond: Long
    ) {
        auctionEndTimeInfo.startType = startType
        auctionEndTimeInfo.startTime = startTime
        auctionEndTimeInfo.timeDelayType = timeDelayType
        auctionEndTimeInfo.timeDelayDate = timeDelayDate
        auctionEndTimeInfo.timeDelaySecond = timeDelaySecond
        // Reads views through requireView, so setTime must be called after the view is created.
        refreshTimeLabels()
    }

    private fun refreshTimeLabels() {
        // Start type codes are 1 immediate, 2 manual and 3 a fixed time taken from startTime; any
        // other code shows the immediate label, while the stored code stays unchanged.
        requireView().findViewById<TextView>(R.id.tvStartTime).text = when (auctionEndTimeInfo.startType) {
            1 -> "立即开始"
            2 -> "手动开拍"
            3 -> TimeFormatter.format(auctionEndTimeInfo.startTime, "mon月day日 hour:min")
            else -> {
                "立即开始"
            }
        }

        // Type 2 shows the absolute end date and type 1 a duration: 45 seconds shows "45秒", while
        // 90 shows "1分钟" because whole-minute division drops the remaining 30 seconds; any other
        // type, including 0, shows not set.
        requireView().findViewById<TextView>(R.id.tvLastTime).text = when (auctionEndTimeInfo.timeDelayType) {
            2 -> TimeFormatter.format(auctionEndTimeInfo.timeDelayDate, "mon月day日 hour:min")
            1 -> {
                if (auctionEndTimeInfo.timeDelaySecond < 60) {
                    auctionEndTimeInfo.timeDelaySecond.toString() + "秒"
                } else {
                    (auctionEndTimeInfo.timeDelaySecond / 60).toString() + "分钟"
                }
            }
            else -> {
                "未设置"
            }
        }

    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.component_product_auction_select_time, container, false)
    }

    /**
     * 设置默认开拍类型为立即开始
     */
    private fun initStartType() {
        auctionEndTimeInfo.startType = 1
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // The immediate start type is set before the default end time is filled, giving the same
        // pair the auto-start choice produces later.
        initStartType()
        showDefaultEndTime()
        setupClickListeners()
        setupEndTimeTip()
        observeSellerLevel()
    }

    // 卖家年费等级为100时，开拍时间选择器使用拍卖模式
    private fun observeSellerLevel() {
        // Level 100 turns auction mode on, and any other level or null turns it off; errors are
        // only logged, leaving the previous mode.
        DistributorCore.instance.getSellerLabel()
                .`as`(bindToLifecycle<Int>())
                .subscribe(Consumer<Int?> { level ->
                    isAuctionMode = level == 100
                }, ErrorLogConsumer)
    }

    private fun setupEndTimeTip() {
        requireView().findViewById<ImageView>(R.id.endTimeTip).setOnClickListener(EndTimeTipClickListener)
    }

    object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            LogHelper.logError("ProductAuctionSelectTimeComponent", "getSellerAnnualFeeLevel error is ${e.message}", null)
        }

    }

    private fun setupClickListeners() {
        requireView().findViewById<FrameLayout>(R.id.layoutStartTime).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                val tvStartTime = requireView().findViewById<TextView>(R.id.tvStartTime)
                val selector = AuctionTimeSelector()
                // 选择开拍时间
                selector.setOnSelectListener(object : AuctionTimeSelector.SelectAuctionTimeListener {
                    override fun onSelect(pos: Int, timeStamp: Long) {
                        // A negative position means nothing was chosen, so the current start and
                        // end times stay untouched.
                        if (pos < 0) return
                        val startOrEndType = selector.getStartOrEndTypeAt(pos)
                        // Runs before the branch, so every valid pick wipes the end time; only the
                        // immediate-start branch then refills a default, leaving the user to
                        // choose again after a fixed or manual start.
                        showNotSetEndTime()
                        when {
                            // A non-negative timestamp wins over the item's type and stores a
                            // fixed start (type 3); only negative timestamps reach the type
                            // checks, and if none matches, the start stays as it was while the end
                            // time is still cleared.
                            timeStamp >= 0 -> {
                                auctionEndTimeInfo.startType = 3
                                auctionEndTimeInfo.startTime = timeStamp
                                tvStartTime.text = TimeFormatter.format(auctionEndTimeInfo.startTime, "mon月day日 hour:min")
                            }

                            startOrEndType.value == AuctionTimeSelector.StartOrEndType.AUTO_START.value -> {
                                auctionEndTimeInfo.startType = 1
                                auctionEndTimeInfo.startTime = 0
                                tvStartTime.text = "立即开始"
                                //立即开拍填充结束时间
                                showDefaultEndTime()
                            }

                            // Sets only the type to 2; startTime keeps whatever value it had.
                            startOrEndType.value == AuctionTimeSelector.StartOrEndType.MANUAL_START.value -> {
                                auctionEndTimeInfo.startType = 2
                                tvStartTime.text = "手动开始"
                            }
                        }

                    }
                })
                // Passes mode 3 in auction mode and 0 otherwise, together with the current start
                // type and time; this selector uses fragmentManager, while the end-time dialog
                // uses childFragmentManager.
                selector.showWithStartType(fragmentManager, if (isAuctionMode) 3 else 0, auctionEndTimeInfo.startType, auctionEndTimeInfo.startTime)

                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        /**
         *  选择时长
         */
        requireView().findViewById<FrameLayout>(R.id.layoutLastTime).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                val tvLastTime = requireView().findViewById<TextView>(R.id.tvLastTime)
                // The dialog receives the current start type and time; picking an end time never
                // modifies them.
                val dialog =
                        AuctionSelectEndTimeDialog.newInstance(auctionEndTimeInfo.startType, auctionEndTimeInfo.startTime)
                dialog.setSelectCallback(object : AutionSelectItemVb.ISelectCallback {
                    override fun select(entity: TimeType) {
                        // Type 1 items are durations in seconds, and anything else is an absolute
                        // end timestamp; each branch sets the unused field to 0.
                        if (entity.type == 1) {
                            tvLastTime.text = entity.name
                            auctionEndTimeInfo.timeDelayType = 1
                            auctionEndTimeInfo.timeDelaySecond = entity.timeStamps
                            auctionEndTimeInfo.timeDelayDate = 0
                        } else {
                            tvLastTime.text = TimeSlotUtil.formatDateTime(entity.timeStamps)
                            auctionEndTimeInfo.timeDelayType = 2
                            auctionEndTimeInfo.timeDelayDate = entity.timeStamps
                            auctionEndTimeInfo.timeDelaySecond = 0
                        }
                        // Dismissing with state loss allowed means a pick that arrives after state
                        // is saved does not throw.
                        dialog.dismissAllowingStateLoss()
                    }
                })
                dialog.show(childFragmentManager, "")
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    /**
     * 将结束时间重置为未设置
     */
    private fun showNotSetEndTime() {
        // Type 0 is the value checkEndTimeEmpty treats as empty.
        requireView().findViewById<TextView>(R.id.tvLastTime).text = "未设置"
        auctionEndTimeInfo.timeDelaySecond = 0
        auctionEndTimeInfo.timeDelayType = 0
        auctionEndTimeInfo.timeDelayDate = 0
    }

    /**
     * 判断结束时间是否为空
     */
    override fun checkEndTimeEmpty(): Boolean {
        // True only after a start pick other than immediate start, or a setTime call with type 0;
        // the default filled at init counts as set.
        return auctionEndTimeInfo.timeDelayType == 0
    }

    /**
     * 立即开拍 设置默认的结束时间
     */
    private fun showDefaultEndTime() {
        // Takes the last slot offered after the next hour slot from now and stores it as an end time
        // (type 2). This throws if getTimeOptions ends with no TimeType.
        val hours = TimeSlotUtil.getTimeSlot(0)
        val slots = TimeSlotUtil.getTimeOptions(hours)
        val last = slots[slots.size - 1] as TimeType
        auctionEndTimeInfo.timeDelayType = 2
        auctionEndTimeInfo.timeDelayDate = last.timeStamps
        val tvLastTime = requireView().findViewById<TextView>(R.id.tvLastTime)
        tvLastTime.text = TimeSlotUtil.formatDateTime(last.timeStamps)
    }

    /**
     * Returns the live object, not a copy.
     */
    override fun getAuctionSelect(): AuctionEndTimeInfo {
        return auctionEndTimeInfo
    }

    object EndTimeTipClickListener : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            // Shows, in Chinese, the extension rule: with a custom end time, a bid in the last 5
            // minutes resets the remaining time to 5 minutes; for lots ending within 5 minutes of
            // their start, a bid in the last 20 seconds resets it to 20 seconds.
            DialogManager(v.context).showOkDialogColored("选择\"自定结束时间\"的拍品，结束前5分钟内若有人出价," +
                    "剩余拍卖时间改为5分钟;选择开始后5分钟内结束的拍品，结束前20秒有人出价,剩余拍卖时间改为20秒", "我知道了", 0, true, null)
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    override fun tipVisable(isVisable: Boolean) {
        // Switches the tip icon between visible and gone; its click listener stays attached either
        // way.
        requireView().findViewById<ImageView>(R.id.endTimeTip).visibility =  if (isVisable) View.VISIBLE else View.GONE
    }

    companion object
}
