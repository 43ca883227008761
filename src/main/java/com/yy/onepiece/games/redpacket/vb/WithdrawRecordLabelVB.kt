/*
 * Renders a month header row in the withdraw record list. onCreateViewHolder inflates the label
 * layout into a VH. onBindViewHolder casts the item to MonthLabel and writes its time, formatted
 * as year and month, into the label view.
 */
package com.yy.onepiece.games.redpacket.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.games.redpacket.RedPacketWithdrawRecordFragment

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import kotlinx.android.extensions.LayoutContainer

class WithdrawRecordLabelVB : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    /**
     * Keeps only year and month, so every time within the same month formats to the same header
     * text.
     */
    private val dateFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault())

    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(inflater.inflate(R.layout.item_red_packet_withdraw_record_label, parent, false))
    }

    fun bindItem(holder: VH, item: RedPacketWithdrawRecordFragment.MonthLabel) {
        (holder.getViewById(R.id.label) as TextView).text = dateFormat.format(item.time)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Throws ClassCastException unless the item is a MonthLabel and the holder was created by
        // this binder.
        bindItem(holder as VH, item as RedPacketWithdrawRecordFragment.MonthLabel)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        private var viewCache: HashMap<Int, View?>? = null

        /**
         * Lazily creates the per-holder map and remembers each non-null view found by id. A null
         * result is looked up again on the next call.
         */
        open fun getViewById(id: Int): View? {
            val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
            return (cache[id] ?: this.containerView.findViewById<View?>(id).also { cache[id] = it })
        }
    }
}
