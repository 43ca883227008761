/*
 * Holds one seller's CPS details as nullable mutable fields that all default to null, so any
 * subset can be set after construction.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class CpsSellerInfos(

        //cps分销的卖家ID
        var cpsSellerId: Long? = null,
        //来源平台
        var sourcePlatform: Int? = null,
        //店铺名称
        var storeName: String? = null,
        //CPS商品状态
        var cpsProductStatus: Int? = null,
        //来源平台名称
        var sourcePlatformName: String? = null,
        //销量
        var salesNum: Int? = null
)
