/*
 * Renders a chat card that suggests the user switch to another customer-service agent, with one
 * message when the agent has not replied and another when the agent is offline, chosen by the
 * item's isNoReply flag. The multitype framework calls onCreateViewHolder, which inflates the
 * card, then onBindViewHolder, which reports a key-type statistic, sets the message and subscribes
 * to the button's clicks. Each accepted click goes to ChangeItemClickConsumer, which reports,
 * opens the product detail screen for the item's product and seller, and logs an analytics event.
 */
package com.yy.onepiece.im.binder.assistant

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.AppUtils
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.R
import com.yy.onepiece.im.bean.assistant.AssistantServantChangeItem
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class AssistantServantChangeItemVb : ItemViewBinder<AssistantServantChangeItem, AssistantServantChangeItemVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): ViewHolder {
        return createHolder(inflater, group)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemChat: AssistantServantChangeItem) {
        bindItem(holder, itemChat)
    }

    protected fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return ViewHolder(inflater.inflate(R.layout.item_chat_assistant_servant_change, parent, false))
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    protected fun bindItem(holder: ViewHolder, item: AssistantServantChangeItem) {
        EventStatisticReporter.reportKeyType(if (item.isNoReply) "6" else "7")
        holder.messageView.setText(if (item.isNoReply) "客服一直未回复，尝试下转接其他客服" else "客服不在线，尝试下转接其他客服")
        // throttleFirst passes the first tap and drops any further taps in the next 500 ms, so
        // taps at 0 ms and 300 ms navigate once. Errors in the stream are logged, not thrown.
        holder.changeButton.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(ChangeItemClickConsumer(item, holder)
                ) { e -> LogHelper.logError(this@AssistantServantChangeItemVb, "queryAssistantServant error!", e) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageView: TextView
        val changeButton: Button

        init {
            messageView = view.findViewById<View>(R.id.tvMsg) as TextView
            changeButton = view.findViewById<View>(R.id.btnChange) as Button
        }
    }

    class ChangeItemClickConsumer(private val item: AssistantServantChangeItem, private val holder: ViewHolder) : Consumer<Unit> {

        override fun accept(unit: Unit?) {
            EventStatisticReporter.reportKeyType(if (item.isNoReply) "" else "")
            // Uses the item view's context, not the application context, to start the navigation.
            // The last two arguments are passed as null.
            NavigationUtils.openProductDetailWithPlan(holder.itemView.context, item.productId, item.sellerId, null, null)
            if (item.isNoReply) {
                UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
            } else {
                UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
            }
        }
    }
}
