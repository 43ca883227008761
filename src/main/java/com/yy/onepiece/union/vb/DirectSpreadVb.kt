/*
 * Renders one SpreadInnerBean per row as a purchase record: time, buyer avatar and name, paid
 * amount, income, order name and a status label. onCreateViewHolder inflates item_direct_spread,
 * and onBindViewHolder hands the bean to ViewHolder.bind, which writes every view and picks the
 * status styling from distributionStatus. Tapping the sequence view copies orderSeq to the
 * clipboard.
 */
package com.yy.onepiece.union.vb

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.AppUtils
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.union.bean.SpreadInnerBean

class DirectSpreadVb : ItemViewBinder<SpreadInnerBean, DirectSpreadVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, value: SpreadInnerBean) {
        bindItem(holder, value)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_direct_spread, parent, false)
        return ViewHolder(v)
    }

    protected fun bindItem(holder: ViewHolder, item: SpreadInnerBean) {
        holder.bind(item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(bean: SpreadInnerBean) {
            // A formatter for the pattern yyyy-MM-dd HH:mm:ss is fetched on each bind and applied
            // to createTime. The time therefore shows as a four-digit year, month and day,
            // followed by 24-hour hours, minutes and seconds.
            itemView.findViewById<TextView>(R.id.tvTime).text = DateFormatter.getDateFormat("yyyy-MM-dd HH:mm:ss").format(bean.createTime)
            GlideUtils.withView(itemView.findViewById<CircleImageView>(R.id.iv_head))
                .load(bean.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(itemView.findViewById<CircleImageView>(R.id.iv_head))
            itemView.findViewById<TextView>(R.id.tvName).text = bean.buyerName
            // Both the paid amount and the income are formatted by PriceUtils.formatYuanTrimmed
            // and then prefixed with the ￥ sign.
            itemView.findViewById<TextView>(R.id.tvPay).text = "￥" + PriceUtils.formatYuanTrimmed(bean.payAmount)
            itemView.findViewById<TextView>(R.id.tvIncome).text = "￥" + PriceUtils.formatYuanTrimmed(bean.distributionAmount)
            itemView.findViewById<TextView>(R.id.tvDesc).text = "购买了 " + bean.orderName
            // The listener is set again on every bind, so the copied orderSeq belongs to the bean
            // the recycled row now shows. A toast confirms the copy.
            itemView.findViewById<TextView>(R.id.tvSeq).setOnClickListener {
                AppUtils.copyToClipboard(itemView.context, bean.orderSeq)
                ToastUtil.showToast("已复制")
            }

            // Rows are recycled, so each known status sets or clears STRIKE_THRU_TEXT_FLAG on the
            // income text explicitly. Status 1 ORs the flag in, while 0 and 2 AND the flags with
            // its inverse, which clears only that bit. For example, 0x10|0x01 AND ~0x10 gives
            // 0x01.
            if (bean.distributionStatus == 0) {
                itemView.findViewById<TextView>(R.id.tvStatus).text = "待结算"
                itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FBBC45"))
                itemView.findViewById<TextView>(R.id.tvIncome).paintFlags = itemView.findViewById<TextView>(R.id.tvIncome).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else if (bean.distributionStatus == 1) {
                itemView.findViewById<TextView>(R.id.tvStatus).text = "因退货失败"
                itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FF0D28"))
                itemView.findViewById<TextView>(R.id.tvIncome).paintFlags = itemView.findViewById<TextView>(R.id.tvIncome).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else if (bean.distributionStatus == 2) {
                itemView.findViewById<TextView>(R.id.tvStatus).text = "已结算"
                itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#4CCD83"))
                itemView.findViewById<TextView>(R.id.tvIncome).paintFlags = itemView.findViewById<TextView>(R.id.tvIncome).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else {
                itemView.findViewById<TextView>(R.id.tvStatus).text = ""
            }

        }
    }
}
