/*
 * Minimum commission rates for a top category, Serializable. The defaults are 300 for live
 * promotion and 1000 for product and auction promotion.
 */
package com.cynelix.core.user.bean

import java.io.Serializable
import tv.athena.annotation.ProguardKeepClass

@ProguardKeepClass
data class DefaultCommissionRate(
    var topCategoryId: Long = 0L,
    var minLivingPromotionRate: Long = 300L,
    var minProductPromotionRate: Long = 1000L,
    var minAuctionPromotionRate: Long = 1000L
) : Serializable
