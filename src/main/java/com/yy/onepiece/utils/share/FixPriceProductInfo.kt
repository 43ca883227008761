/*
 * Share data for a fixed-price product, built like the auction type but with its own path
 * annotation, and qrCodeWidth returns width. For example, shareCode "x9" with width 300 gives
 * publicSence "?scene=x9&width=300".
 */
package com.yy.onepiece.utils.share

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.annotation.qrcode.DropQrCodeParam
import com.yy.onepiece.annotation.qrcode.MiniProgramPath

/**
 * @Path com.yy.onepiece.utils.share
 * --com.yy.onepiece.utils.share.FixPriceProductInfo
 */
@ProguardKeepClass
@MiniProgramPath(path = "pages/product/productDetail",
        explosivesPath = "pages/product/productDetail")
data class FixPriceProductInfo(
        var skuSeq: String = "",
        var shareCode: String = "",
        @DropQrCodeParam var width: Int = 200) : BasePath {

    override val qrCodeWidth: Int
        get() = this.width
    override val publicSence: String
        get() = "?scene=$shareCode&width=$width"
}
