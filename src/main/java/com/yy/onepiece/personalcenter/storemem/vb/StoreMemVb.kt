/*
 * Binds current store members into rows using the same item_sub_acct layout as the invite record
 * binder. Status comes from the boolean open flag instead of a status code, so there are only two
 * labels, both styled through styleStatus, which also colors the status TextView. Unlike the
 * invite binder, every row is clickable, and neither tvMgr nor the role tag visibility is changed
 * here.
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

import com.cynelix.core.assistant.bean.storemem.StoreMem
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.SizeUtils
import com.yy.common.util.SpanUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils

/**
 * 门店成员
 */
class StoreMemVb : ItemViewBinder<StoreMem, StoreMemVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_sub_acct, parent, false);
        return ViewHolder(view);
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StoreMem) {
        holder.bindItem(item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Open members get the enabled label in one color; all others get the disabled label in a
         * second color.
         */
        fun buildStatusText(item: StoreMem): SpannableStringBuilder {
            val bulletRadius = SizeUtils.dpToPx(2.5f)
            val bulletMargin = SizeUtils.dpToPx(5f)
            if (item.open) {
                return styleStatus(
                    Color.parseColor("#FF4CCD83"),
                    "启用中",
                    bulletRadius,
                    bulletMargin
                )
            } else {
                val stateColor = Color.parseColor("#FFA6A6A6")
                return styleStatus(
                    stateColor,
                    "已停用",
                    bulletRadius,
                    bulletMargin
                )
            }
        }

        /**
         * Styled the same way as in the invite binder: the TextView color and the bullet color
         * both take stateColor.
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

        fun bindItem(item: StoreMem) {
            itemView.findViewById<TextView>(R.id.tvAccountName).text = item.memberName ?: ""
            // Only the text is set here; its visibility is left as the layout defines it, so a
            // null role name gives an empty tag.
            itemView.findViewById<ShapeTextView>(R.id.tvRoleName).text = item.roleName ?: ""
            GlideUtils.getGlideRequests(itemView.context).load(item.memberPortrait)
                .placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)
                .into(itemView.findViewById<CircleImageView>(R.id.ivHead))
            itemView.findViewById<TextView>(R.id.tvAccoutState).text =
                buildStatusText(item)
            // Owners open the admin editor by memberId. Everyone else opens the accepted-member
            // page with memberId and 0L, in the slot where the invite binder passes the record id.
            // A null roleCode takes this second path.
            itemView.findViewById<RelativeLayout>(R.id.itemStoreMem).setOnClickListener {
                if ("owner".equals(item.roleCode)) {
                    NavigationUtils.openStoreMemEditAdmin(itemView.context, item.memberId)
                } else {
                    NavigationUtils.openStoreMemAccept(itemView.context, item.memberId, 0L)
                }
            }

        }
    }

}
