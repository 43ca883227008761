/*
 * Builds a home-feed card for a PrivateDomain: background images, avatar, name, stats, and then
 * either a live block or a horizontal product row, chosen by liveStatus. The outer binder fills
 * the card; for products it fills a nested RecyclerView whose MultiTypeAdapter renders each
 * PrivateDomain.Product with the nested PrivateDomainProductVb. The live SVGA animation starts on
 * attach only if binding has already made layoutLive visible, and it stops on detach. Click
 * listeners navigate and send statistics events, and reportExposure walks the tracked holders and
 * reports each one that is attached.
 */
package com.yy.onepiece.home.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.SpanUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.HomeTagBinder
import com.yy.onepiece.home.bean.PrivateDomain
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import com.yy.onepiece.watchlive.component.util.SvgaUtils
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_home_private_domain.view.*
// Both layouts declare tvName as a TextView; the explicit import settles which binding is used.
import kotlinx.android.synthetic.main.item_home_private_domain.view.tvName
import kotlinx.android.synthetic.main.item_home_private_domain_product.view.*

class PrivateDomainVb : TrackedViewBinder<PrivateDomain, PrivateDomainVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PrivateDomain) {
        bindItem(holder, item)
    }

    // The attach and detach hooks route through startLivingAnim and stopLivingAnim, which also
    // call the base hooks, so those helpers must keep their super calls.
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        startLivingAnim(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        stopLivingAnim(holder)
    }

    // attachToRoot is false because RecyclerView adds the item view to the parent itself.
    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_home_private_domain, parent, false))
    }

    @SuppressLint("SetTextI18n")
    protected override fun bindItem(holder: ViewHolder, item: PrivateDomain) {
        // Each image load targets its own view, so a recycled holder replaces the previous item's
        // image with this item's URL.
        GlideUtils.withView(holder.containerView.bgTop)
            .load(item.titleBackgroundImage)
            .placeholder(R.drawable.bg_home_private_domain_top)
            .into(holder.containerView.bgTop)

        GlideUtils.withView(holder.containerView.bgBottom)
            .load(item.bodyBackgroundImage)
            .placeholder(R.drawable.bg_home_private_domain_bottom)
            .into(holder.containerView.bgBottom)

        GlideUtils.withView(holder.containerView.ivAvatar)
            .load(item.avatar)
            .placeholder(R.drawable.default_avatar)
            .into(holder.containerView.ivAvatar)
        holder.containerView.tvName.text = item.nickname
        // Only a hasCoupon value of exactly 1 shows the coupon tag; any other value hides it.
        holder.containerView.ivTagCoupon.isVisible = item.hasCoupon == 1
        // A positive actionType shows the link; zero or a negative value hides it, although its
        // click listener is still set below.
        holder.containerView.tvMore.isVisible = item.actionType > 0

        // 更多精品
        holder.containerView.tvMore.text = SpanUtils()
            .append("更多精品")
            .appendSpace(3.toDp())
            .appendImage(R.drawable.ic_arrow_right_black_small, 2)
            .create()
        // A new listener is made on each bind and captures the current item, so a recycled holder
        // runs the action of the item it now shows.
        holder.containerView.tvMore.setOnClickListener(MoreClickListener(item))

        holder.containerView.tvFansCount.text = "粉丝数 ${item.fansCount}"
        // A literal % is appended after formatPercent; if that returns "98.5", the text ends in
        // "98.5%".
        holder.containerView.tvGoodRate.text = "好评率 ${PriceFormatter.formatPercent(item.goodPercent)}%"
        holder.containerView.tvSalesCount.text = "月销量 ${item.orderCount}"

        // Only a liveStatus of 1 picks the live block; 0 or any other value shows products. Both
        // branches set the visibility of both layouts, so a recycled card never shows both.
        if (item.liveStatus == 1) {
            bindLive(holder, item)
        } else {
            bindProducts(holder, item)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindLive(holder: ViewHolder, data: PrivateDomain) {
        holder.containerView.layoutProducts.isVisible = false
        holder.containerView.layoutLive.isVisible = true

        GlideUtils.withView(holder.containerView.ivLiveCover)
            .load(data.cover)
            .placeholder(R.drawable.pic_default_big)
            .into(holder.containerView.ivLiveCover)

        // The asset is reloaded on every live bind, while playback is started and stopped by the
        // attach and detach hooks.
        SvgaUtils.loadAssets(holder.containerView.ivLivingAnim, "home_live_tag_anim.svga")
        holder.containerView.tvLiveOnlineCount.text = "${data.liveCount}观看"
        HomeTagBinder.bindPrivateDomainIcon(holder.containerView.ivLivePlayType, data.playType)
        holder.containerView.tvLiveTitle.text = data.title
        // The holder is kept so that adapterPosition is read at click time, not bind time, and
        // stays correct after items shift.
        holder.containerView.layoutLive.setOnClickListener(LiveClickListener(data, holder))
    }

    private fun bindProducts(holder: ViewHolder, data: PrivateDomain) {
        holder.containerView.layoutLive.isVisible = false
        holder.containerView.layoutProducts.isVisible = true

        val listView = holder.containerView.recyclerViewProduct
        // The layout manager and adapter are built once per holder, on its first product bind;
        // later binds reuse them and only swap the items.
        if (listView.adapter == null) {
            listView.layoutManager = LinearLayoutManager(listView.context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = MultiTypeAdapter()
            adapter.register(PrivateDomain.Product::class.java, PrivateDomainProductVb())
            listView.adapter = adapter
        }

        val items = data.products
        // A null or empty product list clears the old items, so a recycled holder does not keep
        // showing another card's products.
        if (items.isNullOrEmpty()) {
            (listView.adapter as? MultiTypeAdapter)?.items?.clear()
        } else {
            (listView.adapter as? MultiTypeAdapter)?.setItems(items)
        }
        // A full refresh is used because the item list is replaced as a whole rather than edited.
        listView.adapter?.notifyDataSetChanged()
    }

    protected fun startLivingAnim(holder: ViewHolder) {
        // The override routes here instead of calling the base hook, so the base attach hook is
        // called first.
        super.onViewAttachedToWindow(holder)
        if (holder.containerView.layoutLive.isVisible) {
            holder.containerView.ivLivingAnim.startAnimation()
        }
    }

    protected fun stopLivingAnim(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The animation stops whatever the layout state, which also covers a holder that was
        // rebound from live to products while attached.
        holder.containerView.ivLivingAnim.stopAnimation()
    }

    override fun reportExposure() {
        // For each attached tracked holder, the item is looked up by adapterPosition and the
        // one-based position is reported, so position 0 is sent as 1. A liveStatus of 1 then sends
        // key entry "1", and any other value sends "2".
        holders.forEach { holder ->
            if (isHolderAttached(holder)) {
                (adapter.items[holder.adapterPosition] as? PrivateDomain)?.let { item ->
                    StatisticReporter.reportItemClick(
                        item,
                        holder.adapterPosition + 1,
                        item.topSid,
                        item.subSid,
                        item.uid,
                        ""
                    )
                    if (item.liveStatus == 1) {
                        EventStatisticReporter.reportKeyEntry("1")
                    } else {
                        EventStatisticReporter.reportKeyEntry("2")
                    }
                }
            }
        }
    }

    // LayoutContainer lets the synthetic view properties resolve and cache views through
    // containerView.
    class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer

    private class LiveClickListener(private val data: PrivateDomain, private val holder: ViewHolder) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // The seller's topSid, subSid and uid select the room, and 0 is passed as the final
            // argument.
            NavigationUtils.openWatchLiveFromSeller(v.context, data.topSid, data.subSid, data.uid, 0)

            StatisticReporter.reportItemClickWithSource(
                data,
                holder.adapterPosition + 1,
                data.topSid,
                data.subSid,
                0,
                "",
                data.actionValue,
                data.actionType
            )

            // topSid is sent as a string under "key2".
            EventStatisticReporter.reportKeyEntry("4", "key2" to data.topSid.toString())
        }
    }

    private class MoreClickListener(private val data: PrivateDomain) : View.OnClickListener {
        override fun onClick(v: View) {
            HomeActionUtils.executeActionSimple(v.context, data.actionType, data.actionValue, data)
            EventStatisticReporter.reportKeyEntry("6")
        }
    }

    // Binds one product cell in the card's horizontal list; it is registered once per outer holder
    // by bindProducts.
    class PrivateDomainProductVb :
        ItemViewBinder<PrivateDomain.Product, PrivateDomainProductVb.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return createViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: PrivateDomain.Product) {
            bindProduct(holder, item)
        }

        protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.item_home_private_domain_product, parent, false))
        }

        protected fun bindProduct(holder: ViewHolder, item: PrivateDomain.Product) {
            // This loads the first picture, or an empty string when pics is empty; when pics is
            // null, the model passed to load is null.
            GlideUtils.withView(holder.containerView.ivCover)
                .load(item.pics?.getOrElse(0) { "" })
                .placeholder(R.drawable.pic_default_small)
                .into(holder.containerView.ivCover)

            if (item.productType == 4) {
                holder.containerView.tvAuctionTag.isVisible = true
                // measure(0, 0) uses UNSPECIFIED specs to get the tag's natural width before
                // layout. The name is then prefixed with a space of that width plus 2.toDp(), so
                // the text starts after the tag.
                holder.containerView.tvAuctionTag.measure(0, 0)
                holder.containerView.tvName.text =
                    SpanUtils()
                        .appendSpace(holder.containerView.tvAuctionTag.measuredWidth + 2.toDp())
                        .append(item.productName ?: "").create()
            } else {
                // Other product types hide the tag and show the plain name without the spacing
                // prefix.
                holder.containerView.tvAuctionTag.isVisible = false
                holder.containerView.tvName.text = item.productName
            }

            // Once biddingCount is positive, the price shows biddingPrice; otherwise it shows
            // productPrice.
            holder.containerView.tvPrice.text =
                PriceFormatter.formatPrice(if (item.biddingCount > 0) item.biddingPrice else item.productPrice)
            // Example: productType 4 with biddingCount 0 shows the start label and productPrice;
            // with biddingCount 3 it hides the label and shows biddingPrice.
            holder.containerView.tvAuctionStart.isVisible = item.productType == 4 && item.biddingCount <= 0

            // The listener sits on the whole item view and captures this product, so a rebound
            // cell opens its current product.
            holder.itemView.setOnClickListener(ProductClickListener(item))
        }

        class ViewHolder(override val containerView: View) :
            RecyclerView.ViewHolder(containerView), LayoutContainer

        private class ProductClickListener(private val item: PrivateDomain.Product) : View.OnClickListener {
            override fun onClick(v: View) {
                // Only skuSeq identifies the product; the other arguments are empty strings or 0.
                NavigationUtils.openProductDetailBasic(
                    v.context, "", item.skuSeq, "", 0
                )
                EventStatisticReporter.reportKeyEntry("5", "key3" to item.skuSeq.toString())
            }
        }
    }
}
