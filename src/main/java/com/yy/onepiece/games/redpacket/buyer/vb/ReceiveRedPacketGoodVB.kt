/*
 * Binds one product from a red-packet response into a list row. The row shows the product name,
 * its first picture cropped with rounded corners, and a price that gets a trailing marker for
 * product type 4. Tapping the row opens the product detail page and reports a statistics event. VH
 * implements LayoutContainer, so containerView is the inflated row, and each view is looked up by
 * id on every bind.
 */
package com.yy.onepiece.games.redpacket.buyer.vb

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.shapeview.ShapeImageView
import com.yy.common.util.PriceUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.games.redpacket.RedPacketStatistics
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketResponseInfo
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.extensions.LayoutContainer
import org.jetbrains.anko.sdk19.coroutines.onClick

class ReceiveRedPacketGoodVB : ItemViewBinder<GetRedPacketResponseInfo.GoodInfo, ReceiveRedPacketGoodVB.VH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_receive_red_packet_good, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: GetRedPacketResponseInfo.GoodInfo) {
        with(holder) {
            containerView.findViewById<TextView>(R.id.name).text = item.productName
            // Only the first picture is used; a null or empty pics list leaves icon null.
            val icon = if (item.pics?.size?:0 >0) {
                item.pics?.get(0)
            } else{
                null
            }
            // No placeholder drawable is set. CenterCrop runs before RoundedCorners, so the 5 dp
            // radius (converted to pixels by toDp) rounds the corners of the already-cropped
            // image.
            GlideUtils.withView(containerView.findViewById<ShapeImageView>(R.id.image))
                    .load(icon)
                    .placeholder(null as Drawable?)
                    .transform(CenterCrop(), RoundedCorners(5.toDp()))
                    .into(containerView.findViewById<ShapeImageView>(R.id.image))
            // product type 4 shows the price as a starting price
            if (item.productType == 4){
                // A null productPrice is formatted as 0 in both branches, so the price text is
                // always set, even when the row is reused.
                containerView.findViewById<TextView>(R.id.price).text = "${PriceUtils.formatYuanWithSymbolShared(item.productPrice ?: 0L)}起"
            }else{
                containerView.findViewById<TextView>(R.id.price).text = PriceUtils.formatYuanWithSymbolShared(item.productPrice ?: 0L)
            }
            // The click listener is set again on every bind, so a recycled row acts on the item
            // bound to it last. The statistics report sends an empty string when productSeq is
            // null.
            itemView.onClick{
                NavigationUtils.openProductDetailBasic(itemView.context,item.productSeq ,item.skuSeq ,"" ,1 )
                RedPacketStatistics.reportChannelEventWithSeq("21",item.productSeq?:"")
            }
        }
    }

    /**
     * The holder only exposes the inflated row view to the binder.
     */
    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
