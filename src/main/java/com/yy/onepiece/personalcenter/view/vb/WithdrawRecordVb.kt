/*
 * Shows one withdrawal per row. Each bind formats the WithDrawInfo date and amount, colours the
 * status text by withdrawStatus and makes the row open the withdrawal detail. The holder caches no
 * views, so all three text views are found again with findViewById on every bind.
 */
package com.yy.onepiece.personalcenter.view.vb

import com.yy.common.util.MoneyFormatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.order.bean.WithDrawInfo
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.extensions.LayoutContainer

class WithdrawRecordVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindRecord(holder as ViewHolder, item as WithDrawInfo)
    }

    /**
     * Exposes the inflated row as containerView through LayoutContainer, and bindRecord reads its
     * child views from it.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_cps_record_vb, parent, false))
    }

    protected fun bindRecord(holder: ViewHolder, item: WithDrawInfo) {

        //提现日期
        val dateTxt = holder.containerView.findViewById<TextView>(R.id.cpsRecordDate)
        dateTxt.setText(DateFormatter.getDateFormat("").format(item.dealTime))

        //提现金额
        val moneyTxt = holder.containerView.findViewById<TextView>(R.id.cpsRecordMoney)
        // The formatted withdraw amount is always shown with a leading minus sign.
        moneyTxt.setText("-" + MoneyFormatter.formatAmount(item.withdraw))

        val moneyStatus = holder.containerView.findViewById<TextView>(R.id.cpsRecordStatus)
        // Despite its name, this holds the status view's Context and is used only to reach
        // resources for the colours below.
        val itemView = moneyStatus.context

        //判断并设置状态
        when (item.withdrawStatus) {
            100 -> {
                moneyStatus.setText("")
                moneyStatus.setTextColor(itemView.resources.getColor(R.color.common_color_15))
            }
            150 -> {
                moneyStatus.setText("")
                moneyStatus.setTextColor(itemView.resources.getColor(R.color.common_color_15))
            }
            200 -> {
                moneyStatus.setText("")
                moneyStatus.setTextColor(itemView.resources.getColor(R.color.common_color_32))
            }
            500 -> {
                moneyStatus.setText("")
                moneyStatus.setTextColor(itemView.resources.getColor(R.color.two_day_refund))
            }
        }

        holder.itemView.setOnClickListener  {
            // The whole WithDrawInfo is passed on with the clicked view's context. The listener is
            // reset on each bind, so it always matches the current item.
            NavigationUtils.openWithdrawDetail(it.context, item)
        }

    }
}
