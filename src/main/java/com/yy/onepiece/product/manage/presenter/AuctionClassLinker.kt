/*
 * Chooses the item binder for each product row: auction products get AuctionProductVb and all
 * others get FixedPriceProductVb, based only on isAuction. The position argument is not used.
 */
package com.yy.onepiece.product.manage.presenter

import com.cynelix.core.product.bean.ProductManageInfo
import com.yy.common.multitype.ClassLinker
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.product.manage.vb.AuctionProductVb
import com.yy.onepiece.product.manage.vb.FixedPriceProductVb

object AuctionClassLinker : ClassLinker<ProductManageInfo> {
    override fun index(position: Int, t: ProductManageInfo): Class<out ItemViewBinder<ProductManageInfo, *>> {
        return if (t.isAuction) {
            AuctionProductVb::class.java
        } else {
            FixedPriceProductVb::class.java
        }
    }
}
