/*
 * Binds one product entry into a large card: Glide loads the cover with center crop and 3dp
 * rounded corners, then name, price, a heat indicator, a comparison price, a click action and the
 * buy button state are filled from SelectProductItemData. The heat indicator is picked by
 * moduleData.heatDisplayType. Type 3 defers its progress bar to a ProgressUpdater that is posted
 * to the item view and kept on the holder, so a later bind can cancel it.
 */
package com.yy.onepiece.home.vb

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.toLongOrZero
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.SelectProductItemData
import com.yy.onepiece.statistic.StatisticReporter
import org.jetbrains.anko.sdk19.coroutines.onClick

class BigProductVb : TrackedViewBinder<SelectProductItemData, RecyclerView.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createItemViewHolder(inflater, parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: SelectProductItemData) {
        bindProduct(holder as ViewHolder, data)
    }

    protected fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_big_product, parent, false)
        return ViewHolder(view)
    }

    protected fun bindProduct(holder: ViewHolder, item: SelectProductItemData) {
        GlideUtils.withView(holder.rootView)
                .load(item.productPic)
                .placeholder(R.drawable.ic_image_default)
                .transform(CenterCrop(), RoundedCorners(SizeUtils.dpToPx(3f)))
                .into(holder.ivCover)

        holder.tvName.text = item.productName
        holder.tvPrice.text = "¥" + PriceUtils.formatYuanTrimmed(item.productPrice)

        // All three heat views are hidden first because holders are recycled; each branch below
        // turns on only its own view, and a null moduleData or an unknown type leaves all of them
        // hidden.
        holder.llCollectSale.visibility = View.GONE
        holder.rlProgress.visibility = View.GONE
        holder.tvHasBuy.visibility = View.GONE
        // A runnable posted for the previous item may still be pending, and removing it keeps it
        // from writing that item's counts onto this card.
        holder.itemView.removeCallbacks(holder.progressUpdater)

        when (item.moduleData?.heatDisplayType) {
            1 -> {
                holder.llCollectSale.visibility = View.VISIBLE

                var resaleStr = ""
                // Counts are capped for display: 42 shows "42", 150 shows "99+", and zero or
                // negative leaves the text empty.
                if (item.resaleCount > 0 && item.resaleCount < 100) {
                    resaleStr += item.resaleCount
                } else if (item.resaleCount >= 100) {
                    resaleStr += "99+"
                }

                var collectStr = ""
                if (item.collectCount > 0 && item.collectCount < 100) {
                    collectStr += item.collectCount
                } else if (item.collectCount >= 100) {
                    collectStr += "99+"
                }

                holder.tvCollect.text = collectStr
                holder.tvResale.text = resaleStr
            }

            2 -> {
                if (item.soldStockCount > 0) {
                    holder.tvHasBuy.visibility = View.VISIBLE
                    holder.tvHasBuy.text = item.soldStockCount.toString() + "已抢"
                }
            }

            3 -> {
                // Posting runs the sizing later on the view's message queue instead of during
                // bind; the runnable is stored so the next bind's removeCallbacks can cancel it.
                holder.itemView.post(ProgressUpdater(holder, item).also { holder.progressUpdater = it })
            }
        }

        //原价显示
        holder.tvOldPrice.text = item.moduleData?.contrastivePriceText + "¥" + PriceUtils.formatYuanTrimmed(item.contrastivePrice)
        // Only type 1 gets a struck-through price.
        holder.tvOldPrice.paint.flags = if (item.moduleData?.contrastivePriceType == 1) holder.tvOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG else holder.tvOldPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

        // The comparison price is hidden when its type is -1 or the price is zero, and otherwise
        // shown with the strike-through state set above.
        if (item.moduleData?.contrastivePriceType == -1 || item.contrastivePrice == 0L) {
            holder.tvOldPrice.visibility = View.GONE
        } else {
            holder.tvOldPrice.visibility = View.VISIBLE
        }


        // The click passes saleStatus != 1 as a flag together with the start time, and reports a
        // one-based position found by looking the holder up in the binder's holders list.
        holder.itemView.onClick {
            HomeActionUtils.executeActionWhenOnSale(item.actionType, item.sid, item.ssid, item.actionValue, holder.itemView.context, item, item.saleStatus != 1, item.startTime)
            StatisticReporter.reportItemClickWithSource(item,
                    holders.indexOf(holder) + 1, item.sid, item.ssid, 0, "", item.actionValue, item.actionType)
        }

        // saleStatus 1 takes precedence, so the button stays disabled whatever the stock;
        // otherwise a nonzero canSaleStockCount enables it and zero disables it with a different
        // label.
        if (item.saleStatus == 1) {
            holder.tvBuy.isEnabled = false
            holder.tvBuy.text = "即将开抢"
        } else if (item.canSaleStockCount != 0L) {
            holder.tvBuy.isEnabled = true
            holder.tvBuy.text = "抢购"
        } else {
            holder.tvBuy.isEnabled = false
            holder.tvBuy.text = "已抢光"
        }
    }

    /**
     * Skips holders that are detached or whose adapter item is not a product; the rest are
     * reported with the channel pair parsed from the action, converted by toLongOrZero, plus
     * productSeq and a fixed position of 1.
     */
    override fun reportExposure() {
        for (holder in holders) {
            var pos = holder.adapterPosition
            if (!isHolderAttached(holder) ||
                    (adapter.items[pos] !is SelectProductItemData)) {
                continue
            }
            val data = adapter.items[pos] as SelectProductItemData
            val channelIds = HomeActionUtils.parseActionPair(data.actionType, data.actionValue)
            StatisticReporter.reportItemClick(data, 1, channelIds.first.toLongOrZero(),
                    channelIds.second.toLongOrZero(), 0L, data.productSeq)
        }
    }

    /**
     * Sizes the progress bar to the share of stock already sold, measured against the dimension
     * big_banner_progress_width.
     */
    private class ProgressUpdater(val holder: ViewHolder, val data: SelectProductItemData) : Runnable {

        override fun run() {
            holder.rlProgress.visibility = View.VISIBLE
            val progress = holder.progress
            val progressParams = holder.progress.layoutParams
            // An upcoming sale gives width 0 and no remaining stock gives full width; otherwise a
            // 200px width with 30 sold and 70 left gives 200*30/100 = 60px, and multiplying before
            // dividing keeps integer division from truncating the share to zero.
            val progressWidth: Int = when {
                data.saleStatus == 1 -> 0
                data.canSaleStockCount == 0L -> {
                    holder.itemView.resources.getDimensionPixelSize(R.dimen.big_banner_progress_width)
                }
                else -> {
                    (holder.itemView.resources.getDimensionPixelSize(R.dimen.big_banner_progress_width) * data.soldStockCount / (data.canSaleStockCount + data.soldStockCount)).toInt()
                }
            }
            progressParams.width = progressWidth
            progress.layoutParams = progressParams
            // Shows sold over total stock, for example "30/100".
            holder.tvProgress.text = data.soldStockCount.toString() + "/" + (data.canSaleStockCount + data.soldStockCount).toString()
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootView: View = view
        //图
        val ivCover = rootView.findViewById<ImageView>(R.id.ivCover)
        //文
        val tvName = rootView.findViewById<TextView>(R.id.tv_name)
        val tvPrice = rootView.findViewById<TextView>(R.id.tv_price)
        val tvOldPrice = rootView.findViewById<TextView>(R.id.tv_old_price)
        //进度条
        val rlProgress = rootView.findViewById<RelativeLayout>(R.id.rl_progress)
        val progress = rootView.findViewById<View>(R.id.progress)
        val tvProgress = rootView.findViewById<TextView>(R.id.tv_progress)
        //按钮
        val tvBuy = rootView.findViewById<TextView>(R.id.tv_buy)
        val tvHasBuy = rootView.findViewById<TextView>(R.id.tv_has_buy)
        //收藏/转让叠加
        val llCollectSale = rootView.findViewById<LinearLayout>(R.id.ll_collect_resale)
        val tvCollect = rootView.findViewById<TextView>(R.id.tv_collect_count)
        val tvResale = rootView.findViewById<TextView>(R.id.tv_resale)
        /**
         * Holds the last posted ProgressUpdater so it can be removed from the item view on rebind;
         * it is not cleared after running.
         */
        var progressUpdater: Runnable? = null
    }
}
