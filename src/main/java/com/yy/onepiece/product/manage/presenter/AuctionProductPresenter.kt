/*
 * Auction variant of ProductManagePagerPresenter that reloads its list on product notifications,
 * and on the UpdateAuctionProductRes bus event, when the code or result is 0. The Warehouse and
 * FinishedNoBidding tabs ignore extend and shelf-change notifications. The removal and update
 * callbacks are left empty.
 */
package com.yy.onepiece.product.manage.presenter

import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductProtocols
import com.cynelix.core.product.bean.ProductType
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent

class AuctionProductPresenter : ProductManagePagerPresenter() {

    @Observe(cls = IProductNotify::class)
    fun onProductNotifyExtend(code: Int, msg: String, extend: Map<String, String>) {
        // For example, code 0 on the Warehouse tab does nothing, while code 0 on any other tab
        // reloads.
        if (type != ProductType.Auction.Warehouse.type && type != ProductType.Auction.FinishedNoBidding.type && code == 0) {
            refreshData()
        }
    }

    public override fun onProductRemoved(code: Int, msg: String) {
    }

    public override fun onProductUpdated(code: Int, msg: String) {
    }

    /**
     * Only tabs other than Warehouse and FinishedNoBidding pass the event to the base handler.
     */
    public override fun onProductShelfChanged(code: Int, msg: String) {
        if (type != ProductType.Auction.Warehouse.type && type != ProductType.Auction.FinishedNoBidding.type) {
            super.onProductShelfChanged(code, msg)
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onProductStatusChanged(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onProductListChanged(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

    @BusEvent
    fun onResultEvent(res: ProductProtocols.UpdateAuctionProductRes) {
        // The result is converted with toInt() before it is compared with 0.
        if (res.result.toInt() == 0) {
            refreshData()
        }
    }
}
