/*
 * Binds one product card inside a horizontally sliding product strip: image, name, price, a
 * comparison price, a heat indicator chosen by the module's heatDisplayType, a not-started label
 * and a certificate label. bindProduct runs on every bind of a recycled ViewHolder, so it first
 * resets the optional views and cancels any progress Runnable still posted by an earlier item.
 * Heat type 3 hands the holder and item to ProgressUpdater, which is posted to the item view and
 * sizes the bar from that view's width. A click runs the item's action and reports a click
 * statistic unless exposureFilter returns true. reportExposure reports the attached holders whose
 * adapter item is a SelectProductItemData.
 */
package com.yy.onepiece.home.vb

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.SelectProductItemData
import com.yy.onepiece.statistic.StatisticReporter
import kotlin.jvm.functions.Function0
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 描述:每个商品列表显示的item
 */
class NewSlideProductItemVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {

    /**
     * When this returns true, the click statistic in bindProduct is skipped; a null filter or a
     * false result lets it be reported.
     */
    var exposureFilter: Function0<Boolean>? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any) {
        val data = item as SelectProductItemData
        val holder = viewHolder as ViewHolder
        bindProduct(holder, data)
    }

    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_new_slide_product_item, parent, false)
        return ViewHolder(view)
    }

    protected fun bindProduct(holder: ViewHolder, item: SelectProductItemData) {
        GlideUtils.getGlideRequests(holder.rootView.context)
                .load(item.productPic)
                .placeholder(R.drawable.pic_default_middle)
                .dontAnimate()
                .into(holder.productImage)

        holder.nameText.text = item.productName

        // Prices from 1000000 up are divided by 10000 and shown with a 万 suffix, e.g. 2500000 is
        // formatted from 250 and ends in 万.
        if (item.productPrice < 1000000) {
            holder.priceText.text = PriceUtils.formatYuanTrimmed(item.productPrice)
        } else {
            holder.priceText.text = PriceUtils.formatYuanTrimmed(item.productPrice / 10000) + "万"
        }

        if (item.isAuction()) {    // 竞拍
            val drawable = R.drawable.ico_auction_tag
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            holder.nameText.compoundDrawablePadding = SizeUtils.dpToPx(4f)
            // Appended after the price text is set, so auction items read as a starting price; the
            // else branch clears the tag drawable a recycled view may still carry.
            holder.priceText.append("起")
        } else {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        if (item.contrastivePrice < 1000000) {
            // contrastivePriceText comes through a safe call, so a null moduleData puts the text
            // "null" in front of the ¥ sign.
            holder.oldPriceText.text = "${item.moduleData?.contrastivePriceText}¥${PriceUtils.formatYuanTrimmed(item.contrastivePrice)}"
        } else {
            holder.oldPriceText.text = "${item.moduleData?.contrastivePriceText}¥${PriceUtils.formatYuanTrimmed(item.contrastivePrice / 10000)}万"
        }

        // 是否需要删除线
        holder.oldPriceText.paint.flags = if (item.moduleData?.contrastivePriceType == 1) {
            // The flag is set or cleared on every bind because the TextView's Paint keeps its
            // flags across recycling.
            holder.oldPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.oldPriceText.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        // Hidden when the module's contrastivePriceType is -1 or the comparison price is 0,
        // whatever the strike-through setting above.
        if (item.moduleData?.contrastivePriceType == -1 || item.contrastivePrice == 0L) {
            holder.oldPriceText.visibility = View.GONE
        } else {
            holder.oldPriceText.visibility = View.VISIBLE
        }

        // Every heat view starts hidden and the pending updater is removed, so a recycled holder
        // shows nothing and runs nothing from its previous item unless the case below turns it
        // back on.
        holder.collectResaleLayout.visibility = View.GONE
        holder.progressLayout.visibility = View.GONE
        holder.hotText.visibility = View.GONE
        holder.itemView.removeCallbacks(holder.progressUpdater)
        holder.progressUpdater = null

        when (item.moduleData?.heatDisplayType) {
            1 -> {
                holder.collectResaleLayout.visibility = View.VISIBLE
                var resale = ""
                // Counts of 0 or less leave the text empty, 1 to 99 are shown as is, and 100 or
                // more show 99+, e.g. 150 gives 99+.
                if (item.resaleCount > 0L && item.resaleCount < 100L) {
                    resale += item.resaleCount
                } else if (item.resaleCount >= 100L) {
                    resale += "99+"
                }

                var collect = ""
                if (item.collectCount > 0L && item.collectCount < 100L) {
                    collect += item.collectCount
                } else if (item.collectCount >= 100L) {
                    collect += "99+"
                }

                holder.collectCountText.text = collect
                holder.resaleText.text = resale
            }
            2 -> {
                // Only a positive sold count shows hotText; otherwise it stays hidden from the
                // reset above.
                if (item.soldStockCount > 0L) {
                    holder.hotText.visibility = View.VISIBLE
                    holder.hotText.text = "${item.soldStockCount}人已抢"
                }
            }

            3 -> {
                val updater = ProgressUpdater(holder, item)
                // Kept on the holder so the next bind can remove it with removeCallbacks before it
                // runs against a different item.
                holder.progressUpdater = updater
                // Posting defers run until the item view's message queue reaches it, so the width
                // it reads is taken after this bind rather than during it.
                holder.itemView.post(updater)
            }

        }

        // saleStatus 1 is the case that shows the not-started label; the click handler passes
        // false for it as its on-sale flag.
        holder.unstartText.visibility = if (item.saleStatus == 1) View.VISIBLE else View.GONE

        holder.itemView.onClick {
            HomeActionUtils.executeActionWhenOnSale(item.actionType, item.sid, item.ssid, item.actionValue, holder.itemView.context, item, item.saleStatus != 1, item.startTime)
            // adapterPosition + 1 reports a one-based position, e.g. the first card is reported as
            // 1.
            if (exposureFilter?.invoke() != true) {
                StatisticReporter.reportItemClickWithSource(item, holder.adapterPosition + 1, item.sid, item.ssid, 0, item.productSeq, item.actionValue, item.actionType)
            }
        }

        // Only certificateType values above 1 show the certificate label.
        if (item.certificateType > 1) {
            holder.certificateText.visibility = View.VISIBLE
        } else {
            holder.certificateText.visibility = View.GONE
        }
    }

    override fun reportExposure() {
        // Holders come from TrackedViewBinder; detached ones are skipped and each attached one is
        // looked up in the adapter by its current position before being reported.
        if (holders.size > 0) {
            for (viewHolder in holders) {
                val adapterPosition = viewHolder.adapterPosition
                // only holders currently visible are reported
                if (isHolderAttached(viewHolder)) {
                    if (adapter.items[adapterPosition] is SelectProductItemData) {
                        val data = adapter.items[adapterPosition] as SelectProductItemData
                        StatisticReporter.reportItemClick(data, viewHolder.adapterPosition + 1, data.sid, data.ssid, 0, data.productSeq)
                    }
                }
            }
        }
    }

    /**
     * Child views are looked up once when the holder is created and reused on every bind.
     */
    class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val productImage = rootView.findViewById<ImageView>(R.id.item_itemImage)
        val nameText = rootView.findViewById<TextView>(R.id.item_name)
        val priceText = rootView.findViewById<TextView>(R.id.item_price)
        val oldPriceText = rootView.findViewById<TextView>(R.id.tv_old_price)
        val collectResaleLayout = rootView.findViewById<LinearLayout>(R.id.ll_collect_resale)
        val collectCountText = rootView.findViewById<TextView>(R.id.tv_collect_count)
        val resaleText = rootView.findViewById<TextView>(R.id.tv_resale)
        val progressLayout = rootView.findViewById<LinearLayout>(R.id.ll_progress_bar)
        val progressView = rootView.findViewById<View>(R.id.progress_view)
        val hotText = rootView.findViewById<TextView>(R.id.tv_hot)
        val unstartText = rootView.findViewById<TextView>(R.id.tv_unstart)
        val certificateText: TextView = rootView.findViewById(R.id.tv_certificate)
        var progressUpdater: Runnable? = null
    }

    /**
     * Sizes the sold-progress bar and writes the stock text for heat type 3, reading
     * itemView.width at run time.
     */
    class ProgressUpdater(private val holder: ViewHolder, private val item: SelectProductItemData) : Runnable {
        override fun run() {
            holder.hotText.visibility = View.VISIBLE
            holder.progressLayout.visibility = View.VISIBLE
            // For saleStatus 1 the bar is collapsed to zero width and only the remaining stock is
            // shown.
            if (item.saleStatus == 1) {
                holder.progressView.layoutParams = holder.progressView.layoutParams.apply {
                    width = 0
                }
                holder.hotText.text = "剩余${item.canSaleStockCount}"
            } else {
                holder.progressView.layoutParams = holder.progressView.layoutParams.apply {
                    if (item.canSaleStockCount != 0L) {
                        // Width is the sold share of total stock, e.g. an item view 300 wide with
                        // 20 sold and 80 left gives 300 * 20 / 100 = 60; with nothing left the bar
                        // takes the full width.
                        width = (holder.itemView.width * item.soldStockCount / (item.canSaleStockCount + item.soldStockCount)).toInt()
                    } else {
                        width = holder.itemView.width
                    }
                }
                holder.hotText.text = "已抢 ${item.soldStockCount}/${item.canSaleStockCount + item.soldStockCount}"
            }
        }

    }
}
