/*
 * Extends a selectable product with reverse-auction counts, status, end time and current price.
 * Equality compares these five fields and also the inherited ones.
 */
package com.yy.onepiece.home.bean

import java.io.Serializable

/**
 * As a data class, its generated copy and toString cover only the five constructor properties.
 */
data class ReverseAuctionProductItemData (
        var auction_count: Long = 0
        , var auction_head_count: Long = 0
        , var auction_status: Int = 0
        , var end_auction_time: Long = 0
        , var current_price: Long = 0
): SelectProductItemData(), Serializable {
    // The inherited product fields must match too, not only the five auction fields.
    override fun equals(other: Any?): Boolean = this === other || other is ReverseAuctionProductItemData && super.equals(other) &&
            auction_count == other.auction_count && auction_head_count == other.auction_head_count && auction_status == other.auction_status &&
            end_auction_time == other.end_auction_time && current_price == other.current_price
}
