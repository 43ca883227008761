/*
 * Shows a red packet's running total and its withdraw state inside a ConstraintLayout. Both
 * fillData overloads feed updateStateViews, which picks one of three outcomes from the status:
 * hide the view, show the running state with a countdown, or show the withdrawable state.
 * animateReceivedPrice counts the amount up from the value last shown for the same period, which
 * it keeps as JSON in CommonPreferences. startCountdown ticks once a second on the main thread and
 * is bound to the lifecycle through AutoDispose. onWithdrawClick relies on canWithdraw, which an
 * earlier fillData sets, and asks the server when it is not set.
 */
package com.yy.onepiece.games.redpacket.buyer.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.cynelix.core.auth.AuthCore
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.util.SpanUtils
import com.yy.common.util.TimeFormatter
import com.yy.common.util.ToastUtil
import com.yy.common.util.prefs.CommonPreferences
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketResponseInfo
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketResponseInfo.RedPacketStatus
import com.yy.onepiece.games.redpacket.buyer.bean.RedPacketDetailInfo
import com.yy.onepiece.games.redpacket.buyer.http.GetRedPacketHttpApi
import com.yy.onepiece.games.redpacket.buyer.status.RedPacketUtils
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.layout_receive_red_packet_suc.view.*
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class RedpacketPriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val TAG = "RedpacketPriceView"

    /**
     * Holds the countdown subscription so a tick can stop its own stream once time runs out.
     */
    private var countdownDisposable: Disposable? = null

    companion object {

    }

    private val contentView: View = View.inflate(context, R.layout.layout_receive_red_packet_suc, this)

    /**
     * updateStateViews sets this for any withdraw-related status; when it is true, onWithdrawClick
     * skips the server check.
     */
    private var canWithdraw = false
    /**
     * Run once and then cleared by clearDismissCallback after opening the withdraw page.
     */
    var mDismissCallback: (() -> Unit)? = null
    fun fillData(info: GetRedPacketResponseInfo, lifecycleOwner: LifecycleOwner
                 , overTimeCallback: () -> Unit) {
        LogHelper.logVerbose(TAG, "fillDataToViews $info")
        // A null periodId becomes 0, and animateReceivedPrice treats 0 as no period and skips the
        // amount display.
        updateStateViews(info.periodStatus, info.periodEndTime,info.periodSumAmount
            ,info.periodId ?: 0, lifecycleOwner, overTimeCallback)
    }

    fun fillData(info: RedPacketDetailInfo, lifecycleOwner: LifecycleOwner
                 , overTimeCallback: () -> Unit) {
        LogHelper.logVerbose(TAG, "fillDataToViews $info")
        updateStateViews(info.periodStatus, info.periodEndTime,info.sumAmount
            ,info.periodId ?: 0, lifecycleOwner, overTimeCallback)
    }

    private fun updateStateViews(periodStatus: Int?, periodEndTime: Long?, periodSumAmount: Price?, periodId: Long,
                                 lifecycleOwner: LifecycleOwner, overTimeCallback: () -> Unit) {
        val underWithDraw = RedPacketStatus.UNDER_WITH_DRAW.state
        val withDrawIng = RedPacketStatus.WITH_DRAW_ING.state
        val withDraw = RedPacketStatus.WITH_DRAWED.state
        val withDrawFailed = RedPacketStatus.WITH_DRAW_FAILED.state
        val redPacketIng = RedPacketStatus.ING.state
        // The four withdraw-stage statuses all lead to the withdrawable layout; ING is checked
        // separately below.
        var underWithDrawAmount = periodStatus == underWithDraw || periodStatus == withDrawIng
            || periodStatus == withDraw || periodStatus == withDrawFailed
        if (!underWithDrawAmount) {
            if (periodStatus != redPacketIng) {
                // Any other status, null included, hides the whole view.
                visibility = View.GONE
            } else {
                showIngState(periodSumAmount, periodId, periodEndTime, lifecycleOwner, overTimeCallback)
            }
        } else {
            canWithdraw = true
            showPriceAndWithdrawState(periodSumAmount, periodId, periodEndTime, lifecycleOwner, overTimeCallback
                ,periodStatus == underWithDraw)
        }
    }

    private fun clearDismissCallback() {
        // Invoking and then nulling means the callback runs at most once per assignment.
        mDismissCallback?.invoke()
        mDismissCallback = null
    }

    @SuppressLint("SetTextI18n")
    fun showIngState(periodSumAmount: Price?, periodId: Long?, periodEndTime: Long?, lifecycleOwner: LifecycleOwner,
                              overTimeCallback: () -> Unit) {
        animateReceivedPrice(periodSumAmount?.price ?: 0, periodId ?: 0, lifecycleOwner)
        // A null end time becomes 0, so the first tick (0 - 0 < 1000) fires the over-time path at
        // once.
        startCountdown(periodEndTime ?: 0, lifecycleOwner, {timeText ->
            tvState.setText(resources.getString(R.string.red_packet_over_time, timeText))

        } , overTimeCallback)
    }

    private fun showPriceAndWithdrawState(periodSumAmount: Price?, periodId: Long?, periodEndTime: Long?, lifecycleOwner: LifecycleOwner,
                              overTimeCallback: () -> Unit, underWithDrawState: Boolean) {
        animateReceivedPrice(periodSumAmount?.price ?: 0, periodId ?: 0, lifecycleOwner)
        // Only UNDER_WITH_DRAW keeps a countdown; the later withdraw stages show fixed text
        // without the state drawable.
        if (underWithDrawState) {
            startCountdown(periodEndTime ?: 0, lifecycleOwner, {timeText ->
                tvState.setText(resources.getString(R.string.red_packet_over_time, timeText))
            } , overTimeCallback)
        } else {
            tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            tvState.setText("太棒了，赶快再领一个吧")
        }
        tvMyAmount.setText("恭喜！可提现啦！")
    }

    fun startCountdown(endTime: Long, lifecycleOwner: LifecycleOwner,
                               callback: (timeText: String) -> Unit,
                               overTimeCallback: () -> Unit) {
        // endTime is used as remaining milliseconds, and each tick subtracts it * 1000. With
        // endTime 3500, ticks 0 to 2 show 3500, 2500 and 1500, and tick 3 finds 500 < 1000, so it
        // ends the countdown.
        countdownDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()).`as`(AutoDisposeHelper.autoDispose(lifecycleOwner))
            .subscribe {
                if (endTime - (it * 1000) < 1000) {
                    // Disposing here stops the interval, so overTimeCallback and the hide run on
                    // one tick only.
                    countdownDisposable?.dispose()
                    overTimeCallback()
                    visibility = View.GONE
                } else {
                    val timeText = TimeFormatter.TimeCalculator.formatMillis(endTime - (1000 * it))
                    callback(timeText)
                }
            }
    }

    fun onWithdrawClick(periodId: Long, owner: LifecycleOwner) {
        // When canWithdraw is set, the code navigates without any network call and records the
        // period id through RedPacketUtils.
        if (canWithdraw) {//说明大于 100块钱，直接跳转
            NavigationUtils.openRedPacketWithdraw(context)
            RedPacketUtils.savePeriodId(periodId)
            clearDismissCallback()
        } else {//不知道大于100块钱没
            // With no local flag, the server decides. A failed response, any other
            // hasWithdrawPeriod value, or a request error all fall back to the toast.
            GetRedPacketHttpApi.create().haveWithDrawed(AuthCore.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDispose(owner))
                .subscribe({responseInfo ->
                    if (responseInfo.success() &&
                        responseInfo.data?.hasWithdrawPeriod == 1) {//说明大于 100块钱，这个状态是需要调用接口
                        NavigationUtils.openRedPacketWithdraw(context)
                        clearDismissCallback()

                    } else {//说明小于100块钱
                        showCongratsToast()
                    }
                }, {
                    showCongratsToast()
                })
        }
    }

    private fun showCongratsToast() {
        ToastUtil.show("满100元即可提现哦！快去完成更多任务吧！")
    }

    private fun animateReceivedPrice(price: Long, periodId: Long, lifecycleOwner: LifecycleOwner) {
        val amount = price
        // An empty amount or missing period exits before the preference is read or written, so the
        // stored baseline stays unchanged.
        if (amount <= 0 || periodId == 0L) {
            return
        }
        tvPrice.setText(
            SpanUtils().setFontSize(25, true)
                .append("¥")
                .append(
                    Price.toMoneyText(amount)
                ).create()
        )
        var perPrice = price
        // The stored JSON holds the last period id and amount shown. For the same period, the
        // increase alone is animated; otherwise the full price is. Example: stored {period_id:7,
        // period_price:300} with price 500 and period 7 gives perPrice 200.
        val periodInfo = CommonPreferences.getInstance().getString("h5_period_info", null)
        try {
            if (periodInfo != null && periodInfo.isNotEmpty()) {
                val infoJson = JSONObject(periodInfo)
                val perPeriodId = infoJson.optLong("period_id", 0)
                if (periodId <= 0 || perPeriodId != periodId) {
                } else {
                    perPrice = price - infoJson.optLong("period_price", 0)
                }
            }
        } catch (e: Exception) {
            LogHelper.logError(TAG, "startReceiveRedPacketAnimate error", e)
        }
        CommonPreferences.getInstance()
            .putString("h5_period_info", "{'period_id':$periodId,'period_price':$amount}")
        // No increase (same or lower amount) means no animation; the final amount is already on
        // screen.
        if (perPrice <= 0) {
            perPrice = 0
            return
        }
        val startAmount = amount - perPrice
        tvAddPrice.setText("+¥" + Price.toMoneyText(perPrice))
        // Ten ticks 50 ms apart, t = 0 to 9, each step adding perPrice / 9.9 truncated. With
        // perPrice 200 and start 300, the step is 20 and t = 9 shows 480. The completion handler
        // then sets the exact 500.
        Observable.interval(0, 50, TimeUnit.MILLISECONDS)
            .take(10)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDispose(lifecycleOwner))
            .subscribe({ t ->
                tvPrice.setText(
                    SpanUtils().setFontSize(25, true)
                        .append("¥")
                        .append(
                            Price(
                                startAmount + t * (perPrice / 9.9).toLong()
                            ).toMomeyTextWithEndZero() ?: ""
                        )
                        .create()
                )
            }, {
                // An error in the ticker still leaves the final amount displayed.
                tvPrice.setText(
                    SpanUtils().setFontSize(25, true)
                        .append("¥")
                        .append(Price.toMoneyText(amount))
                        .create()
                )
            }) {
                tvPrice.setText(
                    SpanUtils().setFontSize(25, true)
                        .append("¥")
                        .append(Price.toMoneyText(amount))
                        .create()
                )
            }

        // The "+" label fades in and out over 1.5 s while moving from 40 px below its place to 40
        // px above it.
        val animation = AnimatorSet()
        animation.playTogether(
            ObjectAnimator.ofFloat(
                tvAddPrice,
                "alpha",
                0f,
                1f,
                0f
            ).setDuration(1500),
            ObjectAnimator.ofFloat(
                tvAddPrice,
                "translationY",
                40f,
                0f,
                -40f
            ).setDuration(1500)
        )
        animation.start()
    }
}
