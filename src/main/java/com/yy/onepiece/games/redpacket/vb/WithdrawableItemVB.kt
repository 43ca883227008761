/*
 * Renders one withdrawable red-packet row. onCreateViewHolder inflates the row into a VH.
 * onBindViewHolder casts the item to InnerData and writes a title built from the amount and a line
 * showing the expiry time.
 */
package com.yy.onepiece.games.redpacket.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.games.redpacket.bean.WithdrawListRes

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import kotlinx.android.extensions.LayoutContainer

class WithdrawableItemVB : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    /**
     * The text before yyyy contains no ASCII letters, so SimpleDateFormat copies it verbatim in
     * front of the full date and time to the second.
     */
    private val dateFormat = SimpleDateFormat("到期时间：yyyy/MM/dd HH:mm:ss", Locale.getDefault())

    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(inflater.inflate(R.layout.item_red_packet_withdrawable, parent, false))
    }

    /**
     * The title is a fixed prefix followed by the amount's own toMoneyTextWithTag text.
     */
    fun bindItem(holder: VH, item: WithdrawListRes.Data.InnerData) {
        (holder.getViewById(R.id.title) as TextView).text = "现金红包：" + item.amount.toMoneyTextWithTag()
        (holder.getViewById(R.id.desc) as TextView).text = dateFormat.format(item.expiredTime)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Throws ClassCastException for any item other than InnerData or any holder other than VH.
        bindItem(holder as VH, item as WithdrawListRes.Data.InnerData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        private var viewCache: HashMap<Int, View?>? = null

        /**
         * Caches views by id after the first findViewById. The map is created on first call, and
         * null results are searched for again each time.
         */
        open fun getViewById(id: Int): View? {
            val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
            return (cache[id] ?: this.containerView.findViewById<View?>(id).also { cache[id] = it })
        }
    }
}
