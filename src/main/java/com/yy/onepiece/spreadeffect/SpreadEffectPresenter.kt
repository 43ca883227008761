/*
 * Requests the all-range spread summary when the view attaches, then relays each order
 * notification to the view. A zero result code fills the figures through setData, and any other
 * code shows a short toast.
 */
package com.yy.onepiece.spreadeffect

import android.widget.Toast

import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.OrderPortocol
import com.yy.common.yyp.Uint32
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter

class SpreadEffectPresenter : BasePresenter<ISpreadEffect>() {
    override fun attachView(iface: ISpreadEffect?) {
        super.attachView(iface)

        // Range 0 matches the All tab, so the first screen shows the same figures as tapping that
        // tab.
        OrderManager.getInstance().sellerQueryOrderSpreadSum(0, Uint32(0))
    }

    @Observe(cls = IOrderNotify::class)
    fun onOrderNotify(ret: Int, msg: String, orderSumAmount: Long, orderSumNum: Long,
                      salesmanSumNum: Long, timeTypeOrderNum: Long,
                      timeTypePayedOrderNum: Long, timeTypePayedOrderAmount: Long,
                      todayOrderNum: Long
    ) {
        if (ret == 0) {
            getView2().setData(orderSumAmount, orderSumNum, salesmanSumNum, timeTypeOrderNum, timeTypePayedOrderNum,
                    timeTypePayedOrderAmount, todayOrderNum)
        } else {
            // When the server gives no message, a fixed network-failure text is shown instead.
            Toast.makeText(getView2().context, if (msg.isEmpty()) "网络不给力" else msg, Toast.LENGTH_SHORT).show()
        }
    }
}
