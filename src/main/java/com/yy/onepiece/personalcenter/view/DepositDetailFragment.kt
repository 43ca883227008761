/*
 * Shows the details of one deposit record that was passed in the fragment arguments under
 * recordKey. initViews reads the record, sets up the title bar, and only when a record is present
 * inflates the detail layout into frame and fills it. The type label, the refund, channel rate and
 * amount, the deal time and the order number are all filled from the record. Tapping the code row
 * copies the order number to the clipboard.
 */
package com.yy.onepiece.personalcenter.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.order.OrderPortocol
import com.cynelix.core.order.bean.DepositRecord
import com.yy.common.util.AppUtils
import com.yy.common.util.DateFormatCache
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.parseIntOrZero
import com.yy.common.util.parseLongOrZero
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.datacenter.Formats
import java.util.Date
import kotlin.math.abs
import kotlinx.android.synthetic.main.fragment_depost_detail.*
import kotlinx.android.synthetic.main.layout_simple_title_list.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class DepositDetailFragment : BaseFragment() {

    /**
     * This stays null when the arguments lack a DepositRecord under recordKey. In that case only
     * the title bar is set up and no detail content is added.
     */
    private var depositRecord: DepositRecord? = null

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_simple_title_list, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Without arguments the host activity is finished, and the method returns before any view
        // is touched.
        if (arguments == null) {
            activity?.finish()
            return
        }
        // The safe cast gives null on a type mismatch instead of throwing.
        depositRecord = arguments?.getSerializable(recordKey) as? DepositRecord
        title_bar.setTitle("保证金详情")
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_nor, View.OnClickListener {
            activity?.finish()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
        depositRecord?.apply {
            // The layout is inflated with no parent and then added to frame by hand, so frame
            // decides its layout parameters.
            val contentView = LayoutInflater.from(context).inflate(R.layout.fragment_depost_detail, null, false)
            frame.addView(contentView)
            // A non-empty typeText on the record takes priority. Otherwise the label is derived
            // from the numeric transactionType code.
            if (TextUtils.isEmpty(typeText)) {
                // context!! throws if the fragment is not attached at this point.
                tvType.text = getTransactionTypeText(context!!, transactionType.toInt())
            } else {
                tvType.text = typeText
            }
            // A missing or unparseable refundAmount is shown as ¥ of zero, through
            // parseLongOrZero.
            tvRefundAmount.text = "¥" + PriceUtils.formatYuanTrimmed(parseLongOrZero(refundAmount))
            tvChannelRate.text = Formats.formatPercent(parseIntOrZero(refundRate))
            // abs drops the sign, so a transaction of -1500 is displayed the same as 1500.
            tvChannelAmount.text = "¥" + PriceUtils.formatYuanTrimmed(abs(transaction))
            // dealTime is read as epoch milliseconds and formatted down to seconds.
            tvTime.text = DateFormatCache.get("yyyy-MM-dd HH:mm:ss").format(Date(dealTime.toLong()))
            tvCode.text = orderSeq
            // This copies the text currently shown in tvCode, which is the orderSeq set above.
            llCode.onClick {
                AppUtils.copyToClipboard(context, tvCode.text.toString())
                ToastUtil.showToast("已复制")
            }
        }
    }

    /**
     * Compares the code against each DepositCodes constant in turn. A code with no match returns
     * "", which leaves the type view empty.
     */
    private fun getTransactionTypeText(context: Context, transactionType: Int): String {
        if (transactionType == OrderPortocol.DepositCodes.CODE_10.toInt()) {
            return context.getString(R.string.str_deposit_pay_success)
        } else if (transactionType == OrderPortocol.DepositCodes.CODE_11.toInt()) {
            return context.getString(R.string.str_deposit_return)
        } else if (transactionType == OrderPortocol.DepositCodes.CODE_12.toInt()) {
            return context.getString(R.string.str_deposit_return_fail)
        } else if (transactionType == OrderPortocol.DepositCodes.CODE_13.toInt()) {
            return context.getString(R.string.str_deposit_deduct)
        } else if (transactionType == OrderPortocol.DepositCodes.CODE_14.toInt()) {
            return context.getString(R.string.str_deposit_deduct_input)
        } else if (transactionType == OrderPortocol.DepositCodes.CODE_160.toInt()) {
            return context.getString(R.string.str_deposit_channel)
        }
        return ""
    }

    companion object {

        private val TAG = "DepositDetailFragment"

        /**
         * This is the argument key shared with callers. Code outside this class reads it through
         * getRecordKey.
         */
        private var recordKey = "deposit_record"

        /**
         * Callers must store the DepositRecord under this key, or initViews will find no record to
         * show.
         */
        fun getRecordKey(): String {
            return recordKey;
        }

    }

    override fun onDestroyView() {
        // Nothing is added beyond the superclass behaviour.
        super.onDestroyView()
    }
}
