/*
 * Shows a centered prize dialog for a shop welfare task and lets the user claim the prize or pay
 * for it. The task and seller ids travel in the arguments bundle and are read in onCreate.
 * initViews wires the two clickable views, then loadTaskInfo queries the task. Its reply fills the
 * title, helper count, gift image and prices, and it stores orderSeq and the task-type flag that
 * receiveAward reads later. Clicks that come before the query returns see an empty orderSeq and
 * the flag still false.
 */
package com.yy.onepiece.marketingtools

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.mLog.LogHelper
import com.yy.common.util.findFragmentActivity
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.utils.PriceFormatter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 中奖弹窗
 */
class WinningDialogFragment : BaseFullDialogFragment() {

    companion object {
        /**
         * The bundle keys must match the ones read in onCreate; a fragment that the system
         * recreates gets this same bundle back.
         */
        fun newInstance(taskId: Long, sellerId: Long): WinningDialogFragment {
            return WinningDialogFragment().apply {
                arguments = bundleOf(
                    "EXTRA_LONG_TASK_ID" to taskId,
                    "EXTRA_LONG_SELLER_ID" to sellerId
                )
            }
        }
    }

    private var taskId: Long = 0
    private var sellerId: Long = 0
    /**
     * Set to taskType == 1 once the task info loads; it gates the "10" and "11" event reports.
     */
    private var isTaskTypeOne = false
    /**
     * Starts empty, so receiveAward takes the claim path until the query stores a non-empty order
     * sequence.
     */
    private var orderSeq: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to the field's current value, which is 0 here.
            taskId = it.getLong("EXTRA_LONG_TASK_ID", taskId)
            sellerId = it.getLong("EXTRA_LONG_SELLER_ID", sellerId)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_winning, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Together with setCancelable(false) in initViews, only the close icon and the bottom
            // button can end the dialog.
            setCanceledOnTouchOutside(false)
            window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setGravity(Gravity.CENTER)
                // The width comes from a fixed dimension and the height wraps the inflated
                // content.
                setLayout(
                    resources.getDimensionPixelSize(R.dimen.common_center_dialog_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        setCancelable(false)
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // Passing true makes the dialog close even when the claim fails.
            receiveAward(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<TextView>(R.id.btnBottom).setOnClickListener {
            // Passing false keeps the dialog open after a failed claim, so the user can try again.
            receiveAward(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        loadTaskInfo()
    }

    private fun receiveAward(fromClose: Boolean) {
        if (orderSeq.isNullOrEmpty()) {
            context?.run {
                // The callback dismisses only on success or when the close icon was used. For
                // example, a failed claim from the bottom button leaves the dialog showing.
                ShopWelfareUtil.receiveAward(this, taskId) { success ->
                    if (success || fromClose) {
                        dismissAllowingStateLoss()
                        if (isTaskTypeOne) EventReporter.reportActionWithValue("11", taskId)
                    }
                }
            }
        } else {
            // With an order sequence present, the pay-order dialog is opened instead of claiming,
            // and this dialog always closes.
            PopupWebViewUtils.openPayOrderDialog(context?.findFragmentActivity(), orderSeq)
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadTaskInfo() {
        // Results are observed on the main thread because the success handler updates views
        // directly.
        ShopWelfareCore.instance
            .queryTaskInfo(taskId, sellerId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(
                { body ->
                    if (body.success()) {
                        body.data?.run {
                            // A null joinCount counts as 0, and then the helper-count view keeps
                            // the visibility set in the layout.
                            if ((joinCount ?: 0) > 0) {
                                requireView().findViewById<TextView>(R.id.tvInviteNum).run {
                                    visibility = View.VISIBLE
                                    text = "${joinCount}人助力"
                                }
                            }
                            requireView().findViewById<TextView>(R.id.tvTitle).run {
                                // An awardType of 1 picks the "won a prize" title; any other
                                // value, including null, picks the "drew" title.
                                text = if (awardType == 1) "恭喜您中奖啦！" else "恭喜您抽到了！"
                            }
                            GlideUtils.withView(requireView().findViewById<ImageView>(R.id.ivProductCover))
                                .load(giftPicture)
                                .placeholder(R.drawable.ic_image_default)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(8.toDp())
                                )
                                .into(requireView().findViewById<ImageView>(R.id.ivProductCover))
                            requireView().findViewById<TextView>(R.id.tvPrice).run {
                                text = "到手价：" + PriceFormatter.formatPriceWithSymbol(giftPresentPrice)
                            }
                            requireView().findViewById<TextView>(R.id.tvMarketPrice).run {
                                text = PriceFormatter.formatPriceWithSymbol(giftMarketPrice)
                                // OR-ing the flag adds the strike-through and keeps the paint's
                                // other flags.
                                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                            }
                            // The label points at the fragment field, because inside run the bare
                            // name would be the data object's own orderSeq.
                            this@WinningDialogFragment.orderSeq = orderSeq
                            isTaskTypeOne = taskType == 1
                            // The "10" report is sent each time a successful query returns
                            // type-one data.
                            if (isTaskTypeOne) EventReporter.reportActionWithValue("10", taskId)
                        }
                    }
                },
                { LogHelper.logWarn(this@WinningDialogFragment, "queryTaskInfo error! $it") }
            )
    }
}
