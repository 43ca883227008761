/*
 * Binds one seller-side shop welfare task to a list row, taking all shown data from the
 * ShopWelfareTaskInfo item; the constructor's activityStyle and taskType are used only by the
 * data-dialog button. onCreateViewHolder inflates the row once, and onBindViewHolder sets every
 * view again each time a row is reused, so each branch writes both the shown and the hidden state.
 * Taps on the cover, the data button and the share button open a photo preview, a
 * ShopWelfareActivityDataDialogFragment and a ShopWelfareShareDialogFragment, each built from the
 * item captured at bind time.
 */
package com.yy.onepiece.marketingtools.vb

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.shopwelfare.bean.UserTypeLimit
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.parseColorOrDefault
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.marketingtools.ShopWelfareActivityDataDialogFragment
import com.yy.onepiece.marketingtools.ShopWelfareShareDialogFragment
import kotlinx.android.extensions.LayoutContainer

/**
 * activityStyle and taskType are the same for every row of this binder and go unchanged to the
 * data dialog; the share button uses the item's own taskType instead.
 */
internal class SellerShopWelfareTaskInfoVb(
        private val activityStyle: Boolean,
        private val taskType: Int
) : ItemViewBinder<ShopWelfareTaskInfo, SellerShopWelfareTaskInfoVb.ViewHolder>() {

    /**
     * Views are not cached in the holder; every bind looks each one up again with findViewById on
     * containerView.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_seller_shop_welfare_task_info, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: ShopWelfareTaskInfo) {
        // The title text is replaced outright on every bind, which also clears any suffix appended
        // for a previous item; an eventType outside 1 to 3 gives an empty title.
        holder.containerView.findViewById<TextView>(R.id.tvTitle).text = when (item.eventType) {
            1 -> {
                "公屏发言“${item.screen}”"
            }
            2 -> {
                "分享直播间"
            }
            3 -> {
                "邀请${item.count}个好友进店"
            }
            else -> {
                ""
            }
        }
        // A joinUserLimit that matches neither OLD nor NEW adds nothing; otherwise a suffix is
        // appended to the title set above, so this step must run after it.
        item.joinUserLimit.run {
            if (this == UserTypeLimit.OLD.value || this == UserTypeLimit.NEW.value) {
                val spannableStringBuilder = if (this == UserTypeLimit.OLD.value) {
                    SpannableStringBuilder(" (仅限店铺老客)")
                } else {
                    SpannableStringBuilder(" (仅限店铺新客)")
                }
                // The span runs from 0 to the suffix length, so only the appended suffix turns
                // grey and the title keeps its own color.
                spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FFA6A6A6")), 0, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.containerView.findViewById<TextView>(R.id.tvTitle).append(spannableStringBuilder)
            }
        }
        // awardType 2 shows the draw text ending in the probability, e.g. a probability of 30 ends
        // it with 30%; 3 shows a fixed text; any other value hides the line. Each branch sets
        // visibility because a reused row may still show the previous item's state.
        when (item.awardType) {
            2 -> {
                holder.containerView.findViewById<TextView>(R.id.tvInstruction).text = "完成任务可立即抽奖，中奖率${item.probability}%"
                holder.containerView.findViewById<TextView>(R.id.tvInstruction).visibility = View.VISIBLE
            }
            3 -> {
                holder.containerView.findViewById<TextView>(R.id.tvInstruction).text = "完成任务立刻获得奖品"
                holder.containerView.findViewById<TextView>(R.id.tvInstruction).visibility = View.VISIBLE
            }
            else -> {
                holder.containerView.findViewById<TextView>(R.id.tvInstruction).visibility = View.GONE
            }
        }
        // Only an official value of true shows the tag; false or null hides it.
        holder.containerView.findViewById<ShapeTextView>(R.id.officialTag).visibility = if (item.official == true) View.VISIBLE else View.GONE
        holder.containerView.findViewById<TextView>(R.id.tvProductName).text = item.giftName

        holder.containerView.findViewById<ImageView>(R.id.ivProductCover).run {
            GlideUtils.withView(this)
                    .load(item.giftPicture)
                    .placeholder(R.drawable.ic_image_default)
                    .into(this)
        }
        // A null giftPicture makes the tap do nothing, since apply runs only on a non-null value.
        holder.containerView.findViewById<ImageView>(R.id.ivProductCover).setOnClickListener {
            item.giftPicture?.apply { PhotoPreviewActivity.previewPhoto(it.context, this) }
        }
        holder.containerView.findViewById<TextView>(R.id.tvProductCount).run {
            text = "剩${item.giftLeftCount}份"
        }
        holder.containerView.findViewById<TextView>(R.id.tvEndTime).run {
            text = DateFormatter.getDateFormat("yyyy/MM/dd HH:mm:ss 结束")
                    .format(item.endTime)
        }
        holder.containerView.findViewById<TextView>(R.id.tvUserCount).run {
            text = "${item.joinNumber}人参与"
        }
        holder.containerView.findViewById<ShapeTextView>(R.id.tvDetail).run {
            visibility = if(item.showActivityData == true) View.VISIBLE else View.GONE
        }
        // The dialog gets the binder's taskType and activityStyle, not values from the item.
        holder.containerView.findViewById<ShapeTextView>(R.id.tvDetail).setOnClickListener {
            ShopWelfareActivityDataDialogFragment.newInstance(item.taskId, taskType).display(it.context, activityStyle)
        }
        // taskFinished picks between the finished label with a grey end time and, for an ongoing
        // task, the share button with an orange end time.
        if (item.taskFinished()) {
            holder.containerView.findViewById<TextView>(R.id.tvFinished).visibility = View.VISIBLE
            holder.containerView.findViewById<ShapeTextView>(R.id.tvShare).visibility = View.GONE
            holder.containerView.findViewById<TextView>(R.id.tvEndTime).setTextColor("#a6a6a6".parseColorOrDefault())
        } else {
            holder.containerView.findViewById<TextView>(R.id.tvFinished).visibility = View.GONE
            holder.containerView.findViewById<ShapeTextView>(R.id.tvShare).visibility = View.VISIBLE
            holder.containerView.findViewById<TextView>(R.id.tvEndTime).setTextColor("#ff8301".parseColorOrDefault())
        }
        // The listener is set whether or not the button is visible, and passes the item's taskType
        // and sellerId with a fixed true flag.
        holder.containerView.findViewById<ShapeTextView>(R.id.tvShare).setOnClickListener {
            ShopWelfareShareDialogFragment.newInstance(item.taskId, item.taskType,
                    item.sellerId, true).display(it.context)
        }
    }
}
