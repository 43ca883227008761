/*
 * Presenter that reloads the list when submit or refresh results report code 0, and whenever a
 * refresh is requested.
 */
package com.yy.onepiece.product.manage.presenter

import android.util.Pair
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.bean.RspValue
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe

class ProductRefreshPresenter : ProductManagePagerPresenter() {

    @Observe(cls = IProductNotify::class)
    public fun onSubmitResult(value: RspValue<Pair<String, String>>) {
        if (value.code == 0) {
            refreshData()
        } else {
            // Only submit failures show the server message; a failed refresh result is silent.
            ToastUtil.show(value.message)
        }
    }

    @Observe(cls = IProductNotify::class)
    public fun onRefreshResult(value: RspValue<Pair<String, String>>) {
        if (value.code == 0) {
            refreshData()
        }
    }

    @Observe(cls = IProductNotify::class)
    public fun onRefreshRequested() {
        // Reloads unconditionally, since no code is passed to check.
        refreshData()
    }
}
