/*
 * Loads recent orders for the anchor named in the fragment arguments and hands them to the view.
 * Every outcome ends in exactly one setLastOrderData call: a bad code, an empty list or an error
 * each produce empty collections.
 */
package com.yy.onepiece.shop.presenter

import android.os.Bundle
import com.cynelix.core.order.OrderManager
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.shop.viewapi.ISubShopLastOrderView

class ShopLastOrderPresenter : BasePresenter<ISubShopLastOrderView>() {
    companion object

    private var anchorUid: Long = 0L
    /**
     * A null bundle skips the load entirely. A bundle without ANCHOR_UID yields 0 from getLong and
     * still loads.
     */
    fun readArguments(arguments: Bundle?) {
        arguments?.let {
            anchorUid = arguments.getLong("ANCHOR_UID")
            loadLastOrders()
        }
    }

    private fun loadLastOrders() {
        OrderManager.getInstance()
                .getRecentlyOrders(anchorUid, 1, 4)
                .`as`(bindToLifecycle())
                .subscribe({ res ->
                    var lastOrder = res.orderSummarys
                    if (res.code.toInt() == 1 && !lastOrder.isNullOrEmpty()) {
                        view?.setLastOrderData(lastOrder, res.extend)
                    } else {
                        view?.setLastOrderData(arrayListOf(), mutableMapOf())
                    }
                }, { error ->
                    view?.setLastOrderData(arrayListOf(), mutableMapOf())
                })
    }
}
