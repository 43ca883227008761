/*
 * Shows a module's list of reverse auction products as a horizontal strip inside a parent list.
 * The outer binder inflates a row that holds its own RecyclerView. It wires that row's
 * MultiTypeAdapter to a nested item binder and, on bind, copies the module's data into the
 * adapter. Every outer holder owns exactly one adapter and one item binder, so exposure reporting
 * walks the outer holders and hands off to each holder's item binder. The item binder fills the
 * image, name, price, bid count and status of each product. A tap runs the product's action
 * through HomeActionUtils and sends two tracking calls.
 */
package com.yy.onepiece.home.vb

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.ReverseAuctionProductItemData
import com.yy.onepiece.home.bean.ReverseAuctionProductModuleData
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.PriceFormatter

class ReverseAuctionSlideProductVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw ClassCastException unless the item is a ReverseAuctionProductModuleData
        // and the holder was built by createViewHolder below.
        bindModule(holder as ViewHolder, item as ReverseAuctionProductModuleData)
    }

    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_auction_slide_product, parent, false)
        val viewHolder = ReverseAuctionSlideProductVb.ViewHolder(itemView)
        // Each holder registers its own itemVb before the adapter is attached, so items in this
        // strip are bound and tracked by that per-holder binder, which is the one reportExposure
        // later reaches.
        viewHolder.adapter.register(ReverseAuctionProductItemData::class.java, viewHolder.itemVb)
        viewHolder.recyclerView.layoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        viewHolder.recyclerView.adapter = viewHolder.adapter
        // Every item gets 10dp above and below. The first item gets a 10dp left inset and the rest
        // get 5dp, so neighbours sit 5dp apart, and the last item also gets a 10dp right inset.
        // With three items, positions 0, 1 and 2 get left insets of 10, 5 and 5dp, and only
        // position 2 gets a right inset.
        viewHolder.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = SizeUtils.dpToPx(10f)
                outRect.bottom = SizeUtils.dpToPx(10f)
                val index = parent.getChildAdapterPosition(view)
                when (index) {
                    0 -> {
                        outRect.left = SizeUtils.dpToPx(10f)
                    }
                    else -> {
                        outRect.left = SizeUtils.dpToPx(5f)
                    }
                }

                // With a single item, index 0 is both first and last, so it gets 10dp on each
                // side.
                if (index == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.right = SizeUtils.dpToPx(10f)
                }
            }
        }
        )

        return viewHolder
    }

    protected fun bindModule(holder: ViewHolder, module: ReverseAuctionProductModuleData) {
        // The data is copied into a fresh list so the adapter keeps its own list rather than
        // module.data. Every bind redraws the whole strip through notifyDataSetChanged, since
        // nothing is diffed.
        val list = arrayListOf<Any>()
        list.addAll(module.data)
        holder.adapter.setItems(list)
        holder.adapter.notifyDataSetChanged()
    }

    override fun reportExposure() {
        // Exposure is delegated: each tracked outer holder asks its own nested item binder to
        // report the products that are currently shown.
        if (holders.size > 0) {
            for (holder in holders) {
                (holder as ViewHolder).itemVb?.reportExposure()
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = MultiTypeAdapter()
        val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rlvList)
        /**
         * Created once per outer holder, so this binder's tracked holders belong to one strip
         * only.
         */
        val itemVb: ReverseAuctionSlideProductItemVb = ReverseAuctionSlideProductItemVb()
    }

    class ReverseAuctionSlideProductItemVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            return createViewHolder(inflater, parent);
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
            bindItem(holder as ViewHolder, item as ReverseAuctionProductItemData)
        }

        protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val itemView = inflater.inflate(R.layout.item_reverse_auction_slide_product_item, parent, false)
            val viewHolder = ViewHolder(itemView)
            return viewHolder
        }

        /**
         * The price is formatted by PriceFormatter with its symbol. The bid count label is hidden
         * when auction_count is 0 or below, and the status label is shown only when auction_status
         * equals 3. Both the shown and the hidden branch set visibility, so a recycled view never
         * keeps the previous item's state.
         */
        @SuppressLint("SetTextI18n")
        protected fun bindItem(holder: ViewHolder, item: ReverseAuctionProductItemData) {
            GlideUtils.withView(holder.imageView)
                .load(item.productPic)
                .placeholder(R.drawable.pic_default_middle)
                .into(holder.imageView)
            holder.nameView.text = item.productName

            holder.priceView.text = PriceFormatter.formatPriceWithSymbol(item.current_price)
            holder.getCountView().setText(item.auction_count.toString() + "次出价")
            holder.getCountView().setVisibility(if (item.auction_count > 0) View.VISIBLE else View.GONE)
            if (item.auction_status == 3) {
                holder.statusView.setText("即将截止");
                holder.statusView.setEnabled(true)
                holder.statusView.setVisibility(View.VISIBLE)
            } else {
                holder.statusView.setVisibility(View.GONE)
            }
            // The listener is replaced on every bind so it captures the current item. The reported
            // position is read at tap time and made 1-based, so the first card reports 1.
            holder.itemView.setOnClickListener(View.OnClickListener { v ->
                HomeActionUtils.executeActionSimple(holder.itemView.context, item.actionType, item.actionValue, item)
                StatisticReporter.reportItemClickWithSource(
                    item,
                    holder.adapterPosition + 1,
                    item.sid, item.ssid, 0, item.productSeq,
                    item.actionValue, item.actionType
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        }

        override fun reportExposure() {
            if (holders.size > 0) {
                for (holder in holders) {
                    // The position is read before the attachment check and is used to look up the
                    // item in the adapter this binder is registered with.
                    val position = holder.adapterPosition
                    if (isHolderAttached(holder)) {
                        // Only attached holders whose item is a ReverseAuctionProductItemData are
                        // reported, each with the same 1-based position as the click report.
                        if (this.adapter.getItems().get(position) is ReverseAuctionProductItemData) {
                            val item = this.adapter.getItems().get(position) as ReverseAuctionProductItemData
                            StatisticReporter.reportItemClick(item, holder.adapterPosition + 1, item.sid, item.ssid,
                                0, item.productSeq)
                        }
                    }
                }

            }
        }

        /**
         * Views are looked up once when the holder is created and reused on every bind.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val statusView: TextView = itemView.findViewById<TextView>(R.id.tvStatus)
            val imageView: ImageView = itemView.findViewById<ImageView>(R.id.ivProduct)
            val nameView: TextView = itemView.findViewById<TextView>(R.id.tvName)
            val priceView: TextView = itemView.findViewById<TextView>(R.id.tvPrice)
            private val heatView: TextView = itemView.findViewById<TextView>(R.id.tvHeat)
            private val countView: TextView = itemView.findViewById<TextView>(2131299962)
            fun getCountView() = countView
        }
    }
}
