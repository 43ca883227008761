/*
 * Binds each LiveRoomMenuFunction into an item_live_room_function row, setting its icon, name,
 * selected state and a count badge. Taps are forwarded to callBack with the item's functionKey. If
 * callBack is null, taps do nothing.
 */
package com.yy.onepiece.mobilelive.template.component.adatper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.mobilelive.template.behavior.ILiveRoomMenuCallBack
import com.yy.onepiece.mobilelive.template.component.bean.LiveRoomMenuFunction

class LiveRoomFunctionVb(): ItemViewBinder<LiveRoomMenuFunction, LiveRoomFunctionVb.ViewHolder>() {

    var callBack: ILiveRoomMenuCallBack? = null
    override fun onBindViewHolder(holder: ViewHolder, item: LiveRoomMenuFunction) {
        holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(item.resId)
        holder.itemView.findViewById<TextView>(R.id.name).text = item.functionName
        // The listener is replaced on every bind, so a recycled holder reports the current item's
        // key, and callBack is read at tap time rather than at bind time.
        holder.itemView.setOnClickListener {
            callBack?.onclick(item.functionKey)
        }
        holder.itemView.findViewById<ImageView>(R.id.icon).isSelected = item.select
        // A redPoint of 0 hides the badge. A value of -1 shows it empty, as a plain dot. Other
        // values show the count, capped at 99: 150 gives "99+" and 7 gives "7".
        holder.itemView.findViewById<ShapeTextView>(R.id.redPoint).visibility = if (item.redPoint != 0) View.VISIBLE else View.GONE
        if (item.redPoint == -1) {
            holder.itemView.findViewById<ShapeTextView>(R.id.redPoint).text = ""
        } else {
            holder.itemView.findViewById<ShapeTextView>(R.id.redPoint).text = if (item.redPoint > 99) "99+" else item.redPoint.toString()
        }
    }



    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        val view = inflater.inflate(R.layout.item_live_room_function, parent, false)

        val viewHolder = ViewHolder(view)
        return viewHolder
    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
