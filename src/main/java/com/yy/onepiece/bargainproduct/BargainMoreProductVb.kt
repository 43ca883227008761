/*
 * Binds product JSON objects into shop product cards that show a picture, name, price and heat
 * count. The click target depends on productType. Type 2 opens the basic product detail. Type 6
 * opens the bargain detail, adds the bargain icon and can show an ending-soon tag. Any other type
 * is left with no click listener, because every bind first clears the listener, the tag and the
 * name drawable.
 */
package com.yy.onepiece.bargainproduct

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject

class BargainMoreProductVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, root: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, root)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any?) {
        // Items must be JSONObjects and holders this ViewHolder, or the casts throw.
        bindItem(viewHolder as ViewHolder, item as JSONObject)
    }

    protected fun createViewHolder(inflater: LayoutInflater, root: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_shop_product, root, false)
        return ViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    protected fun bindItem(viewHolder: ViewHolder, item: JSONObject) {
        // A missing productType falls back to 2, so such items behave as ordinary products.
        val productType = item.optInt("productType", 2)
        val productName = item.optString("productName", "")
        val productSeq = item.optString("productSeq", "")
        val skuSeq = item.optString("skuSeq", "")
        // Uses the first entry of pics, or an empty string when the array is absent.
        val pic = item.optJSONArray("pics")?.optString(0) ?: ""
        val count = item.optInt("heatCount", 0)
        val topBid = item.optLong("productPrice", 0)

        val endTime = item.optLong("endTime", 0)

        GlideUtils.withView(viewHolder.view).load(pic).dontAnimate().into(viewHolder.imageView)
        viewHolder.tvName.text = productName
        // These resets undo type-6 changes left on a recycled holder before the branch below
        // reapplies them.
        viewHolder.tvAuctionState.visibility = View.GONE
        viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        viewHolder.view.setOnClickListener(null)

        viewHolder.tvPrice.text = PriceFormatter.formatPriceLargeYuan(topBid)
        // Zero or a missing heatCount hides the hot label.
        viewHolder.tvHot.visibility = if (count > 0) View.VISIBLE else View.GONE
        viewHolder.tvHot.text = count.toString()

        if (productType == 2) {
            viewHolder.view.onClick {
                NavigationUtils.openProductDetailBasic(viewHolder.view.context, productSeq, skuSeq, "",
                        3)
            }
        } else if (productType == 6) {
            // Bargain items route to the bargain detail screen with the same productSeq and
            // skuSeq.
            viewHolder.view.onClick {
                NavigationUtils.openBargainProductDetail(viewHolder.view.context, productSeq, skuSeq, 3)
            }

            // Visible only when endTime is less than daysToMillis(1) after now; a missing endTime
            // of 0 keeps it hidden.
            viewHolder.tvAuctionState.isVisible = endTime > 0 && endTime - System.currentTimeMillis() < TimeFormatter.daysToMillis(1)
            viewHolder.tvAuctionState.text = "即将结束"
            viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bargain, 0, 0, 0)
        }
    }

    /**
     * Keeps the root view public so the binder can load images, set clicks and get a context from
     * it.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<ImageView>(R.id.iv_pic)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        val tvHot = view.findViewById<TextView>(R.id.tv_hot)
        private val biddingCountView = view.findViewById<TextView>(R.id.tv_bidding_count)
        val tvAuctionState = view.findViewById<TextView>(R.id.tv_auction_state)
    }

}
