/*
 * Binds product cards for either a favourites list or a resale list, chosen by the constructor
 * flag, with an optional edit mode for multi-selection. Selection is kept by productSeq in
 * selectedSeqs rather than by position, so each bind restores the checked state on a recycled
 * holder. setEditMode toggles the checkbox column, empties the selection on every change of mode
 * and redraws the adapter. Tapping a card opens the product detail page.
 */
package com.yy.onepiece.product.vb

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.home.SelectProductInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils

import java.util.ArrayList

/**
 * 收藏/转卖商品列表Vb
 * @param isCollct 判断显示收藏数还是转卖数
 */
class CollectedProductListVb(private val isCollct: Boolean) : ItemViewBinder<SelectProductInfo, CollectedProductListVb.ViewHolder>() {

    /**
     * Only setEditMode changes this, and every mode switch also clears selectedSeqs.
     */
    private var inEditMode = false

    /**
     * 当前选择的商品
     */
    val selectedSeqs: ArrayList<String> = arrayListOf()

    fun getInEditMode(): Boolean {
        return inEditMode
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SelectProductInfo) {
        bindProduct(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_select_product, parent, false)
        return ViewHolder(view)
    }

    protected fun bindProduct(holder: ViewHolder, item: SelectProductInfo) {
        //设置背景图
        GlideUtils.getGlideRequests(holder.itemView.context)
                .load(item.productPic)
                .placeholder(R.drawable.living_default_bg)
                .dontAnimate().into(holder.avatar)
        //设置名称
        holder.nameView.text = item.productName
        //设置价格
        holder.priceView.text = "¥" + PriceUtils.formatYuanShared(item.productPrice)
        //设置卖家昵称
        holder.nicknameView.text = item.nickname
        //设置收藏热度
        holder.collectCountView.text = "" + item.collectCount
        //设置转卖数
        holder.resaleCountView.text = "" + item.resaleCount
        //设置视频标签
        holder.videoTagView.visibility = if (TextUtils.isEmpty(item.video)) View.GONE else View.VISIBLE
        // Checkboxes show only in edit mode, but the listener and checked state are set on every
        // bind.
        holder.checkBox.visibility = if (getInEditMode()) View.VISIBLE else View.GONE
        // The listener is detached before isChecked is set. Otherwise the listener left from the
        // previous item on a recycled holder would fire and add or remove the wrong productSeq.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = selectedSeqs.contains(item.productSeq)
        //设置点击按钮
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (selectedSeqs.contains(item.productSeq) && !isChecked) {
                selectedSeqs.remove(item.productSeq)
            }
            if (!selectedSeqs.contains(item.productSeq) && isChecked) {
                selectedSeqs.add(item.productSeq)
            }
        }
        //不同列表显示不同数据
        if(isCollct){
            holder.resaleCountView.visibility = View.GONE
        }else{
            holder.collectCountView.visibility = View.GONE
        }
        // A new listener on each bind captures this row's item, so a recycled holder opens the
        // product it currently shows.
        holder.itemView.setOnClickListener(ProductClickListener(holder, item))
    }

    class ProductClickListener(private val holder: ViewHolder, private val item: SelectProductInfo) : View.OnClickListener {
        override fun onClick(v: View?) {
            NavigationUtils.openProductDetailBasic(holder.itemView.context, item.productSeq, item.skuSeq, "", 0)
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //头像
        val avatar: ImageView = view.findViewById(R.id.iv_avatar)
        //名称
        val nameView: TextView = view.findViewById(R.id.tv_name)
        //价格
        val priceView: TextView = view.findViewById(R.id.tv_price)
        //卖家昵称
        val nicknameView: TextView = view.findViewById(R.id.tv_nickname)
        //转卖数
        val resaleCountView: TextView = view.findViewById(R.id.tvReSellCount)
        //收藏数
        val collectCountView: TextView = view.findViewById(R.id.tvCollectCount)
        //视频标签
        val videoTagView: View = view.findViewById(R.id.iv_has_video_tag)
        //小卡片选择框
        val checkBox: CheckBox = view.findViewById(R.id.cb)
    }

    fun setEditMode(isEdit: Boolean) {
        // A call with the current mode does nothing, so repeated calls neither clear the selection
        // nor redraw the list.
        if (isEdit && !inEditMode) {
            // 切换到编辑状态则重置选择状态
            selectedSeqs.clear()
            inEditMode = true
            getAdapter().notifyDataSetChanged()
        }
        if (!isEdit && inEditMode) {
            selectedSeqs.clear()
            inEditMode = false
            getAdapter().notifyDataSetChanged()
        }
    }
}
