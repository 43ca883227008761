/*
 * Renders bargain product cards in a list and reports their exposure. onCreateViewHolder delegates
 * to createViewHolder, which inflates item_bargain_product into the nested ViewHolder.
 * onBindViewHolder casts to that holder and calls bindItem. bindItem fills the image, name, price,
 * head-count, status and heat views, then attaches a BargainProductClickListener for the current
 * item. reportExposure walks the holders collection inherited from TrackedViewBinder. For each
 * attached holder whose adapter item is a BargainProductItemData, it sends one
 * StatisticReporter.reportItemClick.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.bean.BargainProductItemData
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.PriceFormatter

/**
 * 砍价商品View绑定器
 * 负责砍价商品的UI渲染和交互，并上报可见商品的曝光
 */
class BargainProductVb : TrackedViewBinder<BargainProductItemData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BargainProductItemData) {
        // The cast holds because onCreateViewHolder always builds this binder's own ViewHolder.
        bindItem(holder as ViewHolder, item)
    }

    /**
     * 创建ViewHolder
     */
    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_bargain_product, parent, false)
        return ViewHolder(view)
    }

    /**
     * 绑定数据
     */
    protected fun bindItem(holder: ViewHolder, item: BargainProductItemData) {
        // 绑定商品大图
        GlideUtils.withView(holder.productImage)
            .load(item.productPic)
            .placeholder(R.drawable.pic_default_big)
            .into(holder.productImage)

        // 绑定商品名称
        holder.nameText.text = item.productName

        // 绑定价格
        holder.priceText.text = PriceFormatter.formatPriceWithSymbol(item.productPrice)

        // 绑定砍价人数
        holder.bargainCountText.text = "${item.bargain_head_count}人正在砍价"
        // The text is set even when the count is zero or negative, but the view is then hidden; a
        // count of 0 gives GONE, and 5 shows "5人正在砍价".
        holder.bargainCountText.visibility = if (item.bargain_head_count > 0) View.VISIBLE else View.GONE

        // 绑定状态标签（bargain_status: 3=即将截止，其他=不显示）
        if (item.bargain_status == 3) {
            // Only bargain_status 3 shows the label; any other value takes the else branch.
            holder.statusText.text = "即将截止"
            holder.statusText.isEnabled = true
            holder.statusText.visibility = View.VISIBLE
        } else {
            // Holders are recycled, so this branch must hide a label that an earlier item with
            // status 3 left visible.
            holder.statusText.visibility = View.GONE
        }

        // 绑定热度值
        holder.heatText.text = if (item.heat_count > 9999) "9999+" else "${item.heat_count}"
        // A heat of 12000 displays "9999+", and 9999 displays "9999". A heat of 0 or below hides
        // the view, whatever its text.
        holder.heatText.visibility = if (item.heat_count > 0) View.VISIBLE else View.GONE

        // 绑定点击事件
        holder.itemView.setOnClickListener(BargainProductClickListener(item, holder))
    }

    override fun reportExposure() {
        // 遍历所有holders上报曝光
        if (holders.size > 0) {
            for (holder in holders) {
                // The adapter position is read once and used for both the type check and the cast
                // below, so both look at the same item.
                val position = holder.adapterPosition
                // Holders that are not attached are skipped. The instanceof check guards the cast
                // on the next line.
                if (isHolderAttached(holder) && this.getAdapter().getItems().get(position) is BargainProductItemData) {
                    val itemData = this.getAdapter().getItems().get(position) as BargainProductItemData
                    // The reported index is the holder's 1-based place in holders, not its
                    // adapter position; the third holder reports 3.
                    StatisticReporter.reportItemClick(itemData, holders.indexOf(holder) + 1, itemData.sid, itemData.ssid, 0L, itemData.productSeq)
                }
            }
        }
    }

    /**
     * ViewHolder
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productImage: ImageView = view.findViewById(R.id.ivProduct)
        val nameText: TextView = view.findViewById(R.id.tvAuctionName)
        val priceText: TextView = view.findViewById(R.id.tvCurrentPrice)
        val bargainCountText: TextView = view.findViewById(R.id.tvBargainCount)
        val statusText: TextView = view.findViewById(R.id.tvAuctionStatus)
        val heatText: TextView = view.findViewById(R.id.tvHeat)
    }
}
