/*
 * Binds one SpreadProductInfo to a product detail row. It loads the row's picture, fills in name,
 * postage, price, commission and spread counts, and opens the product's plan detail on tap.
 * SpreadProductVH looks up every row view once when the row is created, so each bind only assigns
 * values.
 */
package com.yy.onepiece.spreadeffect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.PriceView
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.spreadeffect.bean.SpreadProductInfo
import com.yy.onepiece.utils.NavigationUtils

class SpreadProductVB(context: Context) : ItemViewBinder<SpreadProductInfo, SpreadProductVB.SpreadProductVH>() {
    val context: Context? = context

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SpreadProductVH {
        // Inflation uses the stored context rather than the supplied inflater. Passing
        // attachToRoot false leaves it to the RecyclerView to add the row.
        return SpreadProductVH(LayoutInflater.from(context).inflate(R.layout.item_spread_product_detail, parent, false))
    }

    override fun onBindViewHolder(holder: SpreadProductVH, item: SpreadProductInfo) {
        // Only index 0 of productPic is read, so every item needs at least one picture entry.
        GlideUtils.withView(holder.picView)
                .load(item.productPic[0])
                .dontAnimate()
                .into(holder.picView)
        holder.productName.text = item.productName
        holder.expressFee.text = "邮费" + PriceUtils.formatYuanShared(item.expressFee.toLong())
        // The price goes to PriceView through setValueInCent, while postage and commission are
        // converted to Long and formatted as text.
        holder.priceView.setValueInCent(item.productPrice.toLong())
        holder.commission.text = "佣金:" + PriceUtils.formatYuanShared(item.salesPrice.toLong())
        holder.spreadCount.text = "推广次数:" + item.spreadSalesOrderNum
        holder.spreadMen.text = "推广人数:" + item.spreadSalesmanNum
        // The listener is replaced on every bind, so a recycled row always opens the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            NavigationUtils.openProductDetailWithPlan(context, item.productSeq, item.planSeq, item.skuSeq, "")
        }
    }

    /**
     * Holding the looked-up views here means findViewById runs once per row view, not once per
     * bind.
     */
    class SpreadProductVH(v: View) : RecyclerView.ViewHolder(v) {
        private val rootView: View = v
        val picView: ImageView = rootView.findViewById(R.id.ivPic)
        val productName: TextView = rootView.findViewById(R.id.tvProductName)
        val expressFee: TextView = rootView.findViewById(R.id.tvExpressFee)
        val priceView: PriceView = rootView.findViewById(R.id.pvPrice)
        val commission: TextView = rootView.findViewById(R.id.tvCommission)
        val spreadCount: TextView = rootView.findViewById(R.id.tvSpreadCount)
        val spreadMen: TextView = rootView.findViewById(R.id.tvSpreadMens)
    }
}
