/*
 * Binds ProductRecord rows in a product picker, each showing picture, name, stock and price. The
 * name gets a platform tag when the record has cpsSellerInfo with a non-empty sourcePlatformName.
 * The send button hands records without cpsSellerInfo to the chat screen by posting a
 * SendProductEvent on RxBus. Records with cpsSellerInfo are refused with a toast that depends on
 * isCpsOnePiece.
 */
package com.yy.onepiece.im.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.product.bean.ProductRecord
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.rx.RxBus
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.LabelSpan
import com.yy.onepiece.utils.PriceFormatter
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.send_product_item.*
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class SendProductVb : ItemViewBinder<ProductRecord, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ProductRecord) {
        bindRecord(holder as ViewHolder, item)
    }

    protected open fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup) : ViewHolder {
        val view = inflater.inflate(R.layout.send_product_item, parent, false)
        return ViewHolder(view)
    }

    protected open fun bindRecord(holder: ViewHolder, item: ProductRecord) {
        // Loads the first picture; an empty pics list shows the placeholder. All
        // four corners are rounded at 5dp.
        GlideUtils.withView(holder.pic).load(item.pics.firstOrNull()).placeholder(R.drawable.ic_image_default)
            .transforms(CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(5f), 0))
            .into(holder.pic)
        // The tag is added only when cpsSellerInfo exists and has a non-empty sourcePlatformName.
        // Otherwise the plain product name is shown.
        if (item.cpsSellerInfo != null && !item.cpsSellerInfo.sourcePlatformName.isNullOrEmpty()) {
            holder.product_name.text = LabelSpan.createTagSpan(item.cpsSellerInfo.sourcePlatformName ?: "", item.productName)
        } else {
            holder.product_name.text = item.productName
        }
        // If the key is absent, the stock view is cleared.
        val stockStr = item.extend["CANSALESTOCKCOUNT"]
        if (stockStr != null) {
            // The stock label shows the raw string from extend, without parsing it as a number.
            holder.stock.text = "库 存 $stockStr"
        } else {
            holder.stock.text = ""
        }
        holder.price.text = PriceFormatter.formatPriceWithSymbol(item.productPrice)
        holder.btn_send.setOnClickListener(SendClickListener(item))
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    /**
     * The event carries a ProductInfo built from the tapped record. The default ProductInfo is
     * replaced in init right away.
     */
    class SendProductEvent(productInfo: ProductInfo) {
        private var productInfo = ProductInfo()

        init {
            this.productInfo = productInfo
        }

        fun getProductInfo() : ProductInfo {
            return productInfo
        }
    }

    class SendClickListener(private val record : ProductRecord) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // The report runs before the branch, so every tap is counted, including taps on
            // products that are refused.
            StatisticReporter.reportEvent0203First(record.productSeq)
            if (record.cpsSellerInfo == null) {
                // The chat screen picks up the selected product from the event bus
                RxBus.getDefault().post(SendProductEvent(ProductInfo(record)))
                EventStatisticReporter.reportKeyType("20")
            } else {
                // isCpsOnePiece picks the toast: consignment products say they cannot be sent yet,
                // and all other third-party products say they are not supported.
                if (record.cpsSellerInfo.isCpsOnePiece()) {
                    ToastUtil.show("代销商品暂不支持发单")
                } else {
                    ToastUtil.show("暂不支持发送第三方商品")
                }
            }
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

}
