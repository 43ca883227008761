/*
 * Wraps a ShopCouponInfo list in one object; the list can be reassigned.
 */
package com.yy.onepiece.shop.bean

import com.cynelix.core.coupon.bean.ShopCouponInfo

class ShopCouponList(var infoList: List<ShopCouponInfo>)
