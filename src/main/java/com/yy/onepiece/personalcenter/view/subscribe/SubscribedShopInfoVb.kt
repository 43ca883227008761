/*
 * Binds subscribed-shop entries to recycler rows, filling avatar, name, an optional count line and
 * a live indicator. The view holder looks up each child view once through a per-holder id cache.
 * Every bind rewires the click listeners to the current item. Tapping a live row reports a
 * statistics event and opens the seller's live room, while other rows open the shop page. The more
 * button is forwarded to the optional Handler with the row position.
 */
package com.yy.onepiece.personalcenter.view.subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.subscribe.SubscribedShopInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.ImageLoader
import com.yy.onepiece.R
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils

import kotlinx.android.extensions.LayoutContainer

import org.jetbrains.anko.sdk19.coroutines.onClick

class SubscribedShopInfoVb(private val handler: Handler?) : ItemViewBinder<SubscribedShopInfo, SubscribedShopInfoVb.ViewHolder>() {

    /**
     * Chooses the count line: 1 shows monthly sales, 2 shows fans, and any other value leaves it
     * empty. It is read at bind time, so set it before rows bind.
     */
    private var countType = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.op_layout_subscribed_shop_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SubscribedShopInfo) {
        with(holder) {
            ImageLoader.bindPortraitImage(findView(R.id.ivPortrait) as CircleImageView?, item.avatarUrl, item.avatarIdx)
            tvName.text = item.nickname
            tvCount.text = when (countType) {
                1 -> "月销量：${item.monthlySales}"
                2 -> "粉丝：${item.fansCount}"
                else -> ""
            }
            ivLiving.visibility = if (item.living) View.VISIBLE else View.GONE
            // Listeners are replaced on every bind so a recycled holder acts on its new item; this
            // path passes uid 0.
            ivLiving.onClick {
                NavigationUtils.openWatchLiveFromSeller(holder.itemView.context, item.sid, item.ssid, 0L, 0)
            }
            ivMore.onClick {
                handler?.onMoreClick(adapterPosition, item)
            }
            itemView.onClick {
                if (item.living) {
                    // The event takes a 1-based position, so adapterPosition 0 reports "1".
                    StatisticReporter.reportEvent1001((adapterPosition + 1).toString(), item.sid.toString(), item.ssid.toString(), item.uid.toString())
                    NavigationUtils.openWatchLiveFromSeller(itemView.context, item.sid, item.ssid, item.uid, 0)
                } else {
                    NavigationUtils.openShopPageSimple(itemView.context, item.uid)
                }
            }
        }
    }

    fun setCountType(countType: Int) {
        this.countType = countType
    }

    interface Handler {
        fun onMoreClick(position: Int, item: SubscribedShopInfo)
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        private var viewCache: HashMap<Int, View?>? = null

        fun findView(@IdRes id: Int) : View? {
            // The map is created on first lookup; getOrPut also retries ids stored as null.
            if (viewCache == null) viewCache = HashMap()
            return viewCache!!.getOrPut(id) { containerView.findViewById(id) }
        }

        val tvName: TextView by lazy { findView(R.id.tvName) as TextView }
        val tvCount: TextView by lazy { findView(R.id.tvCount) as TextView }
        val ivLiving: ImageView by lazy { findView(R.id.ivLiving) as ImageView }
        val ivMore: ImageView by lazy { findView(R.id.ivMore) as ImageView }
    }

}
