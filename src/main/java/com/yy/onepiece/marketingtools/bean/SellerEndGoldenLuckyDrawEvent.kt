/*
 * RxBus event carrying the boolean result of a seller's force-end request for a golden lucky draw.
 */
package com.yy.onepiece.marketingtools.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class SellerEndGoldenLuckyDrawEvent(val isEnd: Boolean)
