/*
 * Binds each LivePeriodRecord in items to a row showing its time range, booking count, state
 * label, request text and the owners who booked it. The state string drives behaviour: rows in
 * state "400" open owner details with the expired flag set and have no long-press menu. Other rows
 * get a long-press popup that either opens the slot in the add-time screen for editing or deletes
 * it through VendorCore after a confirmation. Callers fill items and notify the adapter
 * themselves.
 */
package com.yy.onepiece.consignor.liveplan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.vendor.VendorCore
import com.cynelix.core.vendor.bean.LivePeriodRecord
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import org.json.JSONObject

class LivePlanAdapter(private val fm: FragmentManager, private val mDateAdapter: DateAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by callers and only read here, so changes appear only after the adapter is notified.
     */
    val items = ArrayList<LivePeriodRecord>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_plan, parent, false))
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val holder = h as ViewHolder
        val item = items[position]
        val endTime = TimeFormatter.format(item.endTime.toLong(),"hour:min")
        // An end time formatted as 00:00 is shown as 24:00, so a slot ending at midnight reads as
        // the end of its day, e.g. 22:00 - 24:00.
        holder.tvTime.text = "${TimeFormatter.format(item.startTime.toLong(),"hour:min")} - ${if (endTime == "00:00") "24:00" else endTime}"
        holder.tvDesc.text = if (item.requestDesc.isNullOrEmpty()) "暂无货品要求" else "要求：${item.requestDesc}"
        holder.tvCount.text = "${item.alreadyAppointment}/${item.maxAppointment}"
        // Unknown state codes leave the label blank; "400" is the expired code that is checked
        // again below.
        holder.tvStatus.text = when(item.state) {
            "100" -> "可预约"
            "200" -> "已预约"
            "300" -> "人数已满"
            "400" -> "已过期"
            "500" -> "未开放"
            else -> ""
        }
        // Holders are recycled, so owner views left from a previous record are cleared before this
        // record's owners are added.
        holder.llOwners.removeAllViews()
        // The empty text is shown only when there are no records and is hidden as soon as any
        // owner row is added.
        if (item.appointmentRecords.size == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_no_person).visibility = View.VISIBLE
        }
        item.appointmentRecords.forEach {
            holder.itemView.findViewById<TextView>(R.id.tv_no_person).visibility = View.GONE
            val ownerItem = LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_vendor_segment_list, holder.llOwners, false)
            ownerItem.findViewById<TextView>(R.id.tv_nickname).text = it.nickname
            GlideUtils.getGlideRequests(holder.itemView.context).load(it.avatar).placeholder(R.drawable.default_avatar).centerCrop().into(ownerItem.findViewById<ImageView>(R.id.ivIcon))
            // Copied to a local because inside the nested click lambda the name it refers to the
            // clicked View, not the record.
            val appointmentId = it.appointmentId
            ownerItem.setOnClickListener {
                NavigationUtils.openVendorDetail(holder.itemView.context,appointmentId.toLong(),item.state == "400")
            }
            holder.llOwners.addView(ownerItem)
        }

        if (item.state != "400") {
            holder.itemView.setOnLongClickListener {
                val buttons = arrayListOf<ButtonItem>()
                buttons.add(ButtonItem("编辑",object : ButtonItem.OnClickListener{
                    override fun onClick() {
                        // The edit screen receives the slot fields as a JSON string, together with
                        // true and the record's day.
                        val obj = JSONObject()
                        obj.put("presentSegmentId",item.persentSegmentId)
                        obj.put("startTime",item.startTime.toString())
                        obj.put("endTime",item.endTime.toString())
                        obj.put("maxAppointment",item.maxAppointment)
                        obj.put("openAppointment",item.openAppointment)
                        obj.put("requestDesc",item.requestDesc)
                        NavigationUtils.openAddVendorTime(holder.itemView.context, obj.toString(), true,item.day.toLong())
                    }
                }))

                buttons.add(ButtonItem("删除", object : ButtonItem.OnClickListener {
                    override fun onClick() {
                        // When the slot already has bookings, the confirmation message includes
                        // their count.
                        DialogManager(holder.itemView.context).showOkCancelDialog(if (item.appointmentRecords.isEmpty()) "确认删除此播货时段?" else "已有"+ item.appointmentRecords.size +"位货主预约，确认删除此播货时段？"
                                , object : DialogManager.OkCancelDialogListener {
                            override fun onOk() {
                                // Deletion goes straight to VendorCore and this adapter does not
                                // remove the item, so the row changes only when items is refilled.
                                VendorCore.getVendorCore().deletePresentSegment(item.persentSegmentId.toLong())
                            }

                            override fun cancel() {
                            }

                        }, true)
                    }

                }))
                DialogManager(holder.itemView.context).showPopupDialog(buttons)
                false
            }
        } else {
            // A recycled holder may still carry the menu listener from a non-expired record, so
            // expired rows get the no-op listener in its place.
            holder.itemView.setOnLongClickListener(NoOpLongClickListener)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up the row's fixed child views once per inflated row, so rebinding reuses them.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        val tvStatus = view.findViewById<TextView>(R.id.tv_status)
        val tvCount = view.findViewById<TextView>(R.id.tv_count)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        val llOwners = view.findViewById<LinearLayout>(R.id.ll_owners)
    }
}
