/*
 * RxBus event carrying the raw result code of a seller's open-draw request, matched against
 * OpenLuckyDrawResult types.
 */
package com.yy.onepiece.marketingtools.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class SellerOpenResultEvent(val result: Int)
