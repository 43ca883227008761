/*
 * Binds plan product rows for a RecyclerView list and works in one of two modes chosen at
 * construction. In select mode each row shows a check box backed by the shared selectedItems list,
 * capped at maxSelectCount. Rows that are out of stock or already used are grayed and ignore taps.
 * Otherwise a row may show a remove button, and its remove and row taps are forwarded to the
 * Handler. A partial bind carrying Payload.UpdateReward rewrites only the reward text, while any
 * other bind redraws the whole row.
 */
package com.yy.onepiece.plan.vb

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.plan.model.PlanProductInfo
import com.yy.common.image.glide.transformation.GrayscaleTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils

import java.util.concurrent.TimeUnit

/**
 * selectMode switches the check-box behavior on, and showRemove only matters when selectMode is
 * false. Without a handler, taps outside select mode do nothing.
 */
class PlanProductInfoVb(
    private val selectMode: Boolean = false,
    private val showRemove: Boolean = false,
    private val handler: Handler? = null
) : ItemViewBinder<PlanProductInfo, PlanProductInfoVb.ViewHolder>() {

    /**
     * 选品推广的库存阈值
     */
    var stockThreshold = 0

    /**
     * 选品推广时最大选品数量
     */
    var maxSelectCount = 0

    private val grayColor: Int = Color.parseColor("#a6a6a6")
    private val textColor: Int = Color.parseColor("#303030")
    private val subColor: Int = Color.parseColor("#737373")
    private val highlightColor: Int = Color.parseColor("#ff8301")

    /**
     * Holds the checked products across rebinds, so a check survives when its row is recycled.
     * Entries are matched by productSeq plus skuSeq, not by object identity.
     */
    val selectedItems = arrayListOf<PlanProductInfo>()

    /**
     * Replaces the whole selection but notifies nothing, so visible check boxes only change once
     * the rows are bound again.
     */
    fun setItems(list: List<PlanProductInfo>) {
        selectedItems.clear()
        selectedItems.addAll(list)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_plan_product_info, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, item: PlanProductInfo) {
        val spreaded = selectMode && item.used //已推广
        // With stockThreshold 5, a stock of 3 counts as out of stock, and the `<= 0` part still
        // flags a stock of 0 when the threshold is left at 0.
        val outOfStock = item.stock < stockThreshold || item.stock <= 0 //无库存
        //无库存 和 已推广 角标显示优先级
        when {
            // If a product is both used and out of stock, only the spreaded tag is shown.
            spreaded -> {
                holder.tag.visibility = View.VISIBLE
                holder.tag.setImageResource(R.drawable.ic_tag_spreaded)
            }
            outOfStock -> {
                holder.tag.visibility = View.VISIBLE
                holder.tag.setImageResource(R.drawable.ic_tag_out_of_stock)
            }
            else -> {
                holder.tag.visibility = View.GONE
            }
        }

        // Graying and tap blocking apply only in select mode; outside it the tag can still show
        // but the colors stay normal.
        val gray = selectMode && (outOfStock || spreaded)
        if (gray) {
            holder.title.setTextColor(grayColor)
            holder.expressionFee.setTextColor(grayColor)
            holder.stock.setTextColor(grayColor)
            holder.sales.setTextColor(grayColor)
            holder.price.setTextColor(grayColor)
            holder.reward.setTextColor(grayColor)

            // Only the first media entry is drawn, here with a grayscale transform.
            if (item.media.isNotEmpty()) {
                GlideUtils.withView(holder.image)
                    .load(item.media[0])
                    .transform(GrayscaleTransformation())
                    .into(holder.image)
            }
        } else {
            holder.title.setTextColor(textColor)
            holder.expressionFee.setTextColor(subColor)
            holder.stock.setTextColor(subColor)
            holder.sales.setTextColor(subColor)
            holder.price.setTextColor(textColor)
            holder.reward.setTextColor(highlightColor)

            if (item.media.isNotEmpty()) {
                GlideUtils.withView(holder.image)
                    .load(item.media[0])
                    .into(holder.image)
            }
        }

        holder.title.text = item.name
        holder.expressionFee.text = "邮费" + formatPrice(item.expressionFee)
        holder.stock.text = "库存" + item.stock
        holder.sales.text = "销量" + item.salesCount
        holder.price.text = formatPrice(item.price)
        bindReward(holder, item)

        if (selectMode) {
            holder.remove.visibility = View.GONE
            holder.checkBox.visibility = View.VISIBLE
            // Detaching the listener first stops restoring isChecked on a recycled view from
            // running updateSelection for this item.
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox.isChecked = isSelected(item)
            holder.checkBox.setOnCheckedChangeListener { checkBox, isChecked ->
                updateSelection(item, isChecked)
            }

            holder.itemView.isClickable = !gray
            // throttleFirst keeps the first tap and drops further taps within 500 ms.
            holder.itemView.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (gray) return@subscribe
                    // The cap is checked only when turning a box on. With maxSelectCount 3 and
                    // three items selected, tapping an unchecked row shows the limit toast, while
                    // tapping a checked row unchecks it.
                    if (selectedItems.size >= maxSelectCount && !holder.checkBox.isChecked) {
                        ToastUtil.show(
                            holder.itemView.context.getString(
                                R.string.str_plan_product_to_limit,
                                maxSelectCount
                            )
                        )
                    } else {
                        // Toggling the box fires the listener above, and that listener updates
                        // selectedItems.
                        holder.checkBox.isChecked = !holder.checkBox.isChecked
                    }
                }
        } else {
            holder.checkBox.visibility = View.GONE
            if (showRemove) {
                holder.remove.visibility = View.VISIBLE
                handler?.let { h ->
                    holder.remove.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // adapterPosition is read at click time, so it gives the row's current
                            // position rather than its position at bind.
                            h.onRemove(holder.adapterPosition, item)
                        }
                }
            } else {
                holder.remove.visibility = View.GONE
            }

            handler?.let { h ->
                holder.itemView.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        h.onItemClick(holder.adapterPosition, item)
                    }
            }
        }
    }

    enum class Payload {
        UpdateReward,
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PlanProductInfo, payloads: MutableList<Any>) {
        // Any payload list containing UpdateReward gets only the reward refresh; an empty list
        // falls through to the full bind.
        if (payloads.size > 0 && payloads.contains(Payload.UpdateReward)) {
            bindReward(holder, item)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindReward(holder: ViewHolder, item: PlanProductInfo) {
        holder.reward.text = "佣金" + formatPrice(item.reward)
    }

    /**
     * Converts an amount in cents to yuan text. 1200 gives ¥12, 1205 gives ¥12.05, 1250 gives
     * ¥12.50 and 5 gives ¥0.05.
     */
    private fun formatPrice(price: Long): String {
        val fraction = price % 100
        return when {
            fraction <= 0L -> {
                "¥" + price / 100
            }
            fraction < 10L -> {
                "¥" + price / 100 + ".0" + fraction
            }
            else -> {
                "¥" + price / 100 + "." + fraction
            }
        }
    }

    private fun isSelected(item: PlanProductInfo): Boolean {
        // Two entries count as the same product only when both productSeq and skuSeq are equal.
        return selectedItems.any { it.productSeq == item.productSeq && it.skuSeq == item.skuSeq }
    }

    private fun updateSelection(item: PlanProductInfo, selected: Boolean) {
        if (selected) {
            // The check keeps a product from being added twice when its box is re-checked.
            if (!isSelected(item)) {
                selectedItems.add(item)
            }
        } else {
            // removeAll drops every matching entry, including duplicates that came in through
            // setItems.
            selectedItems.removeAll { it.productSeq == item.productSeq && it.skuSeq == item.skuSeq }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.cbSelect)
        val image: ImageView = view.findViewById(R.id.image)
        val title: TextView = view.findViewById(R.id.title)
        val expressionFee: TextView = view.findViewById(R.id.tvExpressionFee)
        val stock: TextView = view.findViewById(R.id.stock)
        val sales: TextView = view.findViewById(R.id.sales)
        val price: TextView = view.findViewById(R.id.price)
        val reward: TextView = view.findViewById(R.id.tvReward)
        val remove: TextView = view.findViewById(R.id.remove)
        val tag: ImageView = view.findViewById(R.id.ivTag)
    }

    /**
     * Called from row and remove taps, and only outside select mode.
     */
    interface Handler {
        fun onRemove(position: Int, item: PlanProductInfo)

        fun onItemClick(position: Int, item: PlanProductInfo)
    }
}
