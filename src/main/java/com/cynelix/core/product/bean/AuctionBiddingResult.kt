/*
 * Holds the reply to a bargain bid, where only code zero counts as success.
 */
package com.cynelix.core.product.bean

/**
 * 砍价出价反馈
 */
data class AuctionBiddingResult(var code: Int = 0,
                                var message: String = "",
                                var productSeq: String = "",
                                var isLiveBidding:Boolean = true) {

    fun isSuccess(): Boolean {
        return code == 0
    }
}
