/*
 * Renders a bargain module as a horizontally scrolling nested list. Each outer ViewHolder owns a
 * RecyclerView and its own MultiTypeAdapter. createViewHolder wires them once: it registers
 * BargainSlideProductItemVb for BargainProductItemData, sets a horizontal LinearLayoutManager,
 * attaches the adapter and adds a spacing decoration. bindModule then only swaps the adapter's
 * items for the module's data and refreshes them. The inner BargainSlideProductItemVb fills each
 * card and attaches a BargainSlideProductItemClickListener that captures that card's item.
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
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.bean.BargainProductItemData
import com.yy.onepiece.home.bean.BargainProductModuleData
import com.yy.onepiece.utils.PriceFormatter

/**
 * 砍价商品滑动模块View绑定器
 * 负责渲染砍价商品滑动展示模块
 */
class BargainSlideProductVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The binder is declared over Any, so the outer adapter must route only
        // BargainProductModuleData here; any other item makes this cast throw.
        bindModule(holder as ViewHolder, item as BargainProductModuleData)
    }

    /**
     * 创建ViewHolder
     */
    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_auction_slide_product, parent, false)
        // Registration, layout manager, adapter and decoration are all set up here, once per
        // holder. A recycled holder keeps them, so bindModule does not repeat them.
        val holder = ViewHolder(view)
        // 注册内部嵌套的Adapter和ViewBinder
        holder.adapter.register(BargainProductItemData::class.java, BargainSlideProductItemVb())
        // 配置RecyclerView为水平滚动
        val layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        holder.recyclerView.layoutManager = layoutManager
        holder.recyclerView.adapter = holder.adapter
        // The decoration is added only at creation. Adding it on each bind would stack one more
        // decoration per rebind, and the offsets would keep growing.
        holder.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every card gets 10dp above and below.
                outRect.top = SizeUtils.dpToPx(10F)
                outRect.bottom = SizeUtils.dpToPx(10F)

                // Despite its name, this holds the current child's own adapter position, not the
                // last one.
                val lastPosition = parent.getChildAdapterPosition(view)
                // The first card gets 10dp on the left and every later card 5dp, so neighbouring
                // cards sit 5dp apart.
                if (lastPosition == 0) {
                    outRect.left = SizeUtils.dpToPx(10F)
                } else {
                    outRect.left = SizeUtils.dpToPx(5F)
                }
                // 最后一项加右边距
                if (lastPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.right = SizeUtils.dpToPx(10F)
                }
            }
        })
        return holder
    }

    /**
     * 绑定数据
     */
    protected fun bindModule(holder: ViewHolder, item: BargainProductModuleData) {
        // The ArrayList constructor copies item.data, so the inner adapter keeps its own list
        // rather than the module's.
        holder.adapter.setItems(ArrayList<Any>(item.data))
        // The whole list is replaced, so every visible card is rebound.
        holder.adapter.notifyDataSetChanged()
    }

    /**
     * ViewHolder
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rvSlideProducts)
        /**
         * 获取内部嵌套的Adapter
         */
        val adapter: MultiTypeAdapter = MultiTypeAdapter()
    }

    /**
     * 砍价商品滑动项View绑定器
     * 支持即将截止标签
     */
    class BargainSlideProductItemVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            return createViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
            // This binder is registered only for BargainProductItemData in createViewHolder above,
            // so the cast matches what the inner adapter routes here.
            bindItem(holder as ViewHolder, item as BargainProductItemData)
        }

        /**
         * 创建ViewHolder
         */
        protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val view = inflater.inflate(R.layout.item_bargain_slide_product_item, parent, false)
            return ViewHolder(view)
        }

        /**
         * 绑定数据
         */
        @SuppressLint("SetTextI18n")
        protected fun bindItem(holder: ViewHolder, item: BargainProductItemData) {
            // 绑定商品图片
            GlideUtils.withView(holder.productImage)
                .load(item.productPic)
                .placeholder(R.drawable.pic_default_middle)
                .into(holder.productImage)
            // 绑定商品名称
            holder.nameText.text = item.productName

            // 绑定价格
            holder.priceText.text = PriceFormatter.formatPriceWithSymbol(item.productPrice)

            // 绑定砍价人数
            holder.bargainCountText.text = "${item.bargain_head_count}人正在砍价"
            // A head count of 0 or below hides the view; 3 shows "3人正在砍价".
            holder.bargainCountText.visibility = if (item.bargain_head_count > 0) View.VISIBLE else View.GONE

            // 绑定状态标签（bargain_status: 3=即将截止，其他=不显示）
            if (item.bargain_status == 3) {
                holder.statusText.text = "即将截止"
                holder.statusText.isEnabled = true
                holder.statusText.visibility = View.VISIBLE
            } else {
                // Recycled cards must have a previously shown "即将截止" label hidden when the new
                // item's status is not 3.
                holder.statusText.visibility = View.GONE
            }


            // 绑定点击事件
            holder.itemView.setOnClickListener(BargainSlideProductItemClickListener(holder, item))
        }

        /**
         * ViewHolder
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val productImage: ImageView = view.findViewById(R.id.ivProduct)
            val nameText: TextView = view.findViewById(R.id.tvAuctionName)
            val priceText: TextView = view.findViewById(R.id.tvCurrentPrice)
            val bargainCountText: TextView = view.findViewById(2131299962)
            val statusText: TextView = view.findViewById(R.id.tvAuctionStatus)
            val heatText: TextView = view.findViewById(R.id.tvHeat)
        }
    }
}
