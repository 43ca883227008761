/*
 * Binds one bound client into a list row: the avatar loads through GlideUtils with a default
 * placeholder, and the nickname goes into the name label. The description shows how long the
 * binding has left, built by buildLeftTimeText from leftTime in seconds. A row whose status is 4
 * instead gets a badge icon after the name and a fixed permanent label. onBindViewHolder only
 * hands the item to the holder, which does all the view work.
 */
package com.yy.onepiece.union.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.union.bean.MyClientBeanInnerBean

import kotlinx.android.synthetic.main.item_my_client_bound.view.*

class MyBoundClientVb : ItemViewBinder<MyClientBeanInnerBean, MyBoundClientVb.ViewHolder>() {

    // Second-based units for buildLeftTimeText; a month counts as exactly 30 days.
    private val secondsPerMinute = 60
    private val secondsPerHour = 60 * 60
    private val secondsPerDay = 24 * secondsPerHour
    private val secondsPerMonth = 30 * secondsPerDay
    // 60 months of seconds; from this value up, the remaining time shows as permanent.
    private val secondsUntilPermanent = 60 * secondsPerMonth

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_my_client_bound, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MyClientBeanInnerBean) {
        holder.bind(item)
    }

    // Only an exact 0 reads as expired. Minutes round down, but hours, days and months add 1 to
    // round up. For example, 5400 is past an hour and under a day, so 5400 / 3600 + 1 gives 2
    // hours, while 59 gives 0 minutes.
    private fun buildLeftTimeText(time: Long) = when {
        time == 0L -> "已过期"
        time < secondsPerHour -> "剩余有效期：${time / secondsPerMinute}分钟"
        time < secondsPerDay -> "剩余有效期：${time / secondsPerHour + 1}小时"
        time < secondsPerMonth -> "剩余有效期：${time / secondsPerDay + 1}天"
        time < secondsUntilPermanent -> "剩余有效期：${time / secondsPerMonth + 1}个月"
        else -> "剩余有效期：永久"
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(bean: MyClientBeanInnerBean) {
            itemView.run {
                GlideUtils.withView(itemView.iv_head)
                        .load(bean.avatar)
                        .placeholder(R.drawable.default_avatar)
                        .into(iv_head)
                tvName.text = bean.nickname
                if (bean.status == 4) {
                    val drawable = resources.getDrawable(R.drawable.ic_dianzhang)
                    // setCompoundDrawables uses the bounds as given, so they must be set or the
                    // icon would not show.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvName.setCompoundDrawables(null, null, drawable, null)
                    tvDesc.text = "剩余有效期：永久"
                } else {
                    // Holders are recycled, so the badge from an earlier status-4 row has to be
                    // cleared here.
                    tvName.setCompoundDrawables(null, null, null, null)
                    tvDesc.text = buildLeftTimeText(bean.leftTime)
                }
            }
        }
    }

}
