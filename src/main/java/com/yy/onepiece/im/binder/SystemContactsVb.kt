package com.yy.onepiece.im.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.messagenotifycenter.bean.MessageClassifyID
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.im.bean.ClassifyCountHolder
import com.yy.onepiece.im.diff.ContactsPayload
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_system_contacts.*
import kotlinx.android.synthetic.main.item_system_contacts.view.*

class SystemContactsVb : ItemViewBinder<ClassifyCountHolder, SystemContactsVb.ViewHolder>() {

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_system_contacts, parent, false)
        return ViewHolder(view)
    }

    // This sets no badge counts; badges are only filled by updateCounts on an UpdateCount payload.
    override fun onBindViewHolder(holder: ViewHolder, item: ClassifyCountHolder) {
        //官方消息,官方活动
        holder.layoutOfficialActivityMsg.apply {
            tvName.text = "官方通知"
            ivAvatar.setImageResource(R.drawable.ic_information_msg)
            setOnClickListener {
                requireLogin(context) {

                    // The page title is the label text set above, so changing the label also
                    // changes the history page title.
                    NavigationUtils.openMessageHistoryByClassify(context, tvName.text.toString(),
                            MessageClassifyID.ACTIVITY.id)
                }
            }
        }
        //交易消息
        holder.layoutTransactionMsg.apply {
            tvName.text = "交易消息"
            ivAvatar.setImageResource(R.drawable.ic_transaction_msg)
            setOnClickListener {
                requireLogin(context) {

                    NavigationUtils.openMessageHistoryByClassify(context, tvName.text.toString(),
                            MessageClassifyID.TRANSACTION.id)
                }
            }
        }
        //物流消息
        holder.layoutLogisticsMsg.apply {
            tvName.text = "物流消息"
            ivAvatar.setImageResource(R.drawable.ic_avatar_wuliu)
            setOnClickListener {
                requireLogin(context) {
                    // Logistics opens a web page rather than a classified message history.
                    NavigationUtils.openWebPageWithTitle(context, ApiUrls.logisticsUrl, null, true)
                }
            }
        }

        //系统消息
        holder.layoutSystemMsg.apply {
            tvName.text = "系统通知"
            ivAvatar.setImageResource(R.drawable.ic_system_msg)
            setOnClickListener {
                requireLogin(context) {

                    NavigationUtils.openMessageHistoryByClassify(context, tvName.text.toString(), MessageClassifyID.SYSTEM.id)
                }
            }
        }
    }

    // Runs the action only for a logged-in user. Otherwise a BaseActivity shows its login popup in
    // place, and any other context starts the login screen via startLoginClearTask.
    private fun requireLogin(context: Context, function: () -> Unit) {
        val iAuthCore = AuthCore.getInstance()
        if (iAuthCore.isLogined) {
            function()
        } else {
            if (context is BaseActivity) {
                context.showLoginPopup()
            } else {
                NavigationUtils.startLoginClearTask(context)
            }
        }
    }

    // The logistics row has no badge and is never touched here.
    private fun updateCounts(holder: ViewHolder, item: ClassifyCountHolder) {
        val countMap = item.countMapByClassifyId
        //交易消息
        holder.layoutTransactionMsg.apply {
            val count = countMap[MessageClassifyID.TRANSACTION.id]
            setCountBadge(tvCount, count)
        }
        //官方通知
        holder.layoutOfficialActivityMsg.apply {
            val count = countMap[MessageClassifyID.ACTIVITY.id]
            setCountBadge(tvCount, count)
        }
        //系统通知
        holder.layoutSystemMsg.apply {
            val count = countMap[MessageClassifyID.SYSTEM.id]
            setCountBadge(tvCount, count)
        }
    }

    private fun setCountBadge(view: TextView, count: Int?) {
        // A missing count is treated as 0 and hides the badge, so the `!!` below only runs when
        // count is non-null. For example, 5 shows "5", 99 shows "99" and 100 shows "99+".
        if ((count ?: 0) > 0) {
            view.text = if (count!! < 100) count.toString() else "99+"
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    // An empty payload list means a full rebind; an UpdateCount payload refreshes only the badges
    // and leaves labels and listeners as set, and any other payload is ignored.
    override fun onBindViewHolder(holder: ViewHolder, item: ClassifyCountHolder, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            payloads.forEach {
                if (it == ContactsPayload.UpdateCount) {
                    updateCounts(holder, item)
                }
            }
        }
    }
}
