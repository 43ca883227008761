/*
 * Status codes for three product kinds, each enum pairing its numeric statuses with fixed platform
 * and productType values.
 */
package com.cynelix.core.product.bean

object ProductType {
    enum class Auction(val type:Int) {
        NotStart(0),
        OnGoing(1),
        Traded(2),
        FinishedNoBidding(3),
        Warehouse(4),
        OnGoingNoBidding(5);
        companion object {
            const val platform = 0
            const val productType = 4
        }
    }
    enum class CPS(val type:Int) {
        OnSale(1),
        Warehouse(2);
        /**
         * CPS and FixedPrice share productType 2 and status codes 1 and 2, so only platform (1
         * here, 0 there) separates them.
         */
        companion object {
            const val platform = 1
            const val productType = 2
        }
    }
    enum class FixedPrice(val type:Int) {
        OnSale(1),
        Warehouse(2);
        companion object {
            const val platform = 0
            const val productType = 2
        }
    }
}
