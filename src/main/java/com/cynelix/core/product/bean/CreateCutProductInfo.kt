package com.cynelix.core.product.bean

import com.cynelix.core.auth.AuthCore
import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * 商品信息
 */
@ProguardKeepClass
data class CreateCutProductInfo(
        var productName: String = "",//商品名称
        var pics: ArrayList<String> = ArrayList(),
        var productLowestPrice: Long = 0,
        var productPrice: Long = 0,
        var endTimeType: Int = 0,
        var expressFee: Long = 0,
        var refundPolicy: Int = 0,
        var certificateType: Int = 0,
        var certificateId: Long = 0,
        var certificateAmount: Long = 0,
        var token: String = AuthCore.getToken(),
        var productDesc: String = ""
) : Serializable
