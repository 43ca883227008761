/*
 * Binds a ShopWelfareTaskInfo into a record row. The row's shopWelfareTaskView renders the task
 * itself and receives the two constructor callbacks. The binder then loads the seller avatar and
 * nickname, and makes both of them open the seller's shop page. Handlers are reassigned on every
 * bind, so a recycled holder always acts on the item it currently shows.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.findFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_shop_welfare_record.*

class ShopWelfareRecordInfoVb(
    private val onLottery: () -> Unit = {},
    private val onReceiveAward: () -> Unit = {}
) : ItemViewBinder<ShopWelfareTaskInfo, ShopWelfareRecordInfoVb.ViewHolder>() {
    // attachToRoot is false because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_shop_welfare_record, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ShopWelfareTaskInfo) {
        // The task view renders the item before its callbacks are assigned.
        holder.shopWelfareTaskView.bindTaskInfo(item)

        holder.shopWelfareTaskView.onLottery = onLottery

        holder.shopWelfareTaskView.onReceiveAward = onReceiveAward

        // The default avatar drawable is used as the Glide placeholder.
        GlideUtils.withView(holder.ivAvatar).load(item.sellerAvatar)
            .placeholder(R.drawable.default_avatar).into(holder.ivAvatar)
        holder.tvName.text = item.sellerNickname

        // One listener per bind is shared by avatar and name, and it captures this item so a
        // recycled row opens the current seller.
        val clickListener = ShopWelfareRecordItemClickListener(item)
        holder.ivAvatar.setOnClickListener(clickListener)
        holder.tvName.setOnClickListener(clickListener)
    }

    private class ShopWelfareRecordItemClickListener constructor(val item: ShopWelfareTaskInfo) : View.OnClickListener {
        override fun onClick(v: View) {
            // createSellerId wins only when positive. For example, createSellerId 0 and sellerId
            // 42 open shop 42.
            NavigationUtils.openShopPageSimple(
                v.context.findFragmentActivity(),
                if (item.createSellerId > 0) item.createSellerId else item.sellerId)
        }

    }

    // Exposing containerView through LayoutContainer lets the synthetic accessors resolve
    // shopWelfareTaskView, ivAvatar and tvName against this row.
    class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer
}
