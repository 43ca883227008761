package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 *联盟年费
 */
@ProguardKeepClass
data class AnnualFeeBean(
    //到期级别
    var expireLevel: Int = 0,
    //角标内容
    var expireMsg: String? = null
) : Serializable
