/*
 * Binds one ShopWelfareActivityData record to a statistics row, choosing which counters appear
 * from the binder-wide taskType and the item's own eventType and taskType. onBindViewHolder first
 * writes the counter texts, then hides or shows whole layouts. The follower-count layout is hidden
 * up front and turned back on only in one case, so a reused row never keeps it from an earlier
 * item. The taskType branch yields shareStyle, which the later eventType branch reads to decide
 * whether the share counter is shown.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.shopwelfare.bean.ShopWelfareActivityData
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.toast.showToast
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import kotlinx.android.extensions.LayoutContainer

/**
 * taskType is the same for every row this binder draws, unlike item.taskType, which is read per
 * row to show the task data block.
 */
internal class ShopWelfareActivityDataVb(
        private val taskType: Int
) : ItemViewBinder<ShopWelfareActivityData, ShopWelfareActivityDataVb.ViewHolder>() {

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_shop_welfare_activity_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ShopWelfareActivityData) {
        holder.containerView.findViewById<TextView>(R.id.tvSerialNumber).run {
            text = item.serialNumber
        }
        // Tapping the serial number copies it to the clipboard and confirms with a toast.
        holder.containerView.findViewById<TextView>(R.id.tvSerialNumber).setOnClickListener {
            AppUtils.copyToClipboard(it.context, item.serialNumber)
            showToast("活动编号已复制")
        }
        holder.containerView.findViewById<TextView>(R.id.tvFollowerIncCount).run {
            text = item.attentionNumber.toString()
        }
        holder.containerView.findViewById<TextView>(R.id.tvChatUserCount).run {
            text = "${item.joinNumber}"
        }
        // Reset to hidden before the taskType branch below, which may show it again.
        holder.containerView.findViewById<FrameLayout>(R.id.layout_follers_count).run {
            visibility = View.GONE
        }
        // shareStyle is 0 for taskType 1 and 1 for any other value, and each branch also sets its
        // own texts for the records title and the share-count title. Only taskType 1 with
        // eventType 2 fills in the follower total and shows its layout; eventType 1 or 3 leaves it
        // hidden.
        val shareStyle = when (taskType) {
            1 -> {
                if (item.eventType == 2) {
                    holder.containerView.findViewById<TextView>(R.id.tvFollowerCount).run {
                        text = item.attentionAllNumber.toString()
                    }
                    holder.containerView.findViewById<FrameLayout>(R.id.layout_follers_count).run {
                        visibility = View.VISIBLE
                    }
                }
                holder.containerView.findViewById<TextView>(R.id.tvAwardRecordsTitle).run {
                    text = "活动参与记录"
                }
                holder.containerView.findViewById<TextView>(R.id.share_count_title).run {
                    text = "锁粉人数"
                }
                0
            }
            else -> {
                holder.containerView.findViewById<TextView>(R.id.tvAwardRecordsTitle).run {
                    text = "奖品发放记录"
                }
                holder.containerView.findViewById<TextView>(R.id.share_count_title).run {
                    text = "分享人数"
                }
                1
            }
        }
        holder.containerView.findViewById<TextView>(R.id.tvShareCount).run {
            text = item.shareNumber.toString()
        }
        holder.containerView.findViewById<TextView>(R.id.tvFromShareUserCount).run {
            text = item.shareComeNumber.toString()
        }
        // 任务数据
        holder.containerView.findViewById<TextView>(R.id.tvJoinUserCount).run {
            text = item.joinNumber.toString()
        }
        holder.containerView.findViewById<TextView>(R.id.tvFinishUserCount).run {
            text = item.finishNumber.toString()
        }
        // The task data block appears only when item.taskType is 2, whatever the binder's taskType
        // is.
        holder.containerView.findViewById<LinearLayout>(R.id.layoutTaskData).run {
            visibility = if (item.taskType == 2) View.VISIBLE else View.GONE
        }

        // The records title is hidden for a null or empty awardRecordList, even though the branch
        // above already set its text.
        holder.containerView.findViewById<TextView>(R.id.tvAwardRecordsTitle).run {
            visibility = if (item.awardRecordList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // eventType 1 shows only the chat-user counter; 2 and 3 hide it and show the from-share
        // counter, with the share counter shown only when shareStyle is 1, e.g. binder taskType 1
        // gives shareStyle 0 and hides it. Any other eventType changes none of the three layouts.
        when (item.eventType) {
            1 -> { ///公屏发言
                holder.containerView.findViewById<FrameLayout>(R.id.layoutChatUserCount).run {
                    visibility = View.VISIBLE
                }
                holder.containerView.findViewById<FrameLayout>(R.id.layoutShareCount).run {
                    visibility = View.GONE
                }
                holder.containerView.findViewById<FrameLayout>(R.id.layoutFromShareUserCount).run {
                    visibility = View.GONE
                }
            }
            2,3 -> { ///分享直播间/邀请好友进店
                holder.containerView.findViewById<FrameLayout>(R.id.layoutChatUserCount).run {
                    visibility = View.GONE
                }
                holder.containerView.findViewById<FrameLayout>(R.id.layoutShareCount).run {
                    visibility = if (shareStyle == 0) View.GONE else View.VISIBLE
                }
                holder.containerView.findViewById<FrameLayout>(R.id.layoutFromShareUserCount).run {
                    visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
    }
}
