/*
 * Renders one seller lucky-draw record per row in a multi-type list: onCreateViewHolder inflates
 * the row and the ViewHolder looks up its views once, then onBindViewHolder casts the item and
 * hands it to bindRecord. bindRecord picks which action area and status label to show from
 * taskStatus, and wires clicks to GoldenLuckyDrawController calls keyed by the record id. It then
 * fills a nested two-page banner from the same record through its own MultiTypeAdapter. An
 * Indicator relays the selected page to the dot view.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.bigfans.model.SellerGoldenLuckyItemBean
import com.cynelix.core.bigfans.model.SellerLuckyDrawRecordListBean
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.marketingtools.control.GoldenLuckyDrawController
import com.yy.onepiece.marketingtools.view.banner.BannerLayoutManager
import com.yy.onepiece.marketingtools.view.banner.BannerState
import com.yy.onepiece.marketingtools.view.banner.GoldenBannerView
import com.yy.onepiece.marketingtools.view.banner.Indicator
import com.yy.onepiece.watchlive.component.GoldenLuckyIndicateView

class GoldenLuckyDrawListVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, group)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts are unchecked: a non-record item throws ClassCastException, and the holder
        // must be one built by createViewHolder.
        bindRecord(holder as ViewHolder, item as SellerLuckyDrawRecordListBean)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_golden_lucky_draw_list, parent, false)
        return ViewHolder(view)
    }

    protected fun bindRecord(holder: ViewHolder, item: SellerLuckyDrawRecordListBean) {
        // No else branch exists, so a status matching none of the three cases sets no visibility,
        // label or listener, and a recycled holder keeps whatever an earlier bind left.
        if (item.taskStatus == GoldenLuckyDrawController.TaskStatus.ON_GOING.type) {
            holder.onGoingContainer.visibility = View.VISIBLE
            holder.onOpenBtn.visibility = View.GONE
            holder.onOverTime.visibility = View.GONE
            holder.statusTxt.text = "待开奖"
            // Listeners are set on every bind so each click captures the current item.id rather
            // than one from a row this holder showed before.
            holder.onGoingBtn.setOnClickListener {
                GoldenLuckyDrawController.confirmOpenDraw(holder.itemView.context, item.id)
            }
            holder.endLuckyDrawBtn.setOnClickListener {
                GoldenLuckyDrawController.confirmForceEnd(holder.itemView.context, item.id)
            }
        } else if (item.taskStatus == GoldenLuckyDrawController.TaskStatus.SELLER_FINISH.type ||
                item.taskStatus == GoldenLuckyDrawController.TaskStatus.TIME_OUT.type ||
                item.taskStatus == GoldenLuckyDrawController.TaskStatus.FAILURE_AUDIT.type) {
            // The three ended states share one layout, and only the onOverTime text tells them
            // apart.
            holder.onGoingContainer.visibility = View.GONE
            holder.onOpenBtn.visibility = View.GONE
            holder.onOverTime.visibility = View.VISIBLE
            holder.statusTxt.text = "已结束"
            // Disabling onOverTime makes it act as a plain label for ended draws.
            holder.onOverTime.isEnabled = false
            // The nested if picks SELLER_FINISH first, then TIME_OUT; any other status reaching
            // this branch (only FAILURE_AUDIT can) gets the third text.
            holder.onOverTime.text = if (item.taskStatus == GoldenLuckyDrawController.TaskStatus.SELLER_FINISH.type) "手动强制结束" else
                if (item.taskStatus == GoldenLuckyDrawController.TaskStatus.TIME_OUT.type) "超时结束" else "审核违规结束"
        } else if (item.taskStatus == GoldenLuckyDrawController.TaskStatus.OPEN_RESULT.type) {
            holder.onGoingContainer.visibility = View.GONE
            holder.onOpenBtn.visibility = View.VISIBLE
            holder.onOverTime.visibility = View.GONE
            holder.statusTxt.text = "已开奖"
            holder.onOpenBtn.setOnClickListener {
                GoldenLuckyDrawController.showWinList(holder.itemView.context, item.id)
            }
        }
        // A fresh adapter is built on every bind, with GoldenLuckyDrawListItemVb registered for
        // the page beans.
        val adapter = MultiTypeAdapter()
        adapter.register(SellerGoldenLuckyItemBean::class.java, GoldenLuckyDrawListItemVb())
        // For example, buyerNum 12 and taskPayTotalGold 300 give "12人参与,共支付300元宝".
        holder.joinMember.text = "${item.buyerNum}人参与,共支付${item.taskPayTotalGold}元宝"
        val data: MutableList<SellerGoldenLuckyItemBean> = mutableListOf()
        // The first page carries the record's awardPics as its url, and the second page copies
        // every other field but sets url to an empty string.
        val bean = SellerGoldenLuckyItemBean().apply {
            this.url = item.awardPics
            this.awardStock = item.awardStock
            this.awardName = item.awardName
            this.awardSalesPrice = item.awardSalesPrice
            this.awardUnderlinedPrice = item.awardUnderlinedPrice
            this.taskPayTotalGold = item.taskPayTotalGold
            this.couponDiscountMaxAmount = item.couponDiscountMaxAmount
            this.couponDiscountNum = item.couponDiscountNum
            this.taskPlayGold = item.taskPayGold
        }
        data.add(bean)
        val bean2 = SellerGoldenLuckyItemBean().apply {
            this.url = ""
            this.awardStock = item.awardStock
            this.awardName = item.awardName
            this.awardSalesPrice = item.awardSalesPrice
            this.awardUnderlinedPrice = item.awardUnderlinedPrice
            this.taskPayTotalGold = item.taskPayTotalGold
            this.couponDiscountMaxAmount = item.couponDiscountMaxAmount
            this.couponDiscountNum = item.couponDiscountNum
            this.taskPlayGold = item.taskPayGold
        }
        data.add(bean2)
        adapter.setItems(data)
        // A new BannerLayoutManager is attached before setup on each bind, so recycled rows do not
        // reuse the previous record's manager.
        holder.bannerView.layoutManager = BannerLayoutManager()
        holder.bannerView.setup(BannerState().apply {
            this.visible = true
            this.animating = true
        }, adapter)
        // Only page selection is forwarded, as an index passed to setCheck; scroll progress is
        // ignored.
        holder.bannerView.indicator = object : Indicator {
            override fun onViewSelected(pos: Int) {
                holder.indicateView?.setCheck(pos)
            }

            override fun onScrolled(dx: Int, spandValue: Float) {
            }

        }
        // The count of 2 matches the two beans added to data, so the dots and the pages must
        // change together; each dot size is 4 converted by toDp.
        holder.indicateView.createIndicators(2, 4.toDp(), 4.toDp())
    }

    /**
     * Each view is looked up once when the holder is created and reused on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val statusTxt = view.findViewById<TextView>(R.id.statusTxt)
        val joinMember = view.findViewById<TextView>(R.id.joinMember)
        val bannerView = view.findViewById<GoldenBannerView>(R.id.bannerView)
        val onGoingContainer = view.findViewById<LinearLayout>(R.id.onGoingContainer)
        val onOpenBtn = view.findViewById<TextView>(R.id.onOpenBtn)
        val onOverTime = view.findViewById<TextView>(R.id.onOverTime)
        var indicateView = view.findViewById<GoldenLuckyIndicateView>(R.id.indicateView)
        val onGoingBtn = view.findViewById<TextView>(R.id.onGoingBtn)
        val endLuckyDrawBtn = view.findViewById<TextView>(R.id.endLuckyDraw)

    }
}
