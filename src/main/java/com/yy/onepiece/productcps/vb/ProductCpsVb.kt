/*
 * Binds CPS products to list rows that show cover, name, sales, earnings, commission rate and
 * price, plus a button that adds the product to the distribution list. The binder inflates one
 * layout per row and passes the IAddProduct callback to each ViewHolder, which fills every view
 * from the item in bindProduct. A tap on the add button and a tap on the whole row each report a
 * statistic event with the product's sequence, then call the matching callback method.
 */
package com.yy.onepiece.productcps.vb

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.product.bean.ProductCps
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.ui.widget.LabelSpan
import com.yy.onepiece.utils.PriceFormatter
import kotlinx.android.synthetic.main.item_product_cps.view.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 *  CPS商品加入分销列表item布局
 */
class ProductCpsVb(private val iAddProduct: IAddProduct): ItemViewBinder<ProductCps, ProductCpsVb.ViewHolder>() {

    interface IAddProduct{
        fun onClick(productCps: ProductCps)
        fun onItemClick(productCps: ProductCps)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_product_cps, parent, false)
        return ViewHolder(view, iAddProduct)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductCps) {
        holder.bindProduct(item)
    }

    class ViewHolder(view: View, val iAddProduct: IAddProduct): RecyclerView.ViewHolder(view) {
        fun bindProduct(item: ProductCps){
            // A non-empty platform name is shown as a tag in front of the product name; otherwise
            // only the plain name is shown.
            if(item.sourcePlatformName.isNullOrEmpty()){
                itemView.tvName.text = item.productName
            }else{
                itemView.tvName.text = LabelSpan.createTagSpan(item.sourcePlatformName!!, item.productName)
            }
            // Only the first picture is shown as the cover. A null or empty list clears the image
            // view, so a recycled row does not keep its old image.
            val pics = item.pics
            if (!pics.isNullOrEmpty()) {
                GlideUtils.withView(itemView.ivProductCover).load(pics[0])
                    .transform(CenterCrop(), RoundedCornersTransformation(
                        SizeUtils.dpToPx(5f), 0))
                    .into(itemView.ivProductCover)
            } else {
                GlideUtils.withView(itemView.ivProductCover).clear(itemView.ivProductCover)
            }

            // INVISIBLE rather than GONE keeps the space the sales text takes in the layout, so
            // the text is still set below even when it is hidden.
            if(item.salesNum.isNullOrEmpty() || item.salesNum.equals("0")){
                itemView.tvSellNum.visibility = View.INVISIBLE
            }else{
                itemView.tvSellNum.visibility = View.VISIBLE
            }
            itemView.tvSellNum.text = "已售" + item.salesNum
            itemView.tvEarnMoney.text = "赚" + PriceFormatter.formatPriceWithSymbol(item.promotionPrice)
            // promotionRate is read in hundredths of a percent: 1500 gives 1500 % 100 == 0 and
            // shows "（15%）", while 1250 takes the float branch and shows "（12.5%）"; the integer
            // branch avoids the "15.0" that float division would print for whole values.
            itemView.tvRate.text = if((item.promotionRate % 100) ==0) "（" + item.promotionRate /100 + "%）" else "（" + item.promotionRate /100f + "%）"
            itemView.tvSellPrice.text = "售价 " + PriceFormatter.formatPriceWithSymbol(item.productPrice)
            // Both branches set background, text and colour, so a recycled row never keeps the
            // other state's look.
            if(item.addStore){
                itemView.tvAdd.setBackgroundResource(R.drawable.shape_product_cps_have_add)
                itemView.tvAdd.text = "已添加"
                itemView.tvAdd.setTextColor(Color.parseColor("#FFA6A6A6"))
            }else{
                itemView.tvAdd.setBackgroundResource(R.drawable.shape_product_cps_no_add)
                itemView.tvAdd.text = "加入分销"
                itemView.tvAdd.setTextColor(Color.parseColor("#FFFFFF"))
            }

            itemView.tvAdd.onClick {
                // Taps on a product that is already added do nothing, so no event is reported and
                // the callback is not called.
                if(!item.addStore){//加入分销
                    StatisticReporter.reportEvent0902TwelveB(item.productSeq)
                    iAddProduct.onClick(item)
                }
            }
            itemView.onClick {
                StatisticReporter.reportEvent0902TwelveC(item.productSeq)
                iAddProduct.onItemClick(item)
            }
        }
    }
}
