/*
 * Binds SalesRecord items into sale record rows. Glide loads the avatar and order picture, and
 * text views get the nickname, order name, formatted order time, status text and a refund-policy
 * badge. ViewHolder looks up its views once when it is created, and bindItem fills them on every
 * bind. Recycled holders are reused for other records, so each bind sets every field it handles
 * again, the badge included.
 */
package com.yy.onepiece.consignor.sellrecord

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.vendor.bean.SalesRecord
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.buyerData.orderDetail.OrderStatusHelper
import com.yy.onepiece.glide.GlideUtils

class SellRecordVB : ItemViewBinder<SalesRecord, SellRecordVB.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SalesRecord) {
        bindItem(holder, item)
    }

    open protected fun bindItem(holder: ViewHolder, item: SalesRecord) {
        val v = holder.itemView
        // The avatar shows the default image while it loads or if it fails; the order picture has
        // no placeholder.
        GlideUtils.getGlideRequests(v.context).load(item.avatar).placeholder(R.drawable.default_avatar).centerCrop().into(holder.avatar)
        GlideUtils.getGlideRequests(v.context).load(item.orderPic).centerCrop().into(holder.orderPic)
        holder.nickname.text = item.nickName
        holder.orderName.text = item.orderName
        holder.time.text = TimeFormatter.format(item.orderTime, "year-mon-day hour:min")
        holder.orderState.text = OrderStatusHelper.getStatusText(item.orderStatus)

        // recycled holders may have been hidden by an unknown policy
        holder.refundView.visibility = View.VISIBLE
        // Policy 100 shows the seven-day return badge, 200 the two-day badge, and 300 or 400 the
        // no-return badge; any other code hides the badge. Each branch sets text, color and left
        // icon together, so a recycled row never keeps another policy's look.
        if (item.refundPolicy == 100) {
            holder.refundView.text = "7天退货"
            holder.refundView.setTextColor(v.resources.getColor(R.color.seven_day_refund))
            holder.refundView.setCompoundDrawablesWithIntrinsicBounds(v.resources.getDrawable(R.drawable.ic_seven_day_refund), null, null, null)
        } else if (item.refundPolicy == 200) {
            holder.refundView.text = "2天退货"
            holder.refundView.setTextColor(v.resources.getColor(R.color.two_day_refund))
            holder.refundView.setCompoundDrawablesWithIntrinsicBounds(v.resources.getDrawable(R.drawable.ic_two_day_refund), null, null, null)
        } else if (item.refundPolicy == 300 || item.refundPolicy == 400) {
            holder.refundView.text = "不退货"
            holder.refundView.setTextColor(v.resources.getColor(R.color.no_refund))
            holder.refundView.setCompoundDrawablesWithIntrinsicBounds(v.resources.getDrawable(R.drawable.ic_no_refund), null, null, null)
        } else {
            holder.refundView.visibility = View.GONE
        }

    }

    protected open fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_sale_record, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each id must exist in item_sale_record, because a missing view gives null, and assigning
     * null to these non-null properties fails when the holder is built.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val nickname: TextView = view.findViewById(R.id.tv_nick_name)
        val time: TextView = view.findViewById(R.id.tv_time)
        val orderState: TextView = view.findViewById(R.id.tv_order_state)
        val orderPic: ImageView = view.findViewById(R.id.iv_order_pic)
        val orderName: TextView = view.findViewById(R.id.tv_order_name)
        val orderNo: TextView = view.findViewById(R.id.tv_order_no)
        val refundView: TextView = view.findViewById(R.id.tv_refund_policy)
    }

}
