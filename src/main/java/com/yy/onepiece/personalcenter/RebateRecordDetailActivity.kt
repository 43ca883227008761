/*
 * Shows the details of one rebate record whose id comes from the intent. onCreate sets up the
 * title bar and, only when an id is present, queries that record and fills the views on the main
 * thread, with the subscription bound to the activity lifecycle.
 */
package com.yy.onepiece.personalcenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.bean.RebateInfo
import com.cynelix.core.util.DateFormatter
import com.yy.common.mLog.MLog
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_rebate_record_detail.*

class RebateRecordDetailActivity : BaseActivity() {

    // Stays null when the intent has no such extra, and then no query is made.
    private var recordId: String? = null

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_rebate_record_detail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        recordId = intent.getStringExtra("extra_record_id")

        titleBar.setTitle("")

        titleBar.setLeftBtnWithListener(
            R.drawable.ic_back,
            View.OnClickListener { finish() })

        // TextUtils.isEmpty is true for null as well as empty, so the !! below cannot throw.
        if (!TextUtils.isEmpty(recordId)) {
            OrderManager.getInstance().queryRebateRecord(recordId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    showRebateInfo(it)
                }, {
                    // On error only a log entry is written and no view is updated.
                    MLog.logError(this, "queryRebateRecord error!", it)
                })
        }
    }

    // Shows year and month together, and the record's period as the start and end times formatted
    // with the same formatter and joined by " ~ ".
    @SuppressLint("")
    private fun showRebateInfo(dData: RebateInfo) {
        tvRebateMonth.text = dData.year.toString() + "" + dData.month + ""
        tvRebateAmount.text = PriceUtils.formatYuanShared(dData.rebateAmount)
        tvTime.text = "${DateFormatter.getDateFormat("").format(dData.startTime)} ~ ${DateFormatter.getDateFormat("")
            .format(dData.endTime)}"
        tvSubmitAmount.text = PriceUtils.formatYuanShared(dData.submitAmount)
    }

    companion object
}
