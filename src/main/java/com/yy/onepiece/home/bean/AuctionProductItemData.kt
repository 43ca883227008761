/*
 * Holds one auction product row that Gson fills from snake_case keys, adding price bounds, bid and
 * participant counts, status, a start and end time, heat and commission on top of
 * SelectProductItemData. Equality and hashing read the maximum price through its numeric price
 * value rather than comparing Price objects.
 */
package com.yy.onepiece.home.bean

import androidx.core.util.ObjectsCompat
import com.google.gson.annotations.SerializedName
import com.yy.common.util.price.Price
import java.io.Serializable

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor for this data
 * class.
 */
data class AuctionProductItemData(
    @SerializedName("max_auction_price")
    var maxAuctionPrice: Price = Price(0L),
    @SerializedName("min_auction_price")
    var minAuctionPrice: Long = 0L,
    @SerializedName("auction_count")
    var auctionCount: Long = 0L, // 出价人次
    @SerializedName("auction_head_count")
    var auctionHeadCount: Long = 0L, // 参与人数
    @SerializedName("auction_status")
    var auctionStatus: Int = 0,
    @SerializedName("start_auction_time")
    var startAuctionTime: Long = 0L,
    @SerializedName("end_auction_time")
    var endAuctionTime: Long = 0L,
    @SerializedName("heat_count")
    var heatCount: Long = 0L,
    @SerializedName("commission_rate")
    var commissionRate: Long = 0L
) : SelectProductItemData(), Serializable {

    // Prices are compared by their numeric value rather than by Price identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check replaces an is-check, so a subclass instance never equals this one
        // even when every field matches.
        if (other == null || javaClass != other.javaClass) return false

        other as AuctionProductItemData

        // Superclass equality is checked first. Price(500) and a separately built Price(500) still
        // match here because only their price values are compared.
        return super.equals(other) &&
            maxAuctionPrice.price == other.maxAuctionPrice.price &&
            minAuctionPrice == other.minAuctionPrice &&
            auctionCount == other.auctionCount &&
            auctionHeadCount == other.auctionHeadCount &&
            auctionStatus == other.auctionStatus &&
            startAuctionTime == other.startAuctionTime &&
            endAuctionTime == other.endAuctionTime &&
            heatCount == other.heatCount &&
            commissionRate == other.commissionRate
    }

    /**
     * The superclass state is left out of the hash. That still keeps the contract, because objects
     * that are equal share all these values.
     */
    override fun hashCode(): Int {
        return ObjectsCompat.hash(
            maxAuctionPrice.price, minAuctionPrice, auctionCount, auctionHeadCount,
            auctionStatus, startAuctionTime, endAuctionTime, heatCount, commissionRate
        )
    }
}
