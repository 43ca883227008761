/*
 * Immutable Serializable seller shop record; unlike the other beans, every field must be passed
 * because none has a default.
 */
package com.cynelix.core.prelive

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
data class SellerShopInfo(val sign: String, val avator: String, val enterprise: Boolean, val levelName: String, val nickName: String) : Serializable
