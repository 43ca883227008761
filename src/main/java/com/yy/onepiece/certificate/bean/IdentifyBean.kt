/*
 * Selectable identification item with seller and needed prices and a display name fixed at
 * construction.
 */
package com.yy.onepiece.certificate.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class IdentifyBean : BaseSelectItem() {
    var sellerPrice: Long = 0L
    var needPrice: Long = 0L

    init {
        showName = "一件官方推广，统一商品包装与鉴定证书"
    }
}
