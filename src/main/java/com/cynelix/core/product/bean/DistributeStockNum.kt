package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * 可分销的库存数量信息
 */
@ProguardKeepClass
data class DistributeStockNum(
        var stockNum: Int = 0,
        var canDistribute: Boolean = false
)
