/*
 * Maps each purchase restriction to a fixed integer code and display label.
 */
package com.cynelix.core.product.bean

/**
 * @className BuyRestrictionType
 */
enum class BuyRestrictionType(val code: Int, val typeName: String) {
    NONE_RESTRICTION(0, "无限制"),
    SHOP_NEW_GUEST(1, "限店铺新人购买"),
    PLATFORM_NEW_GUEST(2, "限平台新人购买");
}
