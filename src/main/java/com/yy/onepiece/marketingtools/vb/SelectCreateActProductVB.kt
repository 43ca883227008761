/*
 * Binds a product that can be picked for a new activity, showing its cover, name and price, and
 * whether it can be used. The price is held in hundredths and split by SpanUtils into a larger
 * whole part and a smaller two-digit fraction. A create button shows only when punishSuccess is
 * true and relatedActivity is false. Otherwise an error line explains the blocking case, and the
 * related-activity case is checked first. The constructor's taskType chooses the button's text.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.SpanUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.marketingtools.bean.CreateSelectProductInfo
import kotlinx.android.synthetic.main.item_select_create_product.view.*

class SelectCreateActProductVB(private val taskType: Int) : ItemViewBinder<CreateSelectProductInfo, SelectCreateActProductVB.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_select_create_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CreateSelectProductInfo) {
        val itemV = holder.itemView

        // The first picture becomes the cover. A null or empty pics list, or a failed load, falls
        // back to the default image.
        item.pics?.let {
            if (it.isNotEmpty()) {
                GlideApp.with(itemV.cover)
                        .load(it[0])
                        .error(R.drawable.ic_image_default)
                        .into(itemV.cover)
            } else {
                itemV.cover.setImageResource(R.drawable.ic_image_default)
            }

        } ?: kotlin.run {
            itemV.cover.setImageResource(R.drawable.ic_image_default)
        }

        itemV.tvProductName.text = item.productName
        // The price is in hundredths. 1205 gives a whole part of 12 and a remainder of 5, which is
        // padded to "05", so the price reads 12.05. A missing price becomes 0 and reads 0.00.
        val price = item.productPrice?.price?.rem(100) ?: 0L
        val priceTail = if (price < 10) {
            "0$price"
        } else {
            price.toString()
        }

        // The whole part is set at size 17, and the leading segment and the fraction at 13, so the
        // units stand out.
        itemV.tvPrice.text = SpanUtils().append("").setFontSize(13, true)
                .append((item.productPrice?.price?.div(100) ?: 0L).toString())
                .setFontSize(17, true)
                .append(".$priceTail").setFontSize(13, true).create()

        // The nullable Booleans are compared with true and false explicitly, so a null in either
        // field hides the create button.
        itemV.tvCreate.visibility = if (item.punishSuccess == true && item.relatedActivity == false) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A product that is linked elsewhere and also has punishSuccess false shows the
        // linked-activity message. If both fields are null, the error line is hidden.
        if (item.relatedActivity == true) {
            itemV.tvError.visibility = View.VISIBLE
            itemV.tvError.text = "已关联其他活动"
        } else if (item.punishSuccess == false) {
            itemV.tvError.visibility = View.VISIBLE
            itemV.tvError.text = ""
        } else {
            itemV.tvError.visibility = View.GONE
        }
        // The button label depends only on the binder's taskType, never on the item.
        itemV.tvCreate.text = if (taskType == 1) {
            ""
        } else {
            ""
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
