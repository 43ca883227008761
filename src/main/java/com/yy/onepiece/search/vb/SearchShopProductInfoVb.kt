/*
 * Binds one product card in a live-anchor row's horizontal strip. Card width is fixed at creation,
 * and each bind loads the first picture, sets the title and price with an auction variant, and
 * subscribes a throttled click that opens the product detail. The owning row sets searchToken on
 * this binder during its own bind. The click lambda reads the field when the tap happens, so the
 * token sent is the one current at tap time.
 */
package com.yy.onepiece.search.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.search.model.LiveAnchorInfoTab
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer
import org.json.JSONException
import org.json.JSONObject

class SearchShopProductInfoVb(private val keyword: ()-> String) : ItemViewBinder<LiveAnchorInfoTab.SearchShopProductInfo,
        SearchShopProductInfoVb.ViewHolder>() {

    companion object {
        private const val TAG = "SearchShopProductInfoVb"
    }

    /**
     * Stays empty until the owning row writes the item's token.
     */
    var searchToken:String = ""

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_search_shop_product, parent, false)
        val screenWidth = ScreenUtils.getScreenWidth(parent.context)
        // 44dp matches the strip's spacing for three cards: 12 + 10 + 10 + 12. At density 3 on a
        // 1080px screen this is 132px, so each card is (1080 - 132) / 3 = 316px, using integer
        // division.
        val padding = (44) .toDp()
        // three cards share the screen width minus the spacing
        view.layoutParams.width = (screenWidth - padding)/ 3
        val viewHoler = ViewHolder(view)
        return viewHoler
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: LiveAnchorInfoTab.SearchShopProductInfo) {
        // With null or empty pics a null load is made, so iv_cover shows the placeholder.
            val logoUrl = item.pics?.firstOrNull()
            GlideUtils.withView(holder.containerView.findViewById<ImageView>(R.id.iv_cover))
                    .load(logoUrl)
                    .placeholder(R.drawable.pic_default_middle)
                    .transform(CenterCrop(), RoundedCornersTransformation(4.toDp(), 0))
                    .into(holder.containerView.findViewById<ImageView>(R.id.iv_cover))
        holder.containerView.findViewById<TextView>(R.id.tv_title).text = item.product_name
        // The auction branch adds a leading tag icon with 4dp padding; the plain branch clears it,
        // because a recycled holder would otherwise keep the icon.
        if (item.isAuction()) {
            holder.containerView.findViewById<TextView>(R.id.tv_title).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_auction_tag,0,0,0)
            holder.containerView.findViewById<TextView>(R.id.tv_title).compoundDrawablePadding = 4.toDp()

            // The auction price is used when it is positive; otherwise the product price is shown.
            var price = if (item.auctionPrice > 0) item.auctionPrice else item.productPrice
            holder.containerView.findViewById<TextView>(R.id.tv_price).text = "¥${PriceUtils.formatYuanTrimmed(price)}"
            // With no bids, where a null count counts as zero, 起 is appended after the price.
            if ((item.biddingCount ?: 0) == 0)  holder.containerView.findViewById<TextView>(R.id.tv_price).append("起")
        }else{
            holder.containerView.findViewById<TextView>(R.id.tv_title).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            holder.containerView.findViewById<TextView>(R.id.tv_price).text = "¥${PriceUtils.formatYuanTrimmed(item.productPrice)}"
        }

        // After a tap, further taps within 500ms are dropped.
        holder.itemView.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(Consumer<Unit> {
            var cpsSellerId = ""
            val data = item.cpsSellerId
            // A JSON string such as {"cpsSellerId":123} is built only for CPS items with a
            // positive id; every other item sends an empty string.
            if (item.isCpsOnePiece() && data != null && data > 0) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("cpsSellerId", data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                cpsSellerId = jsonObject.toString()
            }
            NavigationUtils.openProductDetail(holder.itemView.context, item.productSeq , item.skuSeq, cpsSellerId, 7, searchToken)
        })
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer
}
