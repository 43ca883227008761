/*
 * Shows a module of auction products as a horizontally scrolling strip inside an outer list row.
 * Each outer ViewHolder owns its own MultiTypeAdapter, nested RecyclerView and
 * AuctionSlideProductItemVb, wired together once when the holder is inflated. Binding an
 * AuctionProductModuleData only replaces that adapter's items. The nested binder fills each card
 * the same way as the single-card binder, but its clicks go through ItemClickListener. Exposure
 * reporting flows from the outer binder into every row's inner binder, which reports its attached
 * cards.
 */
package com.yy.onepiece.home.vb

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.bean.AuctionProductItemData
import com.yy.onepiece.home.bean.AuctionProductModuleData
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.PriceFormatter

class AuctionSlideProductVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, parent)
    }

    /**
     * The item must be AuctionProductModuleData and the holder must come from this binder's
     * createViewHolder, or the casts throw.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        bindModule(viewHolder as ViewHolder, data as AuctionProductModuleData)
    }

    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v: View = inflater.inflate(R.layout.item_auction_slide_product, parent, false)
        val holder = ViewHolder(v)
        // Registration, layout manager, adapter and decoration are set here rather than in bind,
        // so they happen once per holder. Adding the decoration on every bind would stack the
        // offsets.
        holder.adapter.register(AuctionProductItemData::class.java, holder.itemVb)
        holder.recyclerView.apply {
            layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
            adapter = holder.adapter
            // Spacing for three cards: card 0 gets 10dp left, and cards 1 and 2 get 5dp left. Card
            // 2 also gets 10dp right, and all cards get 10dp bottom. A lone card gets 10dp on both
            // sides.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.bottom = SizeUtils.dpToPx(10f)
                    // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view
                    // that is being removed, and that case falls into the 5dp branch.
                    val position = parent.getChildAdapterPosition(view)
                    if (position == 0) {
                        outRect.left = SizeUtils.dpToPx(10f)
                    } else {
                        outRect.left = SizeUtils.dpToPx(5f)
                    }
                    // extra right margin after the last item
                    if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                        outRect.right = SizeUtils.dpToPx(10f)
                    }
                }
            })
        }
        return holder
    }


    protected fun bindModule(holder: ViewHolder, item: AuctionProductModuleData) {
        // Copies the module's list into a new ArrayList, so the adapter keeps its own list, not
        // the module's. notifyDataSetChanged then redraws the whole strip, since no per-item diff
        // is made.
        val data = ArrayList<Any>()
        data.addAll(item.data)
        holder.adapter.setItems(data)
        holder.adapter.notifyDataSetChanged()
    }

    /**
     * Each outer holder has its own inner binder, and each one reports the cards of its own strip;
     * the outer rows report nothing themselves.
     */
    override fun reportExposure() {
        if (holders.size > 0) {
            for (holder in holders) {
                (holder as ViewHolder).itemVb.reportExposure()
            }
        }
    }


    /**
     * The adapter and binder are per row, so an inner binder's holders belong to one strip only.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapter = MultiTypeAdapter()
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        val itemVb = AuctionSlideProductItemVb()
    }

    /**
     * Binds one card in the strip. The binding matches AuctionProductVb's, except that clicks use
     * ItemClickListener, which runs executeActionSimple.
     */
    class AuctionSlideProductItemVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            return inflateViewHolder(inflater, parent)
        }

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
            bindItem(viewHolder as ViewHolder, data as AuctionProductItemData)
        }

        protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val v: View = inflater.inflate(R.layout.item_auction_slide_product_item, parent, false)
            return ViewHolder(v)
        }


        @SuppressLint("SetTextI18n")
        protected fun bindItem(holder: ViewHolder, item: AuctionProductItemData) {

            GlideUtils.withView(holder.productImage)
                .load(item.productPic)
                .placeholder(R.drawable.pic_default_middle)
                .into(holder.productImage)
            holder.tvProductName.text = item.productName
            // No bids shows minAuctionPrice with 起 appended. One or more bids shows
            // maxAuctionPrice through toMoneyTextWithTag.
            if (item.auctionCount <= 0) {
                holder.tvPrice.text = PriceFormatter.formatPriceWithSymbol(item.minAuctionPrice) + "起"
            } else {
                holder.tvPrice.text = item.maxAuctionPrice.toMoneyTextWithTag()
            }
            holder.tvAuctionCount.text = item.auctionCount.toString() + "次出价"
            holder.tvAuctionCount.visibility = if (item.auctionCount > 0) View.VISIBLE else View.GONE
            // Heat above 9999 shows "9999+", and zero or less hides the view.
            holder.tvHeat.text = if(item.heatCount > 9999) "9999+" else item.heatCount.toString()
            holder.tvHeat.visibility = if (item.heatCount > 0) View.VISIBLE else View.GONE
            // auction status: 1 not started, 3 ending soon, 4 ended
            when (item.auctionStatus) {
                1 -> {
                    holder.tvStatus.text = "未开拍"
                    holder.tvStatus.isEnabled = false
                    holder.tvStatus.visibility = View.VISIBLE
                }
                3 -> {
                    holder.tvStatus.text = "即将截拍"
                    holder.tvStatus.isEnabled = true
                    holder.tvStatus.visibility = View.VISIBLE
                }
                4 -> {
                    holder.tvStatus.text = "已截拍"
                    holder.tvStatus.isEnabled = false
                    holder.tvStatus.visibility = View.VISIBLE
                }
                else -> {
                    holder.tvStatus.visibility = View.GONE
                }
            }
            // A new listener on each bind keeps the click tied to the current item. The position
            // is read when the click happens.
            holder.itemView.setOnClickListener(ItemClickListener(holder, item))
            if (item.certificateType > 1) {
                holder.tvCertificate.visibility = View.VISIBLE
            } else {
                holder.tvCertificate.visibility = View.GONE
            }
            // A rate of exactly 0 hides the earnings line; every other value shows it.
            if (item.commissionRate == 0L) {
                holder.earnMoneyContainer.visibility = View.GONE
            } else {
                holder.earnMoneyContainer.visibility = View.VISIBLE
                holder.tvEarnMoney.text = "可赚" + MoneyFormatter.formatPercent(item.commissionRate)
            }
        }


        /**
         * Each attached card is reported with holder.adapterPosition + 1, so the third card in a
         * strip is reported as 3. Non-product items and detached holders are skipped.
         */
        override fun reportExposure() {
            if (holders.size > 0) {
                for (holder in holders) {
                    val position: Int = holder.adapterPosition
                    if (isHolderAttached(holder)) {
                        if (adapter.items[position] is AuctionProductItemData) {
                            val item = adapter.items[position] as AuctionProductItemData
                            StatisticReporter.reportItemClick(
                                item,
                                holder.adapterPosition + 1,
                                item.sid,
                                item.ssid,
                                0,
                                item.productSeq
                            )
                        }
                    }
                }
            }
        }

        /**
         * Caches the card's child views once, when the holder is created.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val productImage: ImageView = view.findViewById(R.id.productImage)
            val tvProductName: TextView = view.findViewById(R.id.tvProductName)
            val tvPrice: TextView = view.findViewById(R.id.tvPrice)
            val tvHeat: TextView = view.findViewById(R.id.tvHeat)
            val tvAuctionCount: TextView = view.findViewById(R.id.tvAuctionCount)
            val tvStatus: TextView = view.findViewById(R.id.tvStatus)
            val tvCertificate: TextView = view.findViewById(R.id.tv_certificate)
            val earnMoneyContainer: RelativeLayout = view.findViewById(R.id.earnMoneyContainer)
            val tvEarnMoney: TextView = view.findViewById(R.id.tv_earn_money)
        }
    }
}
