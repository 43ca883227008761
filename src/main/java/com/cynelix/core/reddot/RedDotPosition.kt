/*
 * Lists the positions whose red dots RedDotManager tracks by name.
 */
package com.cynelix.core.reddot

enum class RedDotPosition {
    HomeTabMe,
    MyCoupon
}
