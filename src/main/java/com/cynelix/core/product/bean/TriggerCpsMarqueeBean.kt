/*
 * Serializable payload naming a product, its source platform, buyer and seller; when the token is
 * omitted, it is read from AuthCore on each construction.
 */
package com.cynelix.core.product.bean

import com.cynelix.core.auth.AuthCore
import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class TriggerCpsMarqueeBean(
    var productSeq: String = "",
    var sourcePlatform: Int = 0,
    var buyerUid: Long = 0L,
    var sellerUid: Long = 0L,
    var token: String = AuthCore.getToken()
) :
    Serializable
