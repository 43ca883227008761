/*
 * Maps numeric order status codes to display labels. The table is filled once in the companion's
 * init. getStatusText returns an empty string for any code not in the table.
 */
package com.yy.onepiece.buyerData.orderDetail

import java.util.HashMap

class OrderStatusHelper {
    companion object {
        /**
         * Some codes share a label, for example 800 and 850, or 813 and 831. The codes 600 and 700
         * to 702 are the ones the adapter colours.
         */
        val statusMap = HashMap<Int, String>()


        init {
            statusMap[100] = "待付款"
            statusMap[150] = "支付中"
            statusMap[200] = "待发货"
            statusMap[300] = "已发货"
            statusMap[400] = "物流签收"
            statusMap[500] = "用户确认签收"
            statusMap[600] = "交易完成"
            statusMap[700] = "买家取消"
            statusMap[701] = "卖家取消"
            statusMap[702] = "系统自动取消"
            statusMap[800] = "退款中"
            statusMap[810] = "买家已申请退款"
            statusMap[811] = "买家已申请退货"
            statusMap[812] = "买家申请退款不退货"
            statusMap[813] = "卖家拒绝了退款申请"
            statusMap[821] = "退货中"
            statusMap[822] = "等待卖家确认"
            statusMap[830] = "卖家拒绝退货"
            statusMap[831] = "卖家拒绝了退款申请"
            statusMap[850] = "退款中"
            statusMap[880] = "平台仲裁"
            statusMap[900] = "退款成功"
        }

        fun getStatusText(status: Int): String {
            if (statusMap.containsKey(status)) {
                return statusMap[status] ?: ""
            }
            return ""
        }
    }
}
