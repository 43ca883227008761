/*
 * Binds one bargain product into a banner row and keeps its countdown live. On bind, the row gets
 * a click action, a struck-through original price, name, description, a horizontal strip of
 * product pictures that open a preview when tapped, and a countdown to the bargain end time
 * refreshed every second by an RxJava timer. The timer's Disposable lives on the ViewHolder.
 * Binding disposes the previous one before starting a new timer, and recycling disposes it, so a
 * reused row never has two timers writing its fields. Exposure reporting walks the tracked holders
 * and reports each attached bargain item.
 */
package com.yy.onepiece.home.vb

import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.util.SizeUtils
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.BargainProductItemData
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 砍价商品统一 Banner UI
 */
class BargainProductBannerVb : TrackedViewBinder<BargainProductItemData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: BargainProductItemData) {
        bindItem(holder as ViewHolder, data)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        releaseTimer(holder as ViewHolder)
    }

    /**
     * Caches the row's views once per inflated layout so each bind only sets their content.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvHour = view.findViewById<TextView>(R.id.tvHour)
        val tvMin = view.findViewById<TextView>(R.id.tvMin)
        val tvSec = view.findViewById<TextView>(R.id.tvSec)
        val tvBuyCount = view.findViewById<TextView>(R.id.tvBuyCount)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val tvDesc = view.findViewById<TextView>(R.id.tvDesc)
        val rvPic = view.findViewById<RecyclerView>(R.id.rvPic)

        /**
         * The countdown subscription for whatever item this row currently shows, or null before
         * the first bind.
         */
        var disposable: Disposable? = null
    }

    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ViewHolder(inflater.inflate(R.layout.layout_item_bargain_product_banner, parent, false))

    protected fun bindItem(holder: ViewHolder, item: BargainProductItemData) {
        // The listener is replaced on every bind, so a click always dispatches the current item's
        // action type and values.
        holder.itemView.onClick {
            HomeActionUtils.executeActionByType(item.actionType, item.sid, item.ssid, item.actionValue, holder.itemView.context, item)
        }

        // Fills the countdown at once because the first interval tick only arrives after one
        // second.
        updateCountdown(item.bargain_end_time - System.currentTimeMillis(), holder)
        // Stops the timer left from the previous item. Without this, a reused row would keep an
        // old subscription writing that item's end time into the same TextViews.
        holder.disposable?.dispose()
        holder.disposable = Flowable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateCountdown(item.bargain_end_time - System.currentTimeMillis(), holder)
        }

        // Only the formatted price carries the strikethrough span, from 0 to its length, so the
        // "原价：" label stays unstruck.
        val text = SpannableStringBuilder().apply {
            append("原价：")
            append(PriceFormatter.formatPriceLargeYuan(item.productPrice).apply { setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)})
        }
        holder.tvPrice.text = text
        holder.tvName.text = item.productName
        holder.tvDesc.text = item.description
        val context = holder.itemView.context
        holder.rvPic.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
                ?.apply { orientation = androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL }
        // A new adapter is built on each bind and reads item.pics directly, so the strip's size
        // equals the picture count.
        holder.rvPic.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    /**
                     * Each picture view is made in code as a 126 dp square with a 10 dp gap on its
                     * right.
                     */
                    layoutParams = LinearLayout.LayoutParams(SizeUtils.dpToPx(126f), SizeUtils.dpToPx(126f)).apply {
                        rightMargin = SizeUtils.dpToPx(10f)
                    }
                }) {}
            }

            override fun getItemCount() = item.pics.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The cast holds because onCreateViewHolder above makes the root view an
                // ImageView.
                GlideUtils.withView(holder.itemView).load(item.pics[position]).placeholder(R.drawable.pic_default_middle).centerCrop().into(holder.itemView as ImageView)
                holder.itemView.onClick {
                    // Opens the preview on a copy of all pictures, starting at the tapped one.
                    NavigationUtils.openPhotoPreview(holder.itemView.context, arrayListOf<String>().apply { addAll(item.pics) }, position, bundleOf())
                    // Here holder is the inner picture holder, so the reported index is the
                    // picture's 1-based place in the strip.
                    StatisticReporter.reportItemClickWithSource(item, holder.adapterPosition+1, item.sid, item.ssid, 0, item.productSeq, item.actionValue, item.actionType)
                }
            }
        }
        holder.rvPic.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
            }
        })
        // The sentence continues the countdown shown before it, filling in canSaleStockCount.
        holder.tvBuyCount.text = "后，累计砍价最多的${item.canSaleStockCount}人可购买"
    }

    protected fun releaseTimer(holder: ViewHolder) {
        // Disposes only a live subscription. Null or already disposed ones are left as they are.
        if (holder.disposable?.isDisposed == false) {
            holder.disposable?.dispose()
        }
        // Lets the base binder run its own recycling after the timer is stopped.
        super.onViewRecycled(holder)
    }
    /**
     * 更新时间显示
     */
    private fun updateCountdown(time: Long, holder: ViewHolder) {
        // Once the end time has passed, every field shows "-". The ticks still fire and keep
        // writing dashes.
        if (time >= 0) {
            // Hours come first, then minutes of what remains after those hours, then seconds
            // within the current minute. For 3,725,000 ms left this gives 01, 02 and 05.
            val hour = TimeFormatter.MILLISECONDS.toHours(time)
            val min = TimeFormatter.MILLISECONDS.toMinutes(time - TimeFormatter.HOURS.toMillis(hour))
            val sec = time % TimeFormatter.MINUTES.toMillis(1) / 1000
            holder.tvHour.text = formatTwoDigits(hour)
            holder.tvMin.text = formatTwoDigits(min)
            holder.tvSec.text = formatTwoDigits(sec)
        } else {
            holder.tvHour.text = "-"
            holder.tvMin.text = "-"
            holder.tvSec.text = "-"
        }
    }
    /**
     * 格式化数字，不足两位的格式如09
     */
    private fun formatTwoDigits(digit: Long): String {
        // Pads one digit with a leading zero, so 9 becomes "09" and 12 stays "12". Values of 100
        // or more keep all their digits.
        return if (digit < 10) "0$digit" else digit.toString()
    }

    override fun reportExposure() {
        if (holders.size > 0) {
            for (holder in holders) {
                // Reads each holder's current adapter position to look up its item in the
                // adapter's list.
                val position = holder.adapterPosition
                if (isHolderAttached(holder)) {
                    // Items of other types at that position are skipped.
                    if (adapter.getItems()[position] is BargainProductItemData) {
                        val itemData = adapter.getItems()[position] as BargainProductItemData
                        // Reports with the holder's 1-based index in holders, not its adapter
                        // position.
                        StatisticReporter.reportItemClick(itemData,
                                holders.indexOf(holder) + 1, itemData.sid, itemData.ssid, 0, itemData.productSeq)
                    }
                }
            }
        }
    }
}
