/*
 * Lists live-room time periods, each with its interested vendors. Binding formats the period's
 * time range and request text, then rebuilds one inflated row per vendor. Each row shows an
 * avatar, a nickname and a state label whose text, color and click action follow the vendor's
 * state code. Tapping a row opens a confirm or stop dialog, and that dialog's listener
 * (ConfirmVendorListener or EndPresentListener) sends the request to VendorCore.
 */
package com.yy.onepiece.consignor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.vendor.bean.LiveRoomLivePeriodRecord
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.ui.widget.dialog.DialogManager

class LiveRoomAppointmentAdapter : RecyclerView.Adapter<LiveRoomAppointmentAdapter.ViewHolder>() {

    /**
     * Looks up the three child views once per holder, so later bindings reuse them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        val tvRequest = itemView.findViewById<TextView>(R.id.tv_request)
        val llVendorList = itemView.findViewById<LinearLayout>(R.id.ll_vendor_list)

    }

    /**
     * Callers fill this list directly. This class never calls a notify method, so the caller has
     * to after changing it.
     */
    val mList = arrayListOf<LiveRoomLivePeriodRecord>()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            mList[position].apply {
                // endTime and startTime are converted to Long and formatted as hour:min.
                var endTimeStr = TimeFormatter.formatTime(endTime.toLong(), "hour:min")
                // A period ending at midnight formats as "00:00", so a 22:00 period to the end of
                // the day shows "22:00 - 24:00" instead of "22:00 - 00:00".
                if (endTimeStr == "00:00") endTimeStr = "24:00"
                tvTime.text = "${TimeFormatter.formatTime(startTime.toLong(), "hour:min")} - ${endTimeStr}"
                tvRequest.text = "要求：$requestDesc"
                // 意向货主
                llVendorList.removeAllViews()
                // The container is emptied just before this loop because a recycled holder still
                // holds the vendor rows of its previous binding. Each vendor then gets a freshly
                // inflated row.
                appointmentRecord.forEach { vendor ->
                    LayoutInflater.from(itemView.context)
                        .inflate(R.layout.item_live_room_vendor, llVendorList, false).apply {
                            // The avatar is loaded through Glide and center-cropped into the row
                            // image.
                            GlideUtils.getGlideRequests(itemView.context)
                                .load(vendor.avatar)
                                .centerCrop()
                                .into(findViewById<ImageView>(R.id.iv_vendor_image))
                            findViewById<TextView>(R.id.tv_vendor_name).text = vendor.nickname
                            val tvState = findViewById<TextView>(R.id.tv_state)
                            // A default no-op listener, so a state code not matched below leaves
                            // the row clickable but inert; each matching branch replaces it.
                            setOnClickListener(NoopClickListener)
                            // Codes "100", "400" and "500" open the confirm dialog, and "300"
                            // opens the stop dialog. Only "300", "400" and "500" set a text color;
                            // "100" clears the label text.
                            when (vendor.state) {
                                "100" -> {
                                    tvState.text = ""
                                    setOnClickListener {
                                        // tvState is passed along so the listener can restyle this
                                        // row's label once the confirmation has been sent.
                                        showConfirmDialog(
                                            itemView.context,
                                            vendor.appointmentId.toLong(),
                                            vendor.nickname,
                                            tvState
                                        )
                                    }
                                }
                                "300" -> {
                                    tvState.text = "货主已确认"
                                    setOnClickListener {
                                        showStopDialog(
                                            itemView.context,
                                            vendor.appointmentId.toLong(),
                                            vendor.nickname
                                        )
                                    }
                                    tvState.setTextColor(Color.parseColor("#22b05e"))
                                }
                                "400" -> {
                                    tvState.text = "待货主确认（点击重发）"
                                    setOnClickListener {
                                        showConfirmDialog(
                                            itemView.context,
                                            vendor.appointmentId.toLong(),
                                            vendor.nickname,
                                            tvState
                                        )
                                    }
                                    tvState.setTextColor(Color.parseColor("#efa61c"))
                                }
                                "500" -> {
                                    tvState.text = "已播"
                                    setOnClickListener {
                                        showConfirmDialog(
                                            itemView.context,
                                            vendor.appointmentId.toLong(),
                                            vendor.nickname,
                                            tvState
                                        )
                                    }
                                    tvState.setTextColor(Color.parseColor("#999999"))
                                }
                            }
                            // The row was inflated with the container as its parent but not
                            // attached, so it keeps the container's layout params when added here.
                            llVendorList.addView(this)
                        }
                }
            }
        }
    }

    /**
     * Only the holder shell is inflated here; vendor rows are created during each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_appointment, parent, false)
        )
    }

    override fun getItemCount() = mList.size

    /**
     * A new DialogManager is built on each tap. OK is handled by ConfirmVendorListener, which also
     * gets this row's state label.
     */
    private fun showConfirmDialog(context: Context, appointmentId: Long, nickname: String, view: TextView) {
        DialogManager(context).showOkCancelDialog(
            "确认选择货主 $nickname 播货？确认后将给货主发送一条播货邀请，请提醒货主打开\"一件约货\"小程序确认。",
            ConfirmVendorListener(
                appointmentId,
                view
            ), true
        )
    }

    /**
     * OK ends the appointment's current presentation through EndPresentListener; no view in the
     * row is updated.
     */
    private fun showStopDialog(context: Context, appointmentId: Long, nickname: String) {
        DialogManager(context).showOkCancelDialog(
            "是否停止货主 $nickname 的播货？确认将停止当前货主播货。",
            EndPresentListener(
                appointmentId
            ), true
        )
    }

}
