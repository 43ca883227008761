/*
 * Renders one withdrawal record row in a multi-type RecyclerView list. onCreateViewHolder inflates
 * the row into a VH, and onBindViewHolder casts the generic holder and item and passes them to
 * bindItem. bindItem fills in the time, the amount and one state view. When status is 4 it also
 * picks a failure text from failCode and shows a feedback view. Clicking that view opens an appeal
 * popup with the record's failCode and the fragmentManager given at construction.
 */
package com.yy.onepiece.games.redpacket.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.games.redpacket.bean.WithdrawRecordsRes
import com.yy.onepiece.games.redpacket.popup.RedPacketWithdrawRecordAppealPopupFragment

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import kotlinx.android.extensions.LayoutContainer

import org.jetbrains.anko.sdk19.coroutines.onClick

class WithdrawRecordItemVB(val fragmentManager: FragmentManager?) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    /**
     * Has no year field, so records from different years with the same month, day and time show
     * the same text.
     */
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(inflater.inflate(R.layout.item_red_packet_withdraw_record, parent, false))
    }

    /**
     * The amount is shown with a leading minus sign. Each state view is hidden unless status
     * matches its number (2, 3 or 4), so any other status hides all three.
     */
    fun bindItem(holder: VH, item: WithdrawRecordsRes.Data.InnerData) {
        (holder.getViewById(R.id.desc) as TextView).text = dateFormat.format(item.time)
        (holder.getViewById(R.id.number) as TextView).text = "-" + PriceUtils.formatYuan(item.amount.price)
        (holder.getViewById(R.id.state_ing) as TextView).isGone = item.status != 2
        (holder.getViewById(R.id.state_success) as TextView).isGone = item.status != 3
        (holder.getViewById(R.id.state_fail) as TextView).isGone = item.status != 4
        // The feedback view's visibility is set in both branches because a recycled holder would
        // otherwise keep the previous row's state. For example, a status-3 row reusing a status-4
        // holder hides it again.
        if (item.status == 4) {
            when (item.failCode) {
                1 -> {
                    (holder.getViewById(R.id.state_fail) as TextView).text = "提现失败(账号原因转账失败)"
                }
                2 -> {
                    (holder.getViewById(R.id.state_fail) as TextView).text = "提现失败(审核未通过)"
                }
                else -> {
                    (holder.getViewById(R.id.state_fail) as TextView).text = "提现失败"
                }
            }
            (holder.getViewById(R.id.feedback) as TextView).isVisible = true
        } else {
            (holder.getViewById(R.id.feedback) as TextView).isVisible = false
        }
        (holder.getViewById(R.id.feedback) as TextView).onClick {
            // The listener is set again on every bind, capturing this item's failCode.
            // fragmentManager is passed through as given, null included.
            RedPacketWithdrawRecordAppealPopupFragment().showAppeal(item.failCode, fragmentManager)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Throws ClassCastException if this binder receives any item other than InnerData or any
        // holder other than VH.
        bindItem(holder as VH, item as WithdrawRecordsRes.Data.InnerData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        private var viewCache: HashMap<Int, View?>? = null

        /**
         * Creates the map on first use, then keeps each found view by id, so repeated binds skip
         * findViewById. A lookup that returned null is not served from the map, because the elvis
         * treats the stored null as a miss and searches again.
         */
        open fun getViewById(id: Int): View? {
            val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
            return (cache[id] ?: this.containerView.findViewById<View?>(id).also { cache[id] = it })
        }
    }
}
