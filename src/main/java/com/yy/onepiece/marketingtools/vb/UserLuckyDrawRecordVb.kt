package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.bigfans.model.UserLuckyDrawTaskBean
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.marketingtools.UserGoldenLuckyDrawTaskView

/**
 * One of the user's golden lucky draw records, shown as a UserGoldenLuckyDrawTaskView; its buttons
 * call the callback before they open anything.
 */
class UserLuckyDrawRecordVb : ItemViewBinder<UserLuckyDrawTaskBean, UserLuckyDrawRecordVb.ViewHolder>() {

    private var callback: (() -> Unit)? = null

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val taskView = UserGoldenLuckyDrawTaskView(parent.context)
        taskView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(taskView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UserLuckyDrawTaskBean) {
        holder.taskView.dismissCallback = callback
        holder.taskView.bind(item)
    }

    class ViewHolder(val taskView: UserGoldenLuckyDrawTaskView) : RecyclerView.ViewHolder(taskView)
}
