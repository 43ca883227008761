/*
 * Shows one lucky-draw award record in an item_award_records_luckydraw row: the multitype adapter
 * calls onCreateViewHolder to inflate the row and onBindViewHolder to fill it, and each hands off
 * to a protected helper. Binding fills in the avatar, name and join time. It turns the numeric tag
 * and awardStatus codes into label text and colour and shows a level icon when MedalUtil returns
 * one. A tap on the whole row opens a chat with the record's user.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.shopwelfare.bean.AwardRecordInfoLuckyDraw
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.medal.MedalUtil
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_award_records_luckydraw.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 抽奖中奖记录
 */
class AwardRecordsLuckyDrawVb : ItemViewBinder<AwardRecordInfoLuckyDraw, AwardRecordsLuckyDrawVb.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): ViewHolder {
        return createViewHolder(inflater, group)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AwardRecordInfoLuckyDraw) {
        bindViewHolder(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_award_records_luckydraw, parent, false)
        return ViewHolder(view)
    }

    protected fun bindViewHolder(holder: ViewHolder, item: AwardRecordInfoLuckyDraw) {
        GlideUtils.withView(holder.ivAvatar).load(item.userAvatar).placeholder(R.drawable.default_avatar).into(holder.ivAvatar)

        holder.tvName.text = item.userName
        // joinTime is multiplied by 1000 before formatting, so a stored 1600000000 is formatted as
        // 1600000000000; the other binder passes its time without scaling.
        holder.tvTime.text = DateFormatter.getDateFormat("yyyy/MM/dd HH:mm:ss")
                .format(item.joinTime * 1000)
        holder.followed.visibility = if (item.isAttention) View.VISIBLE else View.GONE
        // Tag 100 hides the lock-fans label and blanks it, while 200 and 300 show it with the
        // permanent or 24-hour text; any other tag value leaves the label as it was.
        when (item.tag) {
            100 -> {
                holder.lockfans_tag.visibility = View.GONE
                holder.lockfans_tag.text = ""
            }
            200 -> {
                holder.lockfans_tag.visibility = View.VISIBLE
                holder.lockfans_tag.text = "永久锁粉"
            }

            300 -> {
                holder.lockfans_tag.visibility = View.VISIBLE
                holder.lockfans_tag.text = "24小时锁粉"
            }
        }

        // The handler is set again on every bind, so a reused row opens the chat for the item it
        // shows now.
        holder.itemView.onClick {

            NavigationUtils.openChatWithSeller(holder.itemView.context, item.userId)

        }
        val iconResId = MedalUtil.getUserLevelIcon(item.userPlatformLevel)
        // A non-positive id means the level has no icon; the drawable is cleared as well as hidden
        // so that a reused row does not show an earlier user's icon.
        if (iconResId > 0) {
            holder.user_level.setImageResource(iconResId)
            holder.user_level.visibility = View.VISIBLE
        } else {
            holder.user_level.setImageDrawable(null)
            holder.user_level.visibility = View.GONE
        }

        // Statuses 100 and 300 get grey not-drawn or not-won text, and 200, 400 and 500 get the
        // refund_pwd_err colour with a won text that depends on the claim state; any other status
        // leaves the winning view untouched.
        when (item.awardStatus) {
            300, 100 -> {
                holder.winning.setTextColor(holder.itemView.context.resources.getColor(R.color.color_a6a6a6))
                holder.winning.text = if (item.awardStatus == 300) "未中奖" else "未开奖"
                holder.winning.visibility = View.VISIBLE
            }
            200, 400, 500 -> {
                holder.winning.setTextColor(holder.itemView.context.resources.getColor(R.color.refund_pwd_err))
                holder.winning.text = when (item.awardStatus) {
                    200 -> {
                        "中奖(已领取)"
                    }
                    400 -> {
                        "中奖(未领取)"
                    }
                    else -> {
                        "中奖(领取失败)"
                    }
                }

                holder.winning.visibility = View.VISIBLE

            }
            else -> {
            }
        }
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
            LayoutContainer

}
