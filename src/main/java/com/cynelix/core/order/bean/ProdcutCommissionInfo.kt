package com.cynelix.core.order.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * 商品佣金信息
 */
@ProguardKeepClass
data class ProdcutCommissionInfo(
    val canModify: Boolean, //是否允许修改分销比例
    var distributionProportion: Long, //分销比例
    val isQinxuan: Boolean //是否亲选价商品
) : Serializable
