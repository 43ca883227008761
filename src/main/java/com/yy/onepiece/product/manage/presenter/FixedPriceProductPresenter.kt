/*
 * Fixed-price variant of ProductManagePagerPresenter that reloads the list on status, list,
 * extend, sold and reset notifications carrying code 0, and on any product info change. The
 * removal and update callbacks are left empty, and shelf changes on the Warehouse tab are ignored.
 */
package com.yy.onepiece.product.manage.presenter

import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.product.bean.ProductType
import com.yy.onepiece.annotation.Observe

class FixedPriceProductPresenter : ProductManagePagerPresenter() {

    public override fun onProductRemoved(code: Int, msg: String) {
    }

    public override fun onProductUpdated(code: Int, msg: String) {
    }

    /**
     * Every tab other than Warehouse falls through to the base shelf-change handling.
     */
    public override fun onProductShelfChanged(code: Int, msg: String) {
        if (type == ProductType.FixedPrice.Warehouse.type) {
            return
        }
        super.onProductShelfChanged(code, msg)
    }

    @Observe(cls = IProductNotify::class)
    public fun onProductStatusChanged(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

    @Observe(cls = IProductNotify::class)
    public fun onProductListChanged(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

    /**
     * Unlike the auction presenter, this reloads on every tab, and the extend map is not read.
     */
    @Observe(cls = IProductNotify::class)
    public fun onProductNotifyExtend(code: Int, msg: String, extend: Map<String, String>) {
        if (code == 0) {
            refreshData()
        }
    }

    @Observe(cls = IProductNotify::class)
    public fun onProductInfoChanged(productInfo: ProductInfo) {
        // Reloads without checking which product changed.
        refreshData()
    }

    @Observe(cls = IProductNotify::class)
    public fun onProductSold(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

    @Observe(cls = IProductNotify::class)
    public fun onProductReset(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

}
