/*
 * One entry of the data array that OfflineMaterialMapper parses into a list.
 */
package com.cynelix.core.cps

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class CpsOfflineMaterial(
        var code: String,
        var name: String,           // 名称
        var material: String,       // 素材
        var qrcode: String,         // 二维码
        var description: String    // 描述
)
