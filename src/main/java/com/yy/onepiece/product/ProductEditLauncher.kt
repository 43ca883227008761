package com.yy.onepiece.product

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.product.bean.ProductManageInfo
import com.yy.android.MyShareContentCustomizeCallback
import com.yy.onepiece.mobilelive.ProductShareDialog
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.share.ProductShareHelper

/**
 * Opens a product's share panel, or its edit page. A platform picked in the panel gets the
 * product card (auction or fixed price) through ProductShareHelper; the caller's callback sees
 * the platform first and may take the share over by returning true.
 */
object ProductEditLauncher {

    @JvmStatic
    @JvmOverloads
    fun launch(
        activity: Activity?, productInfo: ProductInfo, productSeq: String, skuSeq: String, extendParam: String?,
        isAuction: Boolean, title: String, estimatePrice: Long, ownerId: Long,
        callback: MyShareContentCustomizeCallback?, shareMode: Int = 1
    ) {
        val fragmentActivity = activity as? FragmentActivity ?: return
        if (fragmentActivity.isFinishing) return
        if (productInfo.productSeq.isNullOrEmpty()) productInfo.productSeq = productSeq
        if (productInfo.skuSeq.isNullOrEmpty()) productInfo.skuSeq = skuSeq
        ProductShareDialog().apply {
            this.ownerId = ownerId
            this.shareMode = shareMode
            if (title.isNotEmpty()) shareTitle = title
            shareCallback = MyShareContentCustomizeCallback { platform, params ->
                if (callback?.onShare2(platform, params) == true) {
                    return@MyShareContentCustomizeCallback true
                }
                val helper = ProductShareHelper(fragmentActivity, platform, productInfo, params, extendParam)
                if (isAuction) helper.shareAuction() else helper.shareFixPrice()
                true
            }
        }.show(fragmentActivity.supportFragmentManager, "ProductEditLauncher")
    }

    /** Shares a product of the seller's own product list; estimatePrice is that of an auction. */
    @JvmStatic
    fun launch(activity: Activity?, item: ProductManageInfo, extendParam: String?, estimatePrice: Long) {
        val productInfo = ProductInfo().fromProductManageInfo(item)
        launch(activity, productInfo, item.productSeq, item.skuSeq, extendParam, item.isAuction, "", estimatePrice,
            AuthCore.getInstance().userId, null)
    }

    @JvmStatic
    fun shareProduct(activity: Activity?, item: ProductManageInfo, extendParam: String?, estimatePrice: Long) {
        launch(activity, item, extendParam, estimatePrice)
    }

    /** Opens the edit page of the product. */
    @JvmStatic
    fun openProductEdit(activity: Activity?, productInfo: ProductInfo, productSeq: String, skuSeq: String, extendParam: String?, isAuction: Boolean, from: Int) {
        NavigationUtils.openEditProductDefault(activity, productSeq, skuSeq, isAuction)
    }
}
