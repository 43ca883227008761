/*
 * Binds store member invite records into list rows built from the item_sub_acct layout. For each
 * record, bindItem fills in the name, role tag and avatar, then asks buildStatusText for the
 * status label. That call also sets the status text color and the tvMgr visibility, so both are
 * rewritten on every bind. Tapping a row opens one of two screens chosen by role code, but
 * rejected and timed-out records ignore taps.
 */
package com.yy.onepiece.personalcenter.storemem.vb

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.assistant.bean.storemem.StoreMemInviteRecord
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.SizeUtils
import com.yy.common.util.SpanUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils

/**
 * 门店成员邀请记录
 */
class StoreMemInviteRecordVb : ItemViewBinder<StoreMemInviteRecord, StoreMemInviteRecordVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_sub_acct, parent, false);
        return ViewHolder(view);
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StoreMemInviteRecord) {
        holder.bindItem(item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // 记录状态 |status| 100 等待确认 200已接受 300已拒绝 400确认超时
        fun buildStatusText(item: StoreMemInviteRecord): SpannableStringBuilder {
            // Both sizes are converted from dp to pixels once per call and shared by every branch
            // below.
            val bulletRadius = SizeUtils.dpToPx(2.5f)
            val bulletMargin = SizeUtils.dpToPx(5f)
            val status = item.status
            // Waiting and accepted records show tvMgr. Each branch returns right after styling, so
            // at most one branch runs.
            if (status == 100) {
                itemView.findViewById<TextView>(R.id.tvMgr).visibility = View.VISIBLE
                return styleStatus(
                    Color.parseColor("#FBBC45"),
                    "等待确认",
                    bulletRadius,
                    bulletMargin
                )
            }
            if (status == 200) {
                itemView.findViewById<TextView>(R.id.tvMgr).visibility = View.VISIBLE
                return styleStatus(
                    Color.parseColor("#FF4CCD83"),
                    "已接受",
                    bulletRadius,
                    bulletMargin
                )
            }
            if (status == 300) {
                val stateColor = Color.parseColor("#FFA6A6A6")
                itemView.findViewById<TextView>(R.id.tvAccoutState).setTextColor(stateColor)
                // tvMgr is hidden only for 300 and 400. The 100 and 200 branches make it visible
                // again.
                itemView.findViewById<TextView>(R.id.tvMgr).visibility = View.GONE
                return styleStatus(
                    stateColor,
                    "已拒绝",
                    bulletRadius,
                    bulletMargin
                )
            }
            if (status == 400) {
                val stateColor = Color.parseColor("#FFA6A6A6")
                itemView.findViewById<TextView>(R.id.tvMgr).visibility = View.GONE
                return styleStatus(
                    stateColor,
                    "确认超时",
                    bulletRadius,
                    bulletMargin
                )
            }
            // Any other status gets an empty label and touches neither tvMgr nor the text color,
            // so both keep whatever the previous bind of this holder set.
            return SpannableStringBuilder()
        }

        /**
         * Colors the whole status TextView and builds a size-12 span with a bullet in the same
         * color, so the dot and the text always match.
         */
        private fun styleStatus(
            stateColor: Int,
            text: String,
            bulletRadius: Int,
            bulletMargin: Int
        ): SpannableStringBuilder {
            itemView.findViewById<TextView>(R.id.tvAccoutState).setTextColor(stateColor)
            return SpanUtils()
                .append(text)
                .setFontSize(12, true)
                .setBullet(
                    stateColor,
                    bulletRadius,
                    bulletMargin
                )
                .create()
        }

        fun bindItem(item: StoreMemInviteRecord) {
            itemView.findViewById<TextView>(R.id.tvAccountName).text = item.memberName ?: ""
            // The role tag is hidden when the name is null or empty; its text is still set, with
            // an empty string for null.
            itemView.findViewById<ShapeTextView>(R.id.tvRoleName).visibility =
                if (item.roleName.isNullOrEmpty()) View.GONE else View.VISIBLE
            itemView.findViewById<ShapeTextView>(R.id.tvRoleName).text = item.roleName ?: ""
            // The avatar shows default_avatar while loading and also when the load fails.
            GlideUtils.getGlideRequests(itemView.context).load(item.memberPortrait)
                .placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)
                .into(itemView.findViewById<CircleImageView>(R.id.ivHead))
            // Must run on every bind, because buildStatusText also resets the tvMgr visibility and
            // the status color for this holder.
            itemView.findViewById<TextView>(R.id.tvAccoutState).text =
                buildStatusText(item)
            // The listener is replaced on each bind, so it always reads the item bound now, not
            // one from an earlier position of this recycled holder.
            itemView.findViewById<RelativeLayout>(R.id.itemStoreMem).setOnClickListener {
                // 确认超时和已拒绝不可点击
                if (item.status == 300 || item.status == 400) {
                    return@setOnClickListener
                }

                // Calling equals on the literal keeps a null roleCode harmless: it falls to the
                // else branch. For example, roleCode "owner" opens the admin editor with memberId
                // alone, and any other value opens the not-accepted page with memberId and the
                // record id.
                if ("owner".equals(item.roleCode)) {
                    NavigationUtils.openStoreMemEditAdmin(itemView.context, item.memberId)
                } else {
                    NavigationUtils.openStoreMemNoAccept(
                        itemView.context,
                        item.memberId, item.id
                    )
                }
            }

        }
    }

}
