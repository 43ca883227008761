/*
 * A stateless click handler that asks the shop-edit observer to move its view pager to position 3.
 */
package com.yy.onepiece.shop.fragments

import android.view.View
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.shop.IShopEditNotify

internal object LastOrderViewAllClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        NotificationCenter.getObserver(IShopEditNotify::class.java).setViewPagePos(3)
    }
}
