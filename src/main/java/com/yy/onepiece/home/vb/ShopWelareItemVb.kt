/*
 * Binds a shop-welfare item into a RecyclerView row, filling in the cover, name, a tag, current
 * and struck-through original prices, the join count and an end-time label that ticks every
 * second. Binding stores the item on the holder and starts a coroutine countdown. Detaching
 * cancels that job, and reattaching restarts it from the stored item, so rows off screen stop
 * updating. A click opens a live room when live_status is 1 and a welfare list dialog otherwise,
 * then reports the click. reportExposure reports the item of each attached holder.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.util.SpanUtils
import com.yy.common.util.launchIn
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.bean.ShopWelareItemData
import com.yy.onepiece.marketingtools.OtherShopWelfareListDialog
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils

import kotlinx.android.synthetic.main.item_home_free_buy_layout.view.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 店铺福利
 */
class ShopWelareItemVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return inflateHolder(inflater, parent)
    }

    override fun bindViewHolder(
        holder1: RecyclerView.ViewHolder,
        item: Any
    ) {
        // These casts assume every holder came from inflateHolder; a holder of any other type
        // throws ClassCastException.
        val holder = holder1 as ViewHolder
        bindItem(holder, item as ShopWelareItemData)
    }

    override fun onViewRecycled(holder1: RecyclerView.ViewHolder) {
        val holder = holder1 as ViewHolder
        handleRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder1: RecyclerView.ViewHolder) {
        val holder = holder1 as ViewHolder
        handleAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder1: RecyclerView.ViewHolder) {
        val holder = holder1 as ViewHolder
        handleDetached(holder)
    }

    protected fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        val itemView = inflater.inflate(R.layout.item_home_free_buy_layout, parent, false)
        return ViewHolder(itemView)
    }

    protected fun bindItem(holder: ViewHolder, itemData: ShopWelareItemData) {
        with(holder.itemView) {

            //封面
            GlideUtils.withView(actCover)
                .load(itemData.gift_picture)
                .placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .dontAnimate()
                .into(actCover)

            //商品名字
            actName.text = itemData.gift_name

            //活动开奖
            joinTag.apply {
                // When event_type is 3, the text depends on award_type. An award_type other than
                // 1, 2 or 3 sets nothing, so the tag keeps whatever text the view already had.
                when (itemData.event_type) {
                    //助力
                    3 -> {
                        when (itemData.award_type) {
                            1, 2 -> {
                                text = "${itemData.count}人助力抽奖领"
                            }
                            3 -> {
                                text = "${itemData.count}人助力免费领"
                            }
                        }
                    }
                    //发言
                    1 -> {
                        text = "发言参与抽奖"
                    }
                    //分享
                    else -> {
                        text = "分享参与抽奖"
                    }
                }
            }

            //结束/开奖 时间
             endTime.text =  formatEndText(itemData)

            //商品现价
            tvActPrice.text = Price.toMoneyText(itemData.gift_present_price ?: 0)

            // Keeping the item on the holder lets handleAttached restart the countdown after a
            // detach without rebinding.
            holder.item = itemData
            // This can overwrite the end-time text set just above: with lastTime at 1000 ms or
            // less, the label shows the final status at once.
            startCountDown(holder, itemData)

            //商品原始价格
            tvActOriginPrice.text = SpanUtils().append(Price.toMoneyText(itemData.gift_market_price ?: 0).toString())
                .setStrikethrough()
                .create()

            //参与人数
            tvJoinCount.text = "${itemData.join_number}人参与"

            onClick {
                // Any live_status other than 1, including null, opens the dialog. Null ids are
                // passed as "0".
                if (itemData.live_status != 1) {
                    OtherShopWelfareListDialog.newInstance(
                        (itemData.uid ?: 0).toString(),
                        (itemData.task_id ?: 0).toString(),
                        (itemData.task_type ?: 0).toString()
                    )
                        .display(holder.itemView.context, true)
                } else {
                    NavigationUtils.openWatchLiveTask(
                        holder.itemView.context,
                        itemData.sid ?: 0,
                        itemData.ssid ?: 0,
                        itemData.task_id ?: 0,
                        itemData.uid ?: 0,
                        0
                    )
                }

                StatisticReporter.reportItemClickWithSource(
                    itemData, getPosition(holder) + 1,
                    itemData.sid ?: 0,
                    itemData.ssid ?: 0,
                    itemData.uid ?: 0,
                    "",
                    "",
                    0
                )
            }
        }
    }

    private fun startCountDown(holder: ViewHolder, itemData: ShopWelareItemData) {
        // Cancelling first stops a rebound or reattached holder from running two countdowns that
        // write to the same endTime.
        holder.job?.cancel()
        // The loop rereads lastTime each second and stops once it is 1000 ms or less. This method
        // never changes lastTime itself.
        if (itemData.lastTime > 1000) {
            holder.job = launchIn {
                if (itemData.lastTime > 1000) {
                    delay(1000L)
                    while (true) {
                        with(holder.itemView) {
                            endTime.text = formatEndText(itemData)
                        }
                        if (itemData.lastTime > 1000) {
                            delay(1000L)
                        } else {
                            break
                        }
                    }
                }
                with(holder.itemView) {
                    // Once the loop exits, the label switches from the countdown to the final
                    // status text.
                    endTime.text = formatStatus(itemData.task_type)
                }
            }
        } else {
            with(holder.itemView) {
                endTime.text = formatStatus(itemData.task_type)
            }
        }
    }

    private fun formatStatus(integer: Int?): String {
        // A task_type of 1 gives "drawn". Null and every other value give "ended".
        if (integer == 1) {
            return "活动已开奖"
        }
        return "活动已结束"
    }

    private fun formatEndText(itemData:ShopWelareItemData):CharSequence{
        // This uses the same task_type split as formatStatus: 1 adds a "until draw" suffix, and
        // any other value adds "until end".
        if (itemData.task_type == 1) {
            return formatCountdown(itemData.lastTime) + " 后开奖"
        }
        return formatCountdown(itemData.lastTime) + " 后结束"
    }

    protected fun handleAttached(holder: ViewHolder) {
        // item is null until the first bind, so a holder that was never bound starts no countdown.
        super.onViewAttachedToWindow(holder)
        val itemData = holder.item
        if (itemData != null) {
            startCountDown(holder, itemData)
        }
    }

    private fun formatCountdown(time: Long): String {
        // Example: 3,725,000 ms is 3725 s, giving hour 1, minute 125/60 = 2 and second 5, so the
        // text is "01:02:05". Hours have no day rollover, and values above 99 print more digits.
        val hour = time / 1000L / 3600L
        val minute = (time / 1000L % 3600L) / 60L
        val second = (time / 1000L) % 60L

        return "${if (hour > 9) "$hour" else "0$hour"}:${if (minute > 9) "$minute" else "0$minute"}:${if (second > 9) "$second" else "0$second"}"
    }

    protected fun handleDetached(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Only detaching cancels the job. handleRecycled does not touch it.
        holder.job?.cancel()
    }

    protected fun handleRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * job holds the running countdown, and item holds the data from the last bind.
         */
        var job: Job? = null
        var item: ShopWelareItemData? = null
    }

    override fun reportExposure() {
        holders.forEach {
            if (isHolderAttached(it)) {
                // The item is looked up by adapterPosition, but the reported position is the
                // holder's index in holders plus one.
                adapter.items[it.adapterPosition].let { item ->
                    if (item is ShopWelareItemData)
                        StatisticReporter.reportItemClick(
                            item, holders.indexOf(it) + 1,
                            item.sid ?: 0,
                            item.ssid ?: 0,
                            item.uid ?: 0,
                            ""
                        )
                }
            }
        }
    }
}
