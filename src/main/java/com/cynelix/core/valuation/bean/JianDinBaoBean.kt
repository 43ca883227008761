/*
 * Holds the fields parsed from the data object of ValuationCore.queryJianDinBao, with defaults
 * kept for absent keys.
 */
package com.cynelix.core.valuation.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * 鉴定宝价格信息
 *
 */
@ProguardKeepClass
class JianDinBaoBean {
    var supportJdb: Boolean = false
    var originPrice: Long = 0L
    var salesPrice: Long = 0L
    var forceMinPrice = 0L
}
