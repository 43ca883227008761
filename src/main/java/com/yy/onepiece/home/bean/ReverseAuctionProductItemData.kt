package com.yy.onepiece.home.bean

import java.io.Serializable

/**
 * Adds auction counters, status, end time and price; each defaults to zero.
 */
data class ReverseAuctionProductItemData (
        var auction_count: Long = 0
        , var auction_head_count: Long = 0
        , var auction_status: Int = 0
        , var end_auction_time: Long = 0
        , var current_price: Long = 0
): SelectProductItemData(), Serializable
