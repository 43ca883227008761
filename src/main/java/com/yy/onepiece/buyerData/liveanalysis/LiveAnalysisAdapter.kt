/*
 * Renders broadcast session records as cards, with a date header on the first record of each day.
 * Records sit in a list that addItems appends to and clearItems empties, and each call triggers a
 * full refresh. Binding fills in the time range, order count and amount, durations, viewer and
 * payer counts and buy rate. It also sets a click that opens order details for that session's time
 * window.
 */
package com.yy.onepiece.buyerData.liveanalysis

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.datacenter.api.live.LiveBroadcastConfig
import com.yy.onepiece.utils.NavigationUtils

class LiveAnalysisAdapter(private val context: Context)
    : RecyclerView.Adapter<LiveAnalysisAdapter.LiveAnalysisViewHolder>() {

    /**
     * Records are kept in arrival order. The header logic compares each record only with the one
     * before it, so records from the same day must be adjacent.
     */
    private val items = ArrayList<LiveBroadcastConfig.Page.Data>()

    override fun onBindViewHolder(holder: LiveAnalysisViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveAnalysisViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
         return items.size
    }


    fun bindItem(holder: LiveAnalysisViewHolder, i: Int) {
        val data = items.get(i)
        val time = StringBuilder().append(TimeFormatter.format(data.startTime, "hour:min:sec - "))
                .append(TimeFormatter.format(data.stopTime, "hour:min:sec")).toString()

        // the date header is only shown on the first item of each day
        if(i == 0 || !TimeFormatter.isSameDay(data.startTime, items.get(i - 1).startTime)){
            // The connector line is 20dp on the very first header and fills the item on later
            // headers. Holders are recycled, so each header case sets the height explicitly.
            if(i == 0) {
                var liveLine = holder!!.itemView!!.findViewById<View>(R.id.date_line)
                var layoutParams = liveLine!!.layoutParams
                layoutParams.height = SizeUtils.dpToPx(20f)
                liveLine!!.layoutParams = layoutParams
            } else {
                var liveLine = holder!!.itemView!!.findViewById<View>(R.id.date_line)
                var layoutParams = liveLine!!.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                liveLine!!.layoutParams = layoutParams
            }
            // Visibility is set in both branches because a recycled holder may still show a header
            // from an earlier position.
            holder.llDate?.visibility = View.VISIBLE
            // Dates in the current year omit the year.
            if(TimeFormatter.isSameYear(data.startTime, System.currentTimeMillis())) {
                holder.tvDate?.text = TimeFormatter.format(data.startTime,"mon/day")
            } else {
                holder.tvDate?.text = TimeFormatter.format(data.startTime,"year/mon/day")
            }
        } else {
            holder.llDate?.visibility = View.GONE
        }
        holder.tvTime?.text = "开播场次：" + time
        holder.tvOrderCount?.text = data.payQuantity.toString()
        holder.tvOrderAmount?.text = data.payAmount.toMoneyText()

        // Session length is stop minus start, in milliseconds.
        holder.tvLiveDuration.text = TimeFormatter.formatDuration(data.stopTime - data.startTime)
        holder.tvViewPeople.text = data.viewers.toString()
        // avgDuration is multiplied by 1000 before formatting; for example, 90 becomes 90,000 ms.
        holder.tvAvgViewDuration.text = TimeFormatter.formatDuration(data.avgDuration * 1000)
        holder.tvPayPeople.text = data.payPeople.toString()
        holder.tvNewCustomer.text = data.newCustomer.toString()
        holder.tvBuyRate.text = PriceUtils.formatPercent(data.buyRate)
        // The listener captures this binding's record, so rebinding the holder replaces it with
        // the new position's data.
        holder.itemView!!.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                NavigationUtils.openOrderDetail(context, data!!.startTime, data!!.stopTime)
            }
        })
    }


    fun addItems(data: List<LiveBroadcastConfig.Page.Data>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun clearItems(){
        items.clear()
        notifyDataSetChanged()
    }


    fun createItemViewHolder(parent: ViewGroup, i: Int): LiveAnalysisAdapter.LiveAnalysisViewHolder {
        // The view is inflated with attachToRoot false so that RecyclerView can attach it itself.
        var view = LayoutInflater.from(context).inflate(R.layout.item_live_analysis, parent, false);
        return LiveAnalysisViewHolder(view)
    }

    class LiveAnalysisViewHolder : RecyclerView.ViewHolder {
        val tvLiveDuration : TextView
        val tvViewPeople : TextView
        val tvAvgViewDuration : TextView
        val tvBuyRate : TextView
        val tvPayPeople : TextView
        val tvNewCustomer : TextView
        var tvTime : TextView? = null;
        var tvTitle : TextView? = null;
        var tvOrderCount : TextView? = null
        var tvOrderAmount : TextView? = null
        var llDate : View? = null
        var tvDate : TextView? = null
        /**
         * The first six views are non-null fields that the layout must contain. The rest are
         * nullable and accessed with safe calls.
         */
        constructor(view: View) : super(view) {
            tvLiveDuration = view!!.findViewById(R.id.tv_live_duration)
            tvViewPeople = view!!.findViewById(R.id.tv_viewers)
            tvAvgViewDuration = view!!.findViewById(R.id.tv_avg_view_duration)
            tvBuyRate = view!!.findViewById(R.id.tv_buy_rate)
            tvPayPeople = view!!.findViewById(R.id.tv_pay_people)
            tvNewCustomer = view!!.findViewById(R.id.tv_new_person)
            tvTime = view!!.findViewById(R.id.tv_time)
            tvTitle = view!!.findViewById(R.id.title)
            tvOrderCount = view!!.findViewById(R.id.tv_order_count)
            tvOrderAmount = view!!.findViewById(R.id.tv_order_amount)
            llDate = view!!.findViewById(R.id.ll_date)
            tvDate = view!!.findViewById(R.id.tv_date)
        }
    }
}
