/*
 * Binds a ProductInfo into a showcase-picker row. It loads the first picture, builds the name with
 * an optional platform tag and activity icon, shows sales figures, and passes row taps to
 * selectListener. Selection state is not held here. Each bind reads the activity-scoped
 * SelectProductViewModel and shows either the check icon or the item's 1-based position in the
 * selected list. The order number on a row changes only when the adapter rebinds that row after
 * the selection list changes.
 */
package com.yy.onepiece.mobilelive.template.component.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.ProductInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.PriceView
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.mobilelive.template.component.viewmodel.SelectProductViewModel
import com.yy.onepiece.ui.widget.LabelSpan

class AddProductToShowCaseVb : ItemViewBinder<ProductInfo, AddProductToShowCaseVb.Holder>() {

    /**
     * Set by the host before rows are tapped; while it is null, taps do nothing.
     */
    var selectListener: ISelectListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val itemView = inflater.inflate(R.layout.item_add_showcase_product, parent, false)
        return Holder(itemView)
    }

    @SuppressLint("")
    override fun onBindViewHolder(holder: Holder, item: ProductInfo) {
        // view
        try {
            // An empty pic list throws on index 0, which lands in the catch and loads the default
            // image instead.
            GlideUtils.getGlideRequests(holder.itemView.context)
                    .asBitmap()
                    .load(item.pic[0])
                    .placeholder(R.drawable.ic_image_default)
                    .into(holder.imageView)
        } catch (e: Exception) {
            GlideUtils.getGlideRequests(holder.itemView.context)
                    .asBitmap()
                    .load(R.drawable.ic_image_default)
                    .into(holder.imageView)
        }

        if (item.cpsSellerInfo == null) {
            holder.nameView.text = item.productName
        } else {
            // Products with seller info get a tag span built from the platform name, with a null
            // name replaced before the call.
            holder.nameView.text = LabelSpan.createTagSpan(item.cpsSellerInfo.sourcePlatformName?:"", item.productName)
        }
        val isActivety: String? = item.extend["ISACTIVITY"]
        // A missing ISACTIVITY key clears the left drawable through the elvis branch. Only the
        // exact value "true" shows the activity icon, and any other value clears it. Clearing
        // matters because a recycled holder may still carry the icon.
        takeIf { isActivety != null }?.apply {
            if (isActivety.equals("true")) {
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hdbq_icon, 0, 0, 0)
            } else {
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }?: holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Missing extend keys show as "0". For example, no SOLDSTOCKCOUNT with CANSALESTOCKCOUNT
        // "12" gives sold 0 and stock 12.
        val salesCount = item.extend["CANSALESTOCKCOUNT"] ?: "0"
        val soldCount = item.extend["SOLDSTOCKCOUNT"] ?: "0"
        holder.salesView.text = if (item.cpsSellerInfo == null) {
            holder.salesView.visibility = View.VISIBLE
            "已售 : ${soldCount}     库存 : ${salesCount}"
        } else {
            // For seller products only salesNum is shown, and the view is hidden when it equals
            // the string "0".
            if (item.cpsSellerInfo.salesNum == "0") {
                holder.salesView.visibility = View.GONE
                ""
            } else {
                holder.salesView.visibility = View.VISIBLE
                "${item.cpsSellerInfo.salesNum}"
            }

        }
        holder.priceView.setValueInCent(item.productPrice)

        // event
        holder.itemView.setOnClickListener {
            selectListener?.select(item)
        }

        // checkState
        holder.itemView?.context?.asFragmentActivity()?.also {
            // The view model is scoped to the activity, so every row shares one selection list
            // with other parts of the same activity.
            val selectVM = ViewModelProviders.of(it).get(SelectProductViewModel::class.java)
            // Membership and index use ProductInfo equality; an item at index 2 of the list shows
            // "3".
            if (selectVM.products.value?.contains(item) == true) {
                holder.checkView.visibility = View.GONE
                holder.orderNumView.visibility = View.VISIBLE
                holder.orderNumView.text = ((selectVM.products.value?: throw NullPointerException()).indexOf(item) + 1).toString()

            } else {
                holder.checkView.visibility = View.VISIBLE
                holder.orderNumView.visibility = View.GONE
            }
        }
    }



    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView : TextView = view.findViewById(R.id.tv_product_name)
        val salesView = itemView.findViewById<TextView>(R.id.tv_have_buy)
        val priceView : PriceView = view.findViewById(R.id.price)
        val imageView : ImageView = view.findViewById(R.id.iv_head)
        val checkView : ImageView = view.findViewById(R.id.iv_check)
        val orderNumView : TextView = view.findViewById(R.id.tvOrderNum)
    }

    interface ISelectListener {
        fun select(item : ProductInfo)
        fun delete(item: ProductInfo)
    }
}
