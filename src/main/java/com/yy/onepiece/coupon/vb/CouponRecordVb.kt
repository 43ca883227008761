/*
 * Renders coupon grant records as RecyclerView rows. Creating a row inflates item_coupon_record
 * into a ViewHolder, and binding fills it with the grantee's avatar, nickname, grant time and
 * coupon name. Both binder overrides delegate to inflateHolder and bindItem.
 */
package com.yy.onepiece.coupon.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.coupon.bean.CouponRecord
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils

class CouponRecordVb : ItemViewBinder<CouponRecord, CouponRecordVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return inflateHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CouponRecord) {
        bindItem(holder, item)
    }

    protected open fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        val v = inflater.inflate(R.layout.item_coupon_record, parent, false)
        return ViewHolder(v)
    }

    protected fun bindItem(holder: ViewHolder, item: CouponRecord) {
        // The Glide request is scoped to the row view, and the default avatar shows until the
        // image loads or if it is missing.
        GlideUtils.withView(holder.itemView).load(item.avatar).placeholder(R.drawable.default_avatar).into(holder.avatar)
        holder.title.text = item.nickname
        holder.time.text = formatTime(item.grantTime)

        holder.content.text = item.name
    }

    private fun formatTime(time: Long):String {
        // The year is dropped when the grant time falls in the current year, giving a
        // month-day-time string. Otherwise the full year is included.
        val isSameYear = TimeFormatter.isSameYear(time, System.currentTimeMillis())
        return DateFormatter.getDateFormat(if (isSameYear) "MM-dd HH:mm:ss" else "yyyy-MM-dd HH:mm:ss").format(time)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, so these IDs must exist in item_coupon_record.
         */
        val avatar = view.findViewById<CircleImageView>(R.id.coupon_record_item_avatar)
        val title = view.findViewById<TextView>(R.id.coupon_record_item_title)
        val time = view.findViewById<TextView>(R.id.coupon_record_item_time)
        val content = view.findViewById<TextView>(R.id.coupon_record_item_content)

    }
}
