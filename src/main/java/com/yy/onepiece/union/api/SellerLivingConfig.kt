/*
 * A kept AbsConfig whose Data payload pairs anchorId and status with nullable sid, ssid and
 * sellerId.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class SellerLivingConfig : AbsConfig<SellerLivingConfig.Data>() {
    @ProguardKeepClass
    data class Data constructor(val anchorId: Long, val sid: Long?, val ssid: Long?, val status: Int, val sellerId: Long?)
}
