/*
 * Binds a ShopWelfareTaskInfo into a task row by wiring the callbacks of shopWelfareTaskView. Each
 * callback reports an action code with the task id through EventReporter. Every callback except
 * onOpenWinUsers then invokes onClose. The code that is reported depends on whether taskType
 * equals 1.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.marketingtools.EventReporter

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_shop_welfare_task_info.*

class ShopWelfareTaskInfoVb(
    private val onClose: () -> Unit = {}
) : ItemViewBinder<ShopWelfareTaskInfo, ShopWelfareTaskInfoVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_shop_welfare_task_info, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ShopWelfareTaskInfo) {
        holder.shopWelfareTaskView.bindTaskInfo(item)

        // Worked case: with taskType 1, finish reports 28, receive-award 30 and win-users 29. With
        // any other type they report 31, 34 and 32.
        val isLuckyDraw = item.taskType == 1

        // The lambdas capture this bind's item and isLuckyDraw, so they must be reassigned on each
        // bind for recycled holders.
        holder.shopWelfareTaskView.toFinishClick = {
            EventReporter.reportActionWithValue(if (isLuckyDraw) "28" else "31", item.taskId)
            onClose.invoke()
        }

        // This code is the same for both task types.
        holder.shopWelfareTaskView.onLottery = {
            EventReporter.reportActionWithValue("33", item.taskId)
            onClose.invoke()
        }

        holder.shopWelfareTaskView.onReceiveAward = {
            EventReporter.reportActionWithValue(if (isLuckyDraw) "30" else "34", item.taskId)
            onClose.invoke()
        }

        // This callback only reports, so opening the winners list leaves the host open.
        holder.shopWelfareTaskView.onOpenWinUsers = {
            EventReporter.reportActionWithValue(if (isLuckyDraw) "29" else "32", item.taskId)
        }
    }

    class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer
}
