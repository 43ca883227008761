/*
 * On click, opens the valuation history web page for the product's owner.
 */
package com.yy.onepiece.product.vb

import android.view.View
import com.cynelix.core.consts.ApiUrls
import com.yy.onepiece.product.bean.ProductBaseParams
import com.yy.onepiece.utils.NavigationUtils

/**
 * <p> 鉴定服务点击监听
 *
 */
class ValuationClickListener(val holder: ProductDetailValuationVb.ViewHolder, val item: ProductBaseParams) : View.OnClickListener {

    override fun onClick(view: View) {
        // The owner id is appended as the uid query parameter, so owner 42 gives
        // valuationHistoryUrl followed by ?uid=42.
        NavigationUtils.openWebPageSimple(holder.itemView.context, ApiUrls.valuationHistoryUrl + "?uid=" + item.productDetail.ownerId)
    }

}
