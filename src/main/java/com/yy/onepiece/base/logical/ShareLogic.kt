/*
 * Reacts to the result of a product-publish screen by opening the product edit and share screen
 * with the published product and reporting share statistics. handleProductPublishResult reads the
 * product, auction flag and estimated price from the result Intent, adds the current user id, and
 * passes a callback that reports which WeChat channel was chosen.
 */
package com.yy.onepiece.base.logical

import android.content.Intent
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.bean.ProductInfo
import com.yy.android.MyShareContentCustomizeCallback
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.BaseLogical
import com.yy.onepiece.product.ProductEditLauncher
import com.yy.onepiece.statistic.StatisticReporter

class ShareLogic : BaseLogical<BaseActivity>() {

    companion object

    fun handleProductPublishResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A missing result Intent means nothing was sent back, so no screen is opened and nothing
        // is reported.
        if (data == null) {
            return
        }
        // result code sent back after a product was published
        if (resultCode == 9547) {
            val isAuction: Boolean = data.getBooleanExtra("EXTRA_IS_AUCTION", false)
            val productInfo = data.getSerializableExtra("EXTRA_PRODUCT_INFO") as ProductInfo
            val estimatePrice: Long = data.getLongExtra("ExTRA_ESTIMATE_PRICE", 0L)
            val productSeq: String = productInfo.productSeq
            val skuSeq: String = productInfo.skuSeq
            val uid: Long = AuthCore.getInstance().getUserId()
            ProductEditLauncher.launch(
                host,
                productInfo,
                productSeq,
                skuSeq,
                "",
                isAuction,
                "商品发布成功，分享给小伙伴吧",
                estimatePrice,
                uid, MyShareContentCustomizeCallback { platform, _ ->
                    // reports which WeChat channel the product was shared to
                    when (platform?.name) {
                        Wechat.NAME -> StatisticReporter.reportEvent0401Key("2")
                        WechatMoments.NAME -> StatisticReporter.reportEvent0401Key("3")
                    }
                    false
                }
            )

            // Key "1" is reported once per publish result, right after launching and whether or
            // not the user goes on to share; keys "2" and "3" come later from the callback.
            StatisticReporter.reportEvent0401Key("1")
        }
    }

}
