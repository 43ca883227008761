/*
 * Maps a product item to its skuSeq; loadCommissionInfo uses it to build the commission query.
 */
package com.yy.onepiece.product.manage.presenter

import com.cynelix.core.product.bean.ProductManageInfo

object SkuSeqMapper : (ProductManageInfo) -> String {
    override fun invoke(it: ProductManageInfo): String =
            it.skuSeq
}
