/*
 * Binds one helper entry, a JSONObject, into a row showing the avatar, level badge, nickname, a
 * relative or absolute time, and the amount that helper cut. Every field is read with org.json's
 * opt getters, so a missing key yields an empty string or zero instead of throwing. VH looks up
 * the four child views once for each row view and keeps them for later binds.
 */
package com.yy.onepiece.bargainproduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.medal.MedalUtil
import org.json.JSONObject

class MyBargainVb : ItemViewBinder<JSONObject, MyBargainVb.VH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val rootView = inflater.inflate(R.layout.item_my_bargain, parent, false)
        return VH(rootView)
    }

    override fun onBindViewHolder(holder: VH, item: JSONObject) {
        GlideUtils.withView(holder.itemView)
                .load(item.optString("avatar"))
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .into(holder.avatarView)

        val userLevel = item.optInt("level")
        // Clearing the icon for level zero or below matters because a recycled holder would
        // otherwise keep the badge from the row it showed before.
        if (userLevel > 0) {
            val levelIcon: Int = MedalUtil.getUserLevelIcon(userLevel)
            holder.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(levelIcon, 0, 0, 0)
        } else {
            holder.tvName.setCompoundDrawables(null, null, null, null)
        }
        holder.tvName.text = item.optString("nickname")
        // "time" is the elapsed time in milliseconds
        val userTime = item.optLong("time", 0L)
        // Times under one minute read as just now, and from one minute up to one hour they count
        // whole minutes; with a 60000 ms minute, 150000 gives 2. A day or more is shown as a date,
        // and everything else, including the gap between one hour and one day, counts whole hours.
        val minuteTime = TimeFormatter.minuteUnit.toMillis(1);
        val hourTime = TimeFormatter.hourUnit.toMillis(1);
        val dayTime = TimeFormatter.hourUnit.toMillis(24);
        var timeStr =
                if (userTime in 0 until minuteTime) {
                    "刚刚"
                } else if (userTime in minuteTime until hourTime) {
                    "${userTime / minuteTime}分钟前"
                } else if (userTime in dayTime..Long.MAX_VALUE) {
                    // Subtracting the elapsed time from the current clock gives the moment of the
                    // cut, which is then printed with the date pattern.
                    TimeFormatter.format(System.currentTimeMillis() - userTime, "year-mon-day hour:min:sec")
                } else {
                    "${userTime / hourTime}小时前"
                }
        holder.tvTime.text = timeStr
        val reducedPrice = item.optLong("reducePrice", 0L);
        // A positive cut is shown on two lines, with the label above the formatted price; zero, or
        // a missing key, shows the not-cut text.
        var priceStr = if (reducedPrice > 0) {
            "已砍\n${PriceUtils.formatYuanWithSymbolShared(reducedPrice)}"
        } else {
            "未砍去"
        }
        holder.tvPrice.text = priceStr
    }

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val avatarView = itemView.findViewById<ImageView>(R.id.iv_avatar)
        val tvName = itemView.findViewById<TextView>(R.id.tv_nickname)
        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
    }
}
